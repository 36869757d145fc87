// Stand-in for App Inventor's @SimpleProperty (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** A property that the blocks can get or set. */
public @interface SimpleProperty {
}
