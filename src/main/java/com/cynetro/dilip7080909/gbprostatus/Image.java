/*
 * Builds the status-images screen. The constructor registers a vertical arrangement, a bar holding
 * a download button, and the story-saver extension, and binds Initialize, BackPressed and the
 * button's Click. Per AppTest, Initialize fills the vertical arrangement with a grid of status
 * images, and the button copies the long-pressed ones to the save folder.
 */
package com.cynetro.dilip7080909.gbprostatus;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.VerticalArrangement;

import gnu.expr.ModuleMethod;
import gnu.mapping.Values;

import yt.DeepHost.WhatsApp_StorySaver.WhatsApp_StorySaver;

/** The status images in a grid that fills the screen, and Button_Download below it. */
public class Image extends AppScreen {
    /** The screen that the designer-property thunks set up. */
    public static Image Image;
    public VerticalArrangement VerticalArrangement1;
    public HorizontalArrangement HorizontalArrangement1;
    public Button Button_Download;
    public WhatsApp_StorySaver WhatsApp_StorySaver1;

    public Image() {
        // Set first because the static thunks reach the components through this field; a later
        // Image replaces it.
        Image = this;
        Image$frame frame = new Image$frame();
        frame.$main = this;
        // Indexed by the selectors that the frame gives them.
        ModuleMethod[] procedures = procedures(frame, "lambda2", "$define", "lambda3", "lambda4", "lambda5",
                "Image$Initialize", "Image$BackPressed", "lambda6", "lambda7", "lambda8", "lambda9",
                "Button_Download$Click", "lambda10", "lambda11");
        // procedures gives the 14 names selectors 18 to 31 in the order listed, so index 18 is
        // lambda2 and 20 is lambda3; 19, $define, is never registered.
        addToFormDoAfterCreation(procedures[18]);
        addToFormDoAfterCreation(procedures[20]);
        // Index 21 is lambda4, the width thunk; the height thunk, lambda5 at 22, runs only after
        // all components exist.
        addToComponents("Image", VerticalArrangement.class, "VerticalArrangement1", procedures[21]);
        addToFormDoAfterCreation(procedures[22]);
        defineEvent("Image", "Initialize", procedures[23]);
        defineEvent("Image", "BackPressed", procedures[24]);
        addToComponents("Image", HorizontalArrangement.class, "HorizontalArrangement1", procedures[25]);
        addToFormDoAfterCreation(procedures[26]);
        // Its container, HorizontalArrangement1, is registered earlier, so $define creates it
        // first.
        addToComponents("HorizontalArrangement1", Button.class, "Button_Download", procedures[27]);
        addToFormDoAfterCreation(procedures[28]);
        defineEvent("Button_Download", "Click", procedures[29]);
        addToComponents("Image", WhatsApp_StorySaver.class, "WhatsApp_StorySaver1", procedures[30]);
        addToFormDoAfterCreation(procedures[31]);
    }

    static Object lambda2() {
        Image.Title("Statuses");
        return Values.empty;
    }

    static Object lambda3() {
        Image.BackgroundColor(0xFFF1F8E9);
        return Values.empty;
    }

    static Object lambda4() {
        Image.VerticalArrangement1.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda5() {
        Image.VerticalArrangement1.Height(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda6() {
        Image.HorizontalArrangement1.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda7() {
        Image.HorizontalArrangement1.BackgroundColor(0xFF33691E);
        return Values.empty;
    }

    static Object lambda8() {
        Image.Button_Download.Text("Download");
        return Values.empty;
    }

    static Object lambda9() {
        Image.Button_Download.Width(Component.LENGTH_FILL_PARENT);
        return Values.empty;
    }

    static Object lambda10() {
        Image.WhatsApp_StorySaver1.AppInventor(true);
        return Values.empty;
    }

    static Object lambda11() {
        Image.WhatsApp_StorySaver1.Folder_name("Story Save");
        return Values.empty;
    }

    public Object Image$Initialize() {
        // AppTest expects the grid to list only the image files, newest modification time first,
        // so a video status is absent.
        WhatsApp_StorySaver1.Story_Images(VerticalArrangement1);
        return Values.empty;
    }

    public Object Image$BackPressed() {
        // Finishes only this screen; AppTest checks that Screen1 keeps running.
        closeScreen();
        return Values.empty;
    }

    public Object Button_Download$Click() {
        // AppTest expects byte-identical copies of the selected images in "Story Save" and no
        // copies of the rest.
        WhatsApp_StorySaver1.Save_Image_List();
        return Values.empty;
    }
}
