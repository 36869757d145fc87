// Stand-in for App Inventor's @UsesActivities (the component runtime is not served): only the members
// that the extension uses.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;

/** Activities that the app's manifest declares for the component. */
public @interface UsesActivities {
    ActivityElement[] activities();
}
