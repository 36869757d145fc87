/*
 * Robolectric tests that launch the real screens. Each test builds Screen1, clicks its button, and
 * builds the Image activity from the intent Screen1 started, with status files written to the
 * folder the grid reads. They check titles and texts, the Config values set by Initialize, Back
 * behaviour, the grid's filter and order, the download copy, and dispatch through the frame's
 * selectors.
 */
package com.cynetro.dilip7080909.gbprostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import gnu.expr.ModuleMethod;
import gnu.mapping.WrongType;
import yt.DeepHost.WhatsApp_StorySaver.Config;

/** The app as a user runs it: Screen1 launched, its button opening Image. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The status folder under Robolectric's external storage; the Image grid in these tests lists
     * the files placed here.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    @Before
    public void grantStorage() {
        // With both storage permissions held before each test, a check for them finds nothing
        // missing and runs its handler at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A status file with that modification time. */
    public static File status(File folder, String name, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), ("status " + name).getBytes());
        // The grid's order depends on this time, so each file's time is set explicitly.
        file.setLastModified(modified);
        return file;
    }

    private Image openImage(Screen1 screen1) {
        screen1.Button1.getView().performClick();
        // Robolectric records the started intent instead of launching it, so the test builds Image
        // from that intent.
        Intent next = shadowOf(screen1).getNextStartedActivity();
        Image image = Robolectric.buildActivity(Image.class, next).setup().get();
        // Runs the tasks posted during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return image;
    }

    private static GridView grid(Image image) {
        // Finds the GridView by the "grid" tag that images_main sets.
        return (GridView) image.VerticalArrangement1.getView().findViewWithTag("grid");
    }

    @Test
    public void screen1ShowsButton1AndInitializeSetsTheGrid() {
        // Zeroed so that the 160 checked below proves Initialize wrote it, rather than the default
        // 150 or an earlier test.
        Config.GridView_Item_Height = 0;
        Screen1 screen1 = Robolectric.buildActivity(Screen1.class).setup().get();

        assertEquals("Status Saver", screen1.getTitle().toString());
        assertEquals("Show statuses", ((android.widget.Button) screen1.Button1.getView()).getText().toString());
        assertEquals(160, Config.GridView_Item_Height);
        assertEquals("Story Save", Config.folder_name);
    }

    @Test
    public void button1OpensImageAndBackClosesEachScreen() {
        Screen1 screen1 = Robolectric.buildActivity(Screen1.class).setup().get();
        Image image = openImage(screen1);
        assertEquals("Statuses", image.getTitle().toString());

        image.onBackPressed();
        assertTrue(image.isFinishing());
        assertFalse(screen1.isFinishing());
        screen1.onBackPressed();
        assertTrue(screen1.isFinishing());
    }

    @Test
    public void imageShowsTheStatusImagesNewestFirstAndDownloadSavesTheSelected() throws Exception {
        File older = status(statuses, "older.jpg", 1_000_000);
        status(statuses, "newer.png", 3_000_000);
        // The video falls between the two images in time and must not appear in the image grid.
        status(statuses, "clip.mp4", 2_000_000);
        Image image = openImage(Robolectric.buildActivity(Screen1.class).setup().get());
        GridView grid = grid(image);

        assertEquals(2, grid.getCount());
        // Newest first: newer.png at 3,000,000 ms comes before older.jpg at 1,000,000 ms.
        assertEquals(statuses + "/newer.png", grid.getItemAtPosition(0));
        assertEquals(statuses + "/older.jpg", grid.getItemAtPosition(1));

        // A long click at position 1 marks older.jpg as selected.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        image.Button_Download.getView().performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Story Save/older.jpg");
        assertArrayEquals(Files.readAllBytes(older.toPath()), Files.readAllBytes(saved.toPath()));
        // newer.png was not selected, so it must not be copied.
        assertFalse(new File(saved.getParentFile(), "newer.png").exists());
    }

    @Test
    public void frameDispatchesThroughItsProcedureAndRejectsAWrongType() throws Throwable {
        Screen1 screen1 = Robolectric.buildActivity(Screen1.class).setup().get();
        ModuleMethod lookup = (ModuleMethod) screen1.lookupHandler("Button1", "Click");
        // Builds a method on the same frame at selector 15, dispatchEvent, with arity 4 as in
        // ARITIES.
        ModuleMethod dispatchEvent = new ModuleMethod(lookup.module, 15, "dispatchEvent", 4);
        // True because Button1$Click is bound, the component is the bound Button1, and the handler
        // returns normally.
        assertEquals(Boolean.TRUE, dispatchEvent.apply4(screen1.Button1, "Button1", "Click", new Object[0]));
        assertEquals(Image.class.getName(), shadowOf(screen1).getNextStartedActivity().getComponent().getClassName());
        // Selector 16 finds no "any$Button$Click" handler, so this must return without effect.
        new ModuleMethod(lookup.module, 16, "dispatchGenericEvent", 4).apply4(screen1.Button1, "Click", true, new Object[0]);
        ModuleMethod lookupInFormEnvironment = new ModuleMethod(lookup.module, 5, "lookup-in-form-environment", 2);
        try {
            // Selector 5 requires a Symbol, so passing a String must raise WrongType with the
            // message checked below.
            lookupInFormEnvironment.apply2("Button1", null);
            fail();
        } catch (WrongType e) {
            assertEquals("Argument #1 (Button1) to 'lookup-in-form-environment' has the wrong type", e.getMessage());
        }
    }
}
