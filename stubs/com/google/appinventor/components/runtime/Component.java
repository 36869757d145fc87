// Stand-in for App Inventor's Component (the component runtime, the host of the app, is not
// served): only the members that the screens and the extension call.
package com.google.appinventor.components.runtime;

/** A component of a screen. */
public interface Component {
    /** The Width or Height that fills the parent. */
    int LENGTH_FILL_PARENT = -2;

    /** The form whose blocks handle this component's events. */
    Form getDispatchDelegate();
}
