// Stand-in for App Inventor's @SimpleEvent (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** An event that the blocks can handle. */
public @interface SimpleEvent {
}
