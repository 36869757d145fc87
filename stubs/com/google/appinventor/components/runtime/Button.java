// Stand-in for App Inventor's Button (the component runtime, the host of the app, is not
// served): only the members that the screens and the extension call.
package com.google.appinventor.components.runtime;

import android.view.View;

/** A button with a text; a tap fires Click. */
public class Button extends AndroidViewComponent {
    private final android.widget.Button view;

    public Button(ComponentContainer container) {
        super(container);
        view = new android.widget.Button(container.$context());
        view.setOnClickListener(v -> Click());
        container.$add(this);
    }

    @Override
    public View getView() {
        return view;
    }

    public void Text(String text) {
        view.setText(text);
    }

    public void Click() {
        EventDispatcher.dispatchEvent(this, "Click");
    }
}
