// Stand-in for App Inventor's @UsesAssets (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** Asset files, comma separated, that the app carries for the component. */
public @interface UsesAssets {
    String fileNames();
}
