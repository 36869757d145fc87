// Stand-in for App Inventor's @ActivityElement (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations.androidmanifest;

/** One activity element of the app's manifest. */
public @interface ActivityElement {
    String name();

    String screenOrientation() default "";

    String configChanges() default "";
}
