// Stand-in for App Inventor's @DesignerProperty (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

/** A property that the designer sets, with its editor and default. */
public @interface DesignerProperty {
    String PROPERTY_TYPE_BOOLEAN = "boolean";
    String PROPERTY_TYPE_STRING = "string";

    String editorType();

    String defaultValue() default "";
}
