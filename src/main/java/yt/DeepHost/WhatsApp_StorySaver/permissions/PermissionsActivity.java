/*
 * Runs the system permission request for the names in its intent and reports the result to the
 * handler that Permissions.check stored.
 */
package yt.DeepHost.WhatsApp_StorySaver.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Asks for the permissions that Permissions.check found missing, then finishes. */
public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static PermissionHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    // An empty result means the request was cancelled.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Example: results [GRANTED, DENIED] leave granted false, so the handler is not
            // called.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            handler.onGranted();
        }
        // The handler is cleared whatever the outcome, so a later request needs a new check.
        handler = null;
        finish();
    }
}
