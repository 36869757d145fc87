// Stand-in for App Inventor's @UsesPermissions (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** Permissions, comma separated, that the app's manifest asks for the component. */
public @interface UsesPermissions {
    String permissionNames();
}
