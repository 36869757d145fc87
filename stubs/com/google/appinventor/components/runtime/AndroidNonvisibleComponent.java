// Stand-in for App Inventor's AndroidNonvisibleComponent (the component runtime, the host of the app, is not
// served): only the members that the screens and the extension call.
package com.google.appinventor.components.runtime;

/** A component without a view, such as an extension. */
public abstract class AndroidNonvisibleComponent implements Component {
    protected final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }

    @Override
    public Form getDispatchDelegate() {
        return form;
    }
}
