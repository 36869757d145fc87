// Stand-in for App Inventor's @SimpleFunction (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** A method that the blocks can call. */
public @interface SimpleFunction {
}
