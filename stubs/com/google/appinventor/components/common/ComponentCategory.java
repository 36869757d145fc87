// Stand-in for App Inventor's ComponentCategory (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.common;

/** The designer palette a component is listed in. */
public enum ComponentCategory {
    EXTENSION
}
