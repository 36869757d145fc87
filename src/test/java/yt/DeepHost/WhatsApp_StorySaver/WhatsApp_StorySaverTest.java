/*
 * Exercises the WhatsApp_StorySaver extension under Robolectric: each test calls the extension's
 * block functions, then checks the events, grid items, started activities, broadcasts and files
 * left behind. RecordingForm inherits the Form stub's dispatchEvent, which handles nothing, so
 * EventDispatcher passes every event to dispatchGenericEvent, where the name and arguments are
 * kept in two parallel lists. setUp must run before each test. It resets the static
 * Config.folder_name that Folder_name changes, grants storage before the extension is built, and
 * builds a fresh form, arrangement and extension.
 */
package yt.DeepHost.WhatsApp_StorySaver;

import static com.cynetro.dilip7080909.gbprostatus.AppTest.status;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.VerticalArrangement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yt.DeepHost.WhatsApp_StorySaver.Images.Grid_Image_ItemView;
import yt.DeepHost.WhatsApp_StorySaver.Vidoes.Grid_Videos_ItemView;
import yt.DeepHost.WhatsApp_StorySaver.permissions.PermissionsActivity;

/** The extension's blocks on a Form, as App Inventor runs them. */
@RunWith(RobolectricTestRunner.class)
public class WhatsApp_StorySaverTest {
    /** A Form without blocks, which keeps every event of its components. */
    public static class RecordingForm extends Form {
        /**
         * Event names in firing order; the entry at the same index of args holds that event's
         * arguments.
         */
        final List<String> events = new ArrayList<>();
        final List<Object[]> args = new ArrayList<>();

        @Override
        public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
            events.add(eventName);
            this.args.add(args);
        }

        /**
         * Arguments of the latest event of that name; with none, lastIndexOf gives -1 and get
         * throws IndexOutOfBoundsException.
         */
        Object[] last(String eventName) {
            return args.get(events.lastIndexOf(eventName));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Status folder read while neither WhatsApp nor WhatsApp_Business has been switched on.
     */
    private final File statuses = new File(storage, "WhatsApp/Media/.Statuses");
    private RecordingForm form;
    private VerticalArrangement arrangement;
    private WhatsApp_StorySaver saver;

    @Before
    public void setUp() {
        // Config.folder_name is static, so a test that called Folder_name would otherwise leak its
        // folder into later tests.
        Config.folder_name = "Story Save";
        // Granted before the extension is built, because its constructor fires
        // OnPermissionsGranted rather than starting PermissionsActivity when storage is granted.
        grantStorage();
        form = Robolectric.buildActivity(RecordingForm.class).setup().get();
        arrangement = new VerticalArrangement(form);
        saver = new WhatsApp_StorySaver(form);
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private GridView grid() {
        // Runs what was posted to the main looper so the grid from the last Story_ call exists
        // before it is looked up by its tag; null if no view has that tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) arrangement.getView().findViewWithTag("grid");
    }

    private static List<Object> items(GridView grid) {
        List<Object> items = new ArrayList<>();
        // Reads the adapter's items, which the tests expect to be file paths.
        for (int i = 0; i < grid.getCount(); i++) {
            items.add(grid.getItemAtPosition(i));
        }
        return items;
    }

    private static void tap(GridView grid, int position) {
        // Goes through the grid's click listener like a real tap; the position doubles as the item
        // id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void longPress(GridView grid, int position) {
        // Calls the long-click listener directly, so this throws NullPointerException if the
        // extension set none.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
    }

    // The cell's RelativeLayout holds the thumbnail first and the selection overlay last.
    private static ImageView overlay(View cell) {
        ViewGroup stack = (ViewGroup) ((ViewGroup) cell).getChildAt(0);
        return (ImageView) stack.getChildAt(stack.getChildCount() - 1);
    }

    private static ImageView thumbnail(View cell) {
        return (ImageView) ((ViewGroup) ((ViewGroup) cell).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void permissionIsAskedAtCreationAndGrantedOnlyWhenAllAre() {
        // setUp granted storage, so the extension built there fired OnPermissionsGranted and
        // started no request activity.
        assertTrue(form.events.contains("OnPermissionsGranted"));
        assertNull(shadowOf(form).getNextStartedActivity());
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With both permissions denied, each new extension must start PermissionsActivity instead.
        shadowOf(app).denyPermissions(asked);
        // The first pass grants both permissions; the second grants read but denies write, which
        // must leave OnPermissionsGranted unfired.
        for (boolean allow : new boolean[]{true, false}) {
            form.events.clear();
            new WhatsApp_StorySaver(form);
            Intent request = shadowOf(form).getNextStartedActivity();
            assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
            PermissionsActivity asking = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
            assertArrayEquals(asked, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
            int answer = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // Request code 1 and the granted read answer are the same in both passes, and only the
            // write answer varies; the activity must finish either way.
            asking.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, answer});
            assertEquals(allow, form.events.contains("OnPermissionsGranted"));
            assertTrue(asking.isFinishing());
        }
    }

    @Test
    public void storyImagesListsOnlyImagesNewestFirstInTheArrangement() throws Exception {
        // Files with larger numbers are expected first, so the listed order must be b, c, a.
        status(statuses, "a.jpg", 1_000_000);
        status(statuses, "b.png", 4_000_000);
        status(statuses, "c.jpeg", 3_000_000);
        // An upper-case extension, expected to be left out just like the video.
        status(statuses, "d.JPG", 5_000_000);
        status(statuses, "e.mp4", 6_000_000);
        saver.Story_Images(arrangement);
        GridView grid = grid();

        assertEquals(Arrays.asList(statuses + "/b.png", statuses + "/c.jpeg", statuses + "/a.jpg"), items(grid));
        assertTrue(grid.getChildAt(0) instanceof Grid_Image_ItemView);
        // The grid is expected to be the arrangement's only child, so repeated calls replace it
        // rather than stacking.
        assertEquals(1, ((ViewGroup) arrangement.getView()).getChildCount());
        assertFalse(form.events.contains("Empty_Images"));
    }

    @Test
    public void emptyOrMissingStatusFolderFiresEmpty() throws Exception {
        // Nothing is in the status folder yet, so both calls must fire their Empty event.
        saver.Story_Images(arrangement);
        saver.Story_Videos(arrangement);
        // This counts the grid from Story_Videos, the later call.
        assertEquals(0, grid().getCount());
        assertTrue(form.events.containsAll(Arrays.asList("Empty_Images", "Empty_Videos")));

        form.events.clear();
        status(statuses, "only.mp4", 1_000_000);
        saver.Story_Images(arrangement);
        // A folder holding only a video still counts as empty for images, and Empty_Images must be
        // the only event fired.
        assertEquals(Arrays.asList("Empty_Images"), form.events);
    }

    @Test
    public void storyVideosListsVideosAndGifsNewestFirstWithThePlayIcon() throws Exception {
        // gif counts as a video here and jpg is the one left out; the order is again largest
        // number first, giving b, c, d, a.
        status(statuses, "a.mp4", 1_000_000);
        status(statuses, "b.gif", 5_000_000);
        status(statuses, "c.mkv", 3_000_000);
        status(statuses, "d.avi", 2_000_000);
        status(statuses, "e.jpg", 6_000_000);
        saver.Story_Videos(arrangement);
        GridView grid = grid();

        assertEquals(Arrays.asList(statuses + "/b.gif", statuses + "/c.mkv", statuses + "/d.avi", statuses + "/a.mp4"), items(grid));
        View cell = grid.getChildAt(0);
        assertTrue(cell instanceof Grid_Videos_ItemView);
        ViewGroup stack = (ViewGroup) ((ViewGroup) cell).getChildAt(0);
        // A video cell stacks the thumbnail, the play icon at index 1, then the selection overlay.
        assertEquals(3, stack.getChildCount());
        assertNotNull(((ImageView) stack.getChildAt(1)).getDrawable());
    }

    @Test
    public void tapOutsideSelectionReportsTheListAndOneBasedIndex() throws Exception {
        status(statuses, "a.jpg", 1_000_000);
        status(statuses, "b.jpg", 2_000_000);
        status(statuses, "v.mp4", 1_000_000);
        saver.Story_Images(arrangement);
        // The grid order is b then a, so position 1 is a.jpg: the event carries the whole list and
        // the one-based index 2.
        tap(grid(), 1);
        assertEquals(Arrays.asList(statuses + "/b.jpg", statuses + "/a.jpg"), form.last("OnImageClick")[0]);
        assertEquals(2, form.last("OnImageClick")[1]);

        saver.Story_Videos(arrangement);
        // The video grid replaces the image grid, so position 0 is v.mp4 and its index is 1.
        tap(grid(), 0);
        assertEquals(Arrays.asList(statuses + "/v.mp4"), form.last("OnVideoClick")[0]);
        assertEquals(1, form.last("OnVideoClick")[1]);
    }

    @Test
    public void longPressAndTapsSelectAndUnselectImages() throws Exception {
        status(statuses, "a.jpg", 1_000_000);
        status(statuses, "b.jpg", 2_000_000);
        saver.Story_Images(arrangement);
        GridView grid = grid();

        // A long press on b.jpg starts image selection and shows its overlay.
        longPress(grid, 0);
        assertTrue(saver.images_selected());
        assertEquals(View.VISIBLE, overlay(grid.getChildAt(0)).getVisibility());
        // While selecting, a tap adds a.jpg, listed after b.jpg in the order picked, and fires no
        // OnImageClick.
        tap(grid, 1);
        assertEquals(Arrays.asList(statuses + "/b.jpg", statuses + "/a.jpg"), form.last("onImagesSelected")[0]);
        assertFalse(form.events.contains("OnImageClick"));

        // A long press on an item already selected unselects it; b.jpg keeps the selection going.
        longPress(grid, 1);
        assertEquals(View.INVISIBLE, overlay(grid.getChildAt(1)).getVisibility());
        assertTrue(saver.images_selected());
        // Unselecting the last item fires onImagesSelected with an empty list and ends selection,
        // so the next tap is a plain click.
        tap(grid, 0);
        assertEquals(Arrays.asList(), form.last("onImagesSelected")[0]);
        assertFalse(saver.images_selected());
        tap(grid, 0);
        assertTrue(form.events.contains("OnImageClick"));
    }

    @Test
    public void longPressSelectsVideosAndEndsImageSelection() throws Exception {
        status(statuses, "a.jpg", 1_000_000);
        status(statuses, "v.mp4", 1_000_000);
        saver.Story_Images(arrangement);
        // Leaves an image selected before the grid is switched to videos.
        longPress(grid(), 0);
        saver.Story_Videos(arrangement);
        GridView grid = grid();

        // Selecting a video is expected to clear image selection, and the long press alone fires
        // onVideosSelected.
        longPress(grid, 0);
        assertTrue(saver.videos_selected());
        assertFalse(saver.images_selected());
        assertEquals(Arrays.asList(statuses + "/v.mp4"), form.last("onVideosSelected")[0]);
        // Tapping the only selected video unselects it and ends video selection.
        tap(grid, 0);
        assertEquals(View.INVISIBLE, overlay(grid.getChildAt(0)).getVisibility());
        assertFalse(saver.videos_selected());
    }

    @Test
    public void saveCopiesUnderTheStatusNameOnceAndScansIt() throws Exception {
        // The folder named by Config.folder_name in setUp, under external storage.
        File folder = new File(storage, "Story Save");
        for (String name : new String[]{"a.jpg", "v.mp4"}) {
            File source = status(statuses, name, 1_000_000);
            File copy = new File(folder, name);
            boolean image = name.endsWith(".jpg");
            // Each file is saved twice: the first save must fire the Saved event and the second
            // the Already event, both carrying the copy's path.
            for (int time = 0; time < 2; time++) {
                if (image) {
                    saver.Save_Image(source.getPath());
                } else {
                    saver.Save_Video(source.getPath());
                }
            }
            assertEquals(copy.getPath(), form.last(image ? "OnImageSaved" : "OnVideoSaved")[0]);
            assertEquals(copy.getPath(), form.last(image ? "AlreadyImageSaved" : "AlreadyVideoSaved")[0]);
            assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
            // The latest broadcast must be a media scan of the copy.
            Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(copy), scan.getData());
        }
        // Two names give two files, so neither second save added a copy.
        assertEquals(2, folder.list().length);

        form.events.clear();
        int scans = shadowOf(app).getBroadcastIntents().size();
        // Sources that don't exist must fire no event and send no broadcast.
        saver.Save_Image(statuses + "/gone.jpg");
        saver.Save_Video(statuses + "/gone.mp4");
        assertEquals(Arrays.asList(), form.events);
        assertEquals(scans, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void saveListCopiesTheSelectedAndRebuildsTheGrid() throws Exception {
        status(statuses, "a.jpg", 1_000_000);
        status(statuses, "b.jpg", 2_000_000);
        status(statuses, "c.jpg", 3_000_000);
        status(statuses, "v.mp4", 1_000_000);
        File folder = new File(storage, "Story Save");
        saver.Story_Images(arrangement);
        // With nothing selected, saving the list fires nothing and does not even create the
        // folder.
        saver.Save_Image_List();
        assertFalse(form.events.contains("OnImageListSaved"));
        assertFalse(folder.exists());

        GridView grid = grid();
        // The grid order is c, b, a: the long press picks c and the tap at position 2 adds a.
        longPress(grid, 0);
        tap(grid, 2);
        saver.Save_Image_List();
        assertEquals(Arrays.asList(statuses + "/c.jpg", statuses + "/a.jpg"), form.last("OnImageListSaved")[0]);
        // folder.list() has no set order, so the names are sorted before comparing.
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), Arrays.asList(folder.list()).stream().sorted().toList());
        // grid() is called again because saving is expected to rebuild the grid with no cell
        // marked.
        assertEquals(View.INVISIBLE, overlay(grid().getChildAt(0)).getVisibility());
        longPress(grid(), 1);
        // b.jpg is selected and then its file is removed, so the next save must fire no
        // OnImageListSaved and the last index of that event must not move.
        new File(statuses, "b.jpg").delete();
        int listSaved = form.events.lastIndexOf("OnImageListSaved");
        saver.Save_Image_List();
        assertEquals(listSaved, form.events.lastIndexOf("OnImageListSaved"));

        saver.Story_Videos(arrangement);
        longPress(grid(), 0);
        // A list of one long-pressed video is saved the same way.
        saver.Save_Video_List();
        assertEquals(Arrays.asList(statuses + "/v.mp4"), form.last("OnVideoListSaved")[0]);
        assertTrue(new File(folder, "v.mp4").exists());
    }

    @Test
    public void whatsAppChoosesTheStatusFolderOnlyWhenInstalled() throws Exception {
        // A Business status folder beside the plain one, each holding one file so the listing
        // shows which folder was read.
        File business = new File(storage, "WhatsApp Business/Media/.Statuses");
        status(statuses, "plain.jpg", 1_000_000);
        status(business, "business.jpg", 1_000_000);
        // No WhatsApp package is installed, so the switch reports false and the plain folder is
        // still read.
        saver.WhatsApp_Business(true);
        assertEquals(false, form.last("Check_WhatsApp_Business")[0]);
        saver.Story_Images(arrangement);
        assertEquals(Arrays.asList(statuses + "/plain.jpg"), items(grid()));

        // Installs both packages so that either switch can succeed.
        for (String name : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        saver.WhatsApp_Business(true);
        assertEquals(true, form.last("Check_WhatsApp_Business")[0]);
        saver.Story_Images(arrangement);
        assertEquals(Arrays.asList(business + "/business.jpg"), items(grid()));

        // Switching WhatsApp on goes back to the plain folder.
        saver.WhatsApp(true);
        assertEquals(true, form.last("Check_WhatsApp")[0]);
        saver.Story_Images(arrangement);
        assertEquals(Arrays.asList(statuses + "/plain.jpg"), items(grid()));
    }

    @Test
    public void folderNameIsWhereSavesGo() throws Exception {
        File source = status(statuses, "a.jpg", 1_000_000);
        // Folder_name replaces the Story Save folder set in setUp.
        saver.Folder_name("Kept");
        saver.Save_Image(source.getPath());
        assertTrue(new File(storage, "Kept/a.jpg").exists());
    }

    @Test
    public void gridLookFollowsTheDpProperties() throws Exception {
        status(statuses, "a.jpg", 1_000_000);
        saver.GridView_Columns(2);
        saver.GridView_H_Space(6);
        saver.GridView_V_Space(8);
        saver.GridView_Item_Height(100);
        saver.Story_Images(arrangement);
        GridView grid = grid();
        // The properties are in dp and the grid must use Math.round(dp × density) pixels; at
        // density 1.5, for example, 6 gives 9, 8 gives 12 and 100 gives 150.
        float density = app.getResources().getDisplayMetrics().density;

        assertEquals(2, grid.getNumColumns());
        assertEquals(Math.round(6 * density), grid.getHorizontalSpacing());
        assertEquals(Math.round(8 * density), grid.getVerticalSpacing());
        // The item height goes on the thumbnail's layout params, not on the cell.
        assertEquals(Math.round(100 * density), thumbnail(grid.getChildAt(0)).getLayoutParams().height);
    }

    @Test
    public void companionAsksNoPermissionDecodesDirectlyAndReadsItsAssetFolder() throws Exception {
        // Read is denied, so a plain Form would request it; the companion ReplForm is expected to
        // start no activity.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ReplForm companion = Robolectric.buildActivity(ReplForm.class).setup().get();
        WhatsApp_StorySaver preview = new WhatsApp_StorySaver(companion);
        assertNull(shadowOf(companion).getNextStartedActivity());

        // Storage is granted again so the status file can be listed.
        grantStorage();
        File image = status(statuses, "a.png", 1_000_000);
        // A new arrangement on the companion, so the grid is built on that screen.
        arrangement = new VerticalArrangement(companion);
        preview.Story_Images(arrangement);
        // The overlay bitmap must be decoded from a file under storage, in the Kodular assets
        // folder by default.
        assertEquals(storage + "/Kodular/assets/select.png", decodedFrom(overlay(grid().getChildAt(0))));

        // AppInventor(true) moves the overlay path to the AppInventor assets folder, and the
        // thumbnail is decoded straight from the status file.
        preview.AppInventor(true);
        preview.Story_Images(arrangement);
        View cell = grid().getChildAt(0);
        assertEquals(storage + "/AppInventor/assets/select.png", decodedFrom(overlay(cell)));
        assertEquals(image.getPath(), decodedFrom(thumbnail(cell)));
    }

    private static String decodedFrom(ImageView view) {
        // Robolectric's shadow bitmap records the path a bitmap was decoded from; this throws
        // ClassCastException if the drawable is not a BitmapDrawable.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath();
    }
}
