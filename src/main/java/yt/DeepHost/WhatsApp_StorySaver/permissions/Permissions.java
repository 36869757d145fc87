/*
 * Checks a set of runtime permissions. Either it calls the handler at once, or it starts
 * PermissionsActivity with only the missing ones and leaves the handler in that activity's static
 * field.
 */
package yt.DeepHost.WhatsApp_StorySaver.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class Permissions {

    /**
     * Calls handler.onGranted() at once when every permission is held; else a PermissionsActivity
     * asks for the missing ones and calls it once they are all granted. The extension passes no
     * rationale and no options, and none are shown.
     */
    public static void check(Context context, String[] permissions, String rationale, Object options, PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // Example: with READ held and WRITE not, only WRITE is requested.
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        // The static slot holds a single handler, so a second check made before the first result
        // arrives replaces it.
        PermissionsActivity.handler = handler;
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0])));
    }
}
