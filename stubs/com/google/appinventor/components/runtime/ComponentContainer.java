// Stand-in for App Inventor's ComponentContainer (the component runtime, the host of the app, is not
// served): only the members that the screens and the extension call.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** A form or an arrangement, which holds the views of its components. */
public interface ComponentContainer {
    Activity $context();

    Form $form();

    void $add(AndroidViewComponent component);
}
