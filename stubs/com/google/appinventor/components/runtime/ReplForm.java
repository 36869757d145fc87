// Stand-in for App Inventor's ReplForm (the component runtime, the host of the app, is not
// served): only the members that the screens and the extension call.
package com.google.appinventor.components.runtime;

/** The form of the companion, which previews a project live while it is designed. */
public class ReplForm extends Form {
}
