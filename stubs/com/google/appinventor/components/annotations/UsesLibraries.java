// Stand-in for App Inventor's @UsesLibraries (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** Library jars, comma separated, that the app carries for the component. */
public @interface UsesLibraries {
    String libraries();
}
