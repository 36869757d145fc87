/*
 * Builds the start screen from one button and the story-saver extension. Its Initialize writes the
 * grid settings that the Image screen reads later, the button switches to Image, and Back closes
 * the whole app.
 */
package com.cynetro.dilip7080909.gbprostatus;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleMethod;
import gnu.mapping.Values;

import yt.DeepHost.WhatsApp_StorySaver.WhatsApp_StorySaver;

/** The start screen: Button1 opens the Image screen; WhatsApp_StorySaver1 sets the grid's look. */
public class Screen1 extends AppScreen {
    /** The screen that the designer-property thunks set up. */
    public static Screen1 Screen1;
    public Button Button1;
    public WhatsApp_StorySaver WhatsApp_StorySaver1;

    public Screen1() {
        // The static thunks below reach the button and the extension through this field.
        Screen1 = this;
        Screen1$frame frame = new Screen1$frame();
        frame.$main = this;
        // Indexed by the selectors that the frame gives them.
        ModuleMethod[] procedures = procedures(frame, "lambda2", "$define", "lambda3", "Screen1$BackPressed",
                "Screen1$Initialize", "lambda4", "lambda5", "Button1$Click", "lambda6", "lambda7");
        // Index 18 is lambda2, the title, and 20 is lambda3, the background; both run after the
        // components exist. 19, $define, is never registered.
        addToFormDoAfterCreation(procedures[18]);
        addToFormDoAfterCreation(procedures[20]);
        defineEvent("Screen1", "BackPressed", procedures[21]);
        defineEvent("Screen1", "Initialize", procedures[22]);
        // Index 23 is lambda4, the text thunk, run when $define applies the component thunks.
        addToComponents("Screen1", Button.class, "Button1", procedures[23]);
        addToFormDoAfterCreation(procedures[24]);
        defineEvent("Button1", "Click", procedures[25]);
        addToComponents("Screen1", WhatsApp_StorySaver.class, "WhatsApp_StorySaver1", procedures[26]);
        addToFormDoAfterCreation(procedures[27]);
    }

    static Object lambda2() {
        Screen1.Title("Status Saver");
        return Values.empty;
    }

    static Object lambda3() {
        Screen1.BackgroundColor(0xFFF1F8E9);
        return Values.empty;
    }

    static Object lambda4() {
        Screen1.Button1.Text("Show statuses");
        return Values.empty;
    }

    static Object lambda5() {
        Screen1.Button1.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda6() {
        Screen1.WhatsApp_StorySaver1.AppInventor(true);
        return Values.empty;
    }

    static Object lambda7() {
        Screen1.WhatsApp_StorySaver1.Folder_name("Story Save");
        return Values.empty;
    }

    public Object Screen1$Initialize() {
        // These write the static Config, so Image's grid, built later, gets 3 columns, 4 dp
        // spacing and 160 dp cells; AppTest checks that 160 replaces 150.
        WhatsApp_StorySaver1.GridView_Columns(3);
        WhatsApp_StorySaver1.GridView_H_Space(4);
        WhatsApp_StorySaver1.GridView_V_Space(4);
        WhatsApp_StorySaver1.GridView_Item_Height(160);
        return Values.empty;
    }

    public Object Screen1$BackPressed() {
        // Unlike Image's Back, this ends the app rather than returning to another screen.
        closeApplication();
        return Values.empty;
    }

    public Object Button1$Click() {
        // AppTest sees this start an activity for the Image class.
        switchForm("Image");
        return Values.empty;
    }
}
