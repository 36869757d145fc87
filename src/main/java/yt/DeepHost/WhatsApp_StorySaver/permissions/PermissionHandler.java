/*
 * A callback run either at once by Permissions.check or later by PermissionsActivity.
 */
package yt.DeepHost.WhatsApp_StorySaver.permissions;

/** Told when every permission that Permissions.check asked for is held. */
public abstract class PermissionHandler {
    public abstract void onGranted();
}
