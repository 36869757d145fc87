/*
 * Runs the whole app once under Robolectric and prints what each screen shows. It fills the status
 * folder, starts the launcher activity, and answers a storage request if one was started. It then
 * clicks Button1 and prints the Image screen the same way.
 */
package com.cynetro.dilip7080909.gbprostatus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import yt.DeepHost.WhatsApp_StorySaver.permissions.PermissionsActivity;

/**
 * Not a test (the test run leaves it out): starts the app under Robolectric as Android's launcher
 * would, doing the host's part and no more, and prints what each screen shows. The status folder
 * is filled from the directory that -Dstatuses names; the user allows storage when asked, then
 * taps Button1. Run: mvn -q test -Dtest=Launcher -Dstatuses=DIR
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // The source defaults to the working directory; listFiles returns null when the path is
        // not a directory, and the loop then throws.
        for (File file : new File(System.getProperty("statuses", ".")).listFiles(File::isFile)) {
            // COPY_ATTRIBUTES keeps the modification times, which decide the grid's order.
            Files.copy(file.toPath(), new File(statuses, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }

        // Resolves Screen1 through the manifest's launcher entry, as a device would.
        Activity screen1 = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = shadowOf(screen1).getNextStartedActivity();
        // The request is answered only if the first activity Screen1 started is
        // PermissionsActivity.
        if (next != null && next.getComponent().getClassName().equals(PermissionsActivity.class.getName())) {
            String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The permissions are granted in the shadow first, so later checks also find them
            // held.
            shadowOf(app).grantPermissions(asked);
            // Feeds an all-granted result, so the stored handler runs and the activity finishes.
            start(next).onRequestPermissionsResult(1, asked,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
        show(screen1);

        ((Screen1) screen1).Button1.getView().performClick();
        // The click only records the Image intent; start turns it into a running activity.
        show(start(shadowOf(screen1).getNextStartedActivity()));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component name, so any started screen can be
        // built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs posted main-thread work before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        show(screen.findViewById(android.R.id.content));
    }

    private static void show(View view) {
        // GridView is tested before ViewGroup because it is one; its paths come from the adapter,
        // not from child views, so cells that are not laid out are printed too.
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            for (int i = 0; i < grid.getCount(); i++) {
                System.out.println("grid: " + grid.getItemAtPosition(i));
            }
        } else if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
