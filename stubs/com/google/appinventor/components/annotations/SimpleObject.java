// Stand-in for App Inventor's @SimpleObject (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** A class whose simple members the blocks see; external for an extension. */
public @interface SimpleObject {
    boolean external() default false;
}
