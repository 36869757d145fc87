/*
 * Lists the image and video files in one of two status folders, story_parth1 or story_parth2,
 * shows them in grids placed inside arrangements the app passes in, and copies chosen files into a
 * folder under external storage. Story_Images and Story_Videos build a layout, and
 * Initialize_images or Initialize_videos then reads the folder newest first, binds an adapter and
 * installs click handlers that either raise a click event or toggle a multi-selection. Save_Image,
 * Save_Video and the list variants copy through copyFile_images or copyFile_videos and report
 * through events. The whatsapp and whatsapp_business flags pick the source folder for both listing
 * and copying, and image_parth and video_parth, built from Config.folder_name, give the target.
 * Story_Images or Story_Videos must run before the matching list save, because the selection lists
 * are created during grid setup.
 */
package yt.DeepHost.WhatsApp_StorySaver;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesActivities;
import com.google.appinventor.components.annotations.UsesAssets;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.annotations.androidmanifest.ActivityElement;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.ReplForm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yt.DeepHost.WhatsApp_StorySaver.Images.GridView_Image_Adapter;
import yt.DeepHost.WhatsApp_StorySaver.Images.Grid_Image_ItemView;
import yt.DeepHost.WhatsApp_StorySaver.Layout.images_main;
import yt.DeepHost.WhatsApp_StorySaver.Layout.isReple;
import yt.DeepHost.WhatsApp_StorySaver.Layout.videos_main;
import yt.DeepHost.WhatsApp_StorySaver.Vidoes.GridView_Videos_Adapter;
import yt.DeepHost.WhatsApp_StorySaver.Vidoes.Grid_Videos_ItemView;
import yt.DeepHost.WhatsApp_StorySaver.permissions.PermissionHandler;
import yt.DeepHost.WhatsApp_StorySaver.permissions.Permissions;

/**
 * Asks the build to bundle the listed libraries and assets, add the storage and network
 * permissions, and register the permissions activity that the Permissions helper uses.
 */
@DesignerComponent(version = 5, description = "<p>Acme WhatsApp StorySaver Extension <br><br> <a href = \"https://channel.example/c/acmechannel\" target = \"_blank\">Youtube Channel Link</a></p>", category = ComponentCategory.EXTENSION, nonVisible = true, iconName = "aiwebres/icon.png")
@SimpleObject(external = true)
@UsesLibraries(libraries = "bumptech1.jar,bumptech2.jar,disklrucache.jar")
@UsesAssets(fileNames = "done.png,ic_downaod.png,play.png,select.png")
@UsesPermissions(permissionNames = "android.permission.INTERNET," +
        "android.permission.ACCESS_NETWORK_STATE," +
        "android.permission.READ_EXTERNAL_STORAGE," +
        "android.permission.WRITE_EXTERNAL_STORAGE")
@UsesActivities(activities ={ @ActivityElement(
        name = "yt.DeepHost.WhatsApp_StorySaver.permissions.PermissionsActivity",
        screenOrientation = "behind",
        configChanges = "orientation|keyboardHidden")
})

public final class WhatsApp_StorySaver extends AndroidNonvisibleComponent implements Component {

    public static final int VERSION = 1;
    // Cache of the last isPermissionGranted result; it is overwritten on every call and is not
    // read anywhere else.
    private boolean permission = false;
    private View image_main;
    private View video_main;
    private GridView gridView_images;
    private GridView gridView_videos;

    // Source folders for listing and copying; story_parth1 is used when whatsapp is true, and
    // story_parth2 only when whatsapp is false and whatsapp_business is true.
    private String story_parth1 = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
    private String story_parth2 = Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses";
    // Defaults select the first folder. WhatsApp() and WhatsApp_Business() each clear the other
    // flag when they take effect, so at most one of the two is true after either setter succeeds.
    private boolean whatsapp = true;
    private boolean whatsapp_business = false;

    // Paths shown in each grid, in display order; OnImageClick and OnVideoClick pass these lists,
    // so the indexes they report refer to them.
    private ArrayList<String> image_list;
    private ArrayList<String> video_list;

    // Full source paths of the selected cells. They are replaced by a new list on every grid
    // rebuild, which is what Save_Image_List and Save_Video_List iterate.
    private ArrayList<String> selectedStrings_images;
    private ArrayList<String> selectedStrings_videos;

    // Item views currently shown as selected, added and removed in step with the selection lists.
    private ArrayList<View> image_view;
    private ArrayList<View> video_view;

    // True while a grid is in multi-select mode, during which taps toggle selection instead of
    // raising a click event. A long press on one grid clears the other grid's flag.
    private boolean select_mode_images = false;
    private boolean select_mode_videos = false;

    private AndroidViewComponent images_component;
    private AndroidViewComponent video_component;

    private CountDownTimer timer_out_image;
    private CountDownTimer timer_out_video;

    // reple is true inside the companion app, where the constructor skips the permission request;
    // appInventor is set by the AppInventor property.
    public boolean reple = false;
    public boolean appInventor = false;
    public isReple isReple;

    private ComponentContainer container;
    private Context context;
    private final Activity activity;
    private Component component;

    // Target folders with a trailing slash, such as "<external storage>/Story Save/". Folder_name
    // rebuilds both, and both always name the same folder.
    private String image_parth;
    private String video_parth;

    // Builds the component. It marks whether the form is a ReplForm, creates the isReple helper
    // with this instance, asks for storage permissions outside the companion, and builds the
    // target paths from the current Config.folder_name.
    public WhatsApp_StorySaver(ComponentContainer container) {
        super(container.$form());

        this.container = container;
        this.context = container.$context();
        // $context() is stored both as a Context and as the Activity the adapters receive.
        this.activity = container.$context();
        this.component = this;

        if (container.$form() instanceof ReplForm) {
            reple = true;
        } else {
            reple = false;
        }

        // isReple reads the AppInventor flag from this component whenever it loads an icon, so an
        // AppInventor() call after this constructor still reaches it.
        isReple = new isReple(reple,appInventor,container,this);

        // The request runs before the paths are built. A grant may raise OnPermissionsGranted, and
        // the app can rebuild its grids in response.
        Request_Permissions();

        image_parth = Environment.getExternalStorageDirectory().toString() + "/"+ Config.folder_name +"/";
        video_parth = Environment.getExternalStorageDirectory().toString() + "/"+ Config.folder_name +"/";
    }

    // Stores the column count in the static Config, so every instance of this component shares it.
    @SimpleProperty
    public void GridView_Columns(int columns) {
        Config.GridView_Columns = columns ;
    }

    @SimpleProperty
    public void GridView_H_Space(int space) {
        Config.GridView_H_Space = space ;
    }

    @SimpleProperty
    public void GridView_V_Space(int space) {
        Config.GridView_V_Space = space ;
    }

    @SimpleProperty
    public void GridView_Item_Height(int height) {
        Config.GridView_Item_Height = height ;
    }

    // Asks for read and write storage access through the Permissions helper. It does nothing in
    // the companion app, and only the onGranted callback is handled.
    private void Request_Permissions() {
        if (reple == false) {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            Permissions.check(context, permissions, null, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    OnPermissionsGranted();
                }
            });
        }
    }

    @SimpleEvent
    public void OnPermissionsGranted() {
        EventDispatcher.dispatchEvent(component, "OnPermissionsGranted");
    }

    // The value is kept in a public field that isReple reads, so changing it later still affects
    // how icons load.
    @DesignerProperty(editorType = DesignerProperty.PROPERTY_TYPE_BOOLEAN,
            defaultValue = "False")
    @SimpleProperty
    public void AppInventor(boolean enabled) {
        appInventor = enabled;
    }

    // The flags change only when the com.whatsapp package is installed. Check_WhatsApp reports
    // whether it was found, and when it is missing the source selection stays as it was.
    @SimpleProperty
    public void WhatsApp(boolean enabled) {

        // On success, whatsapp takes the given value and whatsapp_business is cleared.
        // WhatsApp(false) therefore leaves both flags false, and images() and videos() then pick
        // neither folder.
        if(checkInstallation("com.whatsapp") == true){
            whatsapp = enabled;
            whatsapp_business = false;

            Check_WhatsApp(true);
        }else {
            Check_WhatsApp(false);
        }
    }

    // Mirrors WhatsApp() for the com.whatsapp.w4b package. On success, whatsapp is cleared and
    // whatsapp_business takes the given value.
    @SimpleProperty
    public void WhatsApp_Business(boolean enabled) {

        if(checkInstallation("com.whatsapp.w4b") == true){
            whatsapp_business = enabled;
            whatsapp = false;

            Check_WhatsApp_Business(true);
        }else {
            Check_WhatsApp_Business(false);
        }
    }

    @DesignerProperty(
            editorType = DesignerProperty.PROPERTY_TYPE_STRING,
            defaultValue = "Story Save"
    )
    @SimpleProperty
    public void Folder_name(String name) {
        Config.folder_name = name;

        image_parth = Environment.getExternalStorageDirectory().toString() + "/"+ Config.folder_name +"/";
        video_parth = Environment.getExternalStorageDirectory().toString() + "/"+ Config.folder_name +"/";
    }


    // Checks both storage permissions at runtime from API 23 on. Below that level, permissions are
    // granted at install time, so the method returns true.
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (container.$context().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && container.$context().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                permission =  true;
            } else {
                permission = false;
            }
        } else {
            permission = true;
        }

        return permission;

    }

    @SimpleFunction
    public void Story_Images(final AndroidViewComponent component) {
        this.images_component = component;

        image_main = new images_main.layout(context);

        // Must come after image_main is assigned, because Initialize_images looks up the grid
        // inside it.
        Initialize_images() ;

        if(images_component != null){
            ViewGroup viewGroup = (ViewGroup)images_component.getView();
            viewGroup.removeAllViews();
            viewGroup.addView(image_main);
        }
    }

    @SimpleEvent
    public void Empty_Images(){
        EventDispatcher.dispatchEvent(this, "Empty_Images");
    }

    @SimpleEvent
    public void Empty_Videos(){
        EventDispatcher.dispatchEvent(this, "Empty_Videos");
    }

    @SimpleProperty
    public boolean images_selected(){
        return select_mode_images;
    }

    @SimpleProperty
    public boolean videos_selected(){
        return select_mode_videos;
    }

    // Rebuilds the image grid from the current folder contents and resets the selection. It needs
    // image_main from Story_Images. Without permission, or with no matching files, the grid gets
    // an empty list, and only the second case raises Empty_Images.
    public void Initialize_images() {

        GridView_Image_Adapter adapter;

        image_list = new ArrayList<String>();

        if(isPermissionGranted() == true){
            // When the folder has files, images() runs twice: once for this emptiness test and
            // once to fill image_list.
            if(images().size() == 0) {
                Empty_Images();
            }else {
                image_list = images();
            }
        }

        gridView_images = (GridView) image_main.findViewWithTag("grid");
        // New selection and view lists replace the old ones rather than being cleared. A list
        // already passed to OnImageListSaved therefore keeps its contents.
        selectedStrings_images = new ArrayList<>();
        image_view = new ArrayList<>();
        adapter = new GridView_Image_Adapter(image_list,activity,isReple);
        gridView_images.setAdapter(adapter);

        // A long press always enters image select mode and toggles the pressed cell, even when
        // that leaves nothing selected. The handler returns true, so no tap is also delivered for
        // the same press.
        gridView_images.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View v, final int position, final long id) {
                select_mode_images = true;
                select_mode_videos = false;

                // Unselect if it has been previously selected
                int idx = adapter.selectedPositions.indexOf(position);
                if (idx > -1) {
                    adapter.selectedPositions.remove(idx);
                    ((Grid_Image_ItemView) v).display(false);
                    // The cast calls remove(Object), which drops the path itself, rather than
                    // remove(int), which would drop an index.
                    selectedStrings_images.remove((String) parent.getItemAtPosition(position));
                    onImagesSelected(selectedStrings_images);

                    image_view.remove(v);


                } else {
                    adapter.selectedPositions.add(position);
                    ((Grid_Image_ItemView) v).display(true);
                    selectedStrings_images.add((String) parent.getItemAtPosition(position));
                    onImagesSelected(selectedStrings_images);

                    image_view.add(v);

                }

                return true;
            }
        });
        gridView_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {

                // In select mode, a tap toggles the cell. Example: long-press A, then tap A. A is
                // unselected, the list is empty, and the mode ends. Tapping another cell after
                // that opens it through OnImageClick.
                if(select_mode_images == true) {
                    if(selectedStrings_images.size()>=1){
                        //unselect if it has been previously selected
                        int idx = adapter.selectedPositions.indexOf(position);
                        if (idx > -1) {
                            adapter.selectedPositions.remove(idx);
                            ((Grid_Image_ItemView) v).display(false);
                            selectedStrings_images.remove((String) parent.getItemAtPosition(position));
                            onImagesSelected(selectedStrings_images);

                            image_view.remove(v);

                            if (selectedStrings_images.size() == 0) {
                                select_mode_images = false;
                            }
                        } else {
                            adapter.selectedPositions.add(position);
                            ((Grid_Image_ItemView) v).display(true);
                            selectedStrings_images.add((String) parent.getItemAtPosition(position));
                            onImagesSelected(selectedStrings_images);

                            image_view.add(v);
                        }
                    }else {
                        select_mode_images = false;
                    }
                }else {
                    // App Inventor lists count from 1, so tapping the first cell reports 1 along
                    // with image_list.
                    OnImageClick(image_list,position+1);
                }

            }
        });
    }

    @SimpleEvent
    public void OnImageClick(List<String> list,int position){
        EventDispatcher.dispatchEvent(this, "OnImageClick",list,position);
    }

    @SimpleEvent
    public void OnImageSaved(String file_path){
        EventDispatcher.dispatchEvent(this, "OnImageSaved",file_path);
    }

    @SimpleEvent
    public void OnImageListSaved(List<String> list){
        EventDispatcher.dispatchEvent(this, "OnImageListSaved",list);
    }


    @SimpleEvent
    public void AlreadyImageSaved(String file_path){
        EventDispatcher.dispatchEvent(this, "AlreadyImageSaved",file_path);
    }

    // Copies one status image into image_parth under its own file name. If that name already
    // exists there, it raises AlreadyImageSaved and copies nothing. OnImageSaved fires only after
    // a successful copy, and not when neither source flag is set.
    @SimpleFunction
    public void Save_Image(String file_path) {
        // For ".../.Statuses/abc.jpg" this gives file_name "abc.jpg", which the copy is named.
        String file_name = file_path.substring(file_path.lastIndexOf('/') + 1);

        // The existence test uses only the file name, so two sources with the same name map to one
        // target.
        File file = new File(image_parth + file_name);

        if(file.exists() == true){
            AlreadyImageSaved(image_parth + file_name);
        }else {
            boolean saved = false;
            if(whatsapp == true){
                saved = copyFile_images(story_parth1 + "/",file_name,image_parth,file_name);
            }else if(whatsapp_business == true){
                saved = copyFile_images(story_parth2 + "/",file_name,image_parth,file_name);
            }

            if (saved) {
                OnImageSaved(image_parth + file_name);
            }
        }
    }

    // Copies every selected image that is not already in the target folder. An empty selection
    // does nothing: no event and no rebuild.
    @SimpleFunction
    public void Save_Image_List() {

        boolean saved = true;
        // saved starts true, and a file that already exists leaves it unchanged. One failed copy
        // makes OnImageListSaved skip, but the grid is still rebuilt.
        for (int i=0; i<selectedStrings_images.size(); i++){

            String image = selectedStrings_images.get(i);

            String file_name = image.substring(image.lastIndexOf('/') + 1);

            File file = new File(image_parth + file_name);

            if(file.exists() == false) {
                if(whatsapp == true){
                    // The copy call comes before "&& saved", so an earlier failure does not
                    // short-circuit later copies and every item is still attempted.
                    saved = copyFile_images(story_parth1 + "/",file_name,image_parth,file_name) && saved;
                }else if(whatsapp_business == true){
                    saved = copyFile_images(story_parth2 + "/",file_name,image_parth,file_name) && saved;
                }
            }

            // The event, when every copy succeeded, and the rebuild run once, after the last item.
            // Initialize_images then swaps in a new selection list, so the list handed to the event
            // is not emptied afterwards.
            if (i == selectedStrings_images.size() - 1) {

                if (saved) {
                    OnImageListSaved(selectedStrings_images);
                }

                Initialize_images();

            }
        }
    }

    // Returns the full paths of .jpg, .jpeg and .png files in the active status folder, newest
    // first. Matching is case-sensitive, so "A.JPG" is left out. A folder that cannot be listed
    // gives an empty list.
    public ArrayList<String> images() {
        ArrayList<String> list = new ArrayList<String>();
        String path = "";

        if(whatsapp == true){
            path = story_parth1;
        }else if(whatsapp_business == true){
            path = story_parth2;
        }

        File directory = new File(path);
        File[] files = directory.listFiles();

        // Missing or unreadable status folder
        if (files == null) {
            return list;
        }

        // Sorts oldest first by modification time. Example: a (t=10), b (t=30), c (t=20) sorts to
        // a, c, b.
        Arrays.sort(files, new Comparator<File>() {

            @Override
            public int compare(final File object1, final File object2) {
                return Long.valueOf(object1.lastModified()).compareTo(Long.valueOf(object2.lastModified()));
            }

        });

        for (File file : files) {
            if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {

                // The path is rebuilt from the same flag test as path, so it always points into
                // the folder that was listed.
                if(whatsapp == true){
                    list.add(story_parth1 + "/" + file.getName());
                }else if(whatsapp_business == true){
                    list.add(story_parth2 + "/" + file.getName());
                }

            }
        }

       // Reversing the sorted list puts the newest file first, so the example becomes b, c, a.
       Collections.reverse(list);

        return list;
    }

    // Returns false, with no media scan, when the copy failed; a partly written copy is removed.
    private boolean copyFile_images(String inputPath, String inputFile, String outputPath,String outputFile) {

        // The streams are held in locals that are nulled after a clean close, so the finally block
        // closes only a stream left open by an exception.
        InputStream in = null;
        OutputStream out = null;

        try {

            //create output directory if it doesn't exist
            File dir = new File (outputPath);
            // mkdirs creates missing parent folders as well. Its result is not checked, and a
            // folder it fails to create shows up as a failure when the output stream is opened.
            if (!dir.exists())
            {
                dir.mkdirs();
            }


            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + outputFile);

            // Streams 1 KB at a time until read returns -1 at end of file. The last chunk is
            // written only up to read bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;

        }

        catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
            return false;
        }

        catch (Exception e) {
            Log.e("tag", e.getMessage());
            new File(outputPath + outputFile).delete();
            return false;
        }

        finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }

        // The scan path is built from Config.folder_name, the same way image_parth and video_parth
        // are, so it names the file just written.
        String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ Config.folder_name +"/";
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(new File(mediaPath+outputFile)));
        context.sendBroadcast(scanFileIntent);
        return true;
    }

    @SimpleFunction
    public void Story_Videos(final AndroidViewComponent component) {
        this.video_component = component;

        video_main = new videos_main.layout(context);

        Initialize_videos() ;

        if(video_component != null){
            ViewGroup viewGroup = (ViewGroup)video_component.getView();
            viewGroup.removeAllViews();
            viewGroup.addView(video_main);
        }
    }

    // Same flow as Initialize_images, using the video list, the video adapter, video_main and the
    // Empty_Videos event. It needs video_main from Story_Videos.
    private void Initialize_videos() {
        GridView_Videos_Adapter adapter;

        video_list = new ArrayList<String>();

        if(isPermissionGranted() == true){
            if(videos().size() == 0) {
                Empty_Videos();
            }else {
                video_list = videos();
            }
        }

        gridView_videos = (GridView) video_main.findViewWithTag("grid");
        selectedStrings_videos = new ArrayList<>();
        video_view = new ArrayList<>();
        adapter = new GridView_Videos_Adapter(video_list,activity,isReple);
        gridView_videos.setAdapter(adapter);

        // A long press enters video select mode, clears image select mode, and toggles the pressed
        // cell.
        gridView_videos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View v, final int position, final long id) {
                select_mode_videos = true;
                select_mode_images = false;
                // Unselect if it has been previously selected
                int idx = adapter.selectedPositions.indexOf(position);
                if (idx > -1) {
                    adapter.selectedPositions.remove(idx);
                    ((Grid_Videos_ItemView) v).display(false);
                    selectedStrings_videos.remove((String) parent.getItemAtPosition(position));
                    onVideosSelected(selectedStrings_videos);

                    video_view.remove(v);

                } else {
                    adapter.selectedPositions.add(position);
                    ((Grid_Videos_ItemView) v).display(true);
                    selectedStrings_videos.add((String)parent.getItemAtPosition(position));
                    onVideosSelected(selectedStrings_videos);

                    video_view.add(v);
                }

                return true;
            }

        });
        gridView_videos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {

                // With select mode on and something selected, a tap toggles the cell and leaves
                // select mode once the selection is empty. With nothing selected, the tap only
                // leaves select mode.
                if (select_mode_videos == true) {
                    if(selectedStrings_videos.size()>=1){
                        //unselect if it has been previously selected

                        int idx = adapter.selectedPositions.indexOf(position);
                        if (idx > -1) {
                            adapter.selectedPositions.remove(idx);
                            ((Grid_Videos_ItemView) v).display(false);
                            selectedStrings_videos.remove((String) parent.getItemAtPosition(position));
                            onVideosSelected(selectedStrings_videos);

                            video_view.remove(v);

                            if (selectedStrings_videos.size() == 0) {
                                select_mode_videos = false;
                            }
                        } else {
                            adapter.selectedPositions.add(position);
                            ((Grid_Videos_ItemView) v).display(true);
                            selectedStrings_videos.add((String) parent.getItemAtPosition(position));
                            onVideosSelected(selectedStrings_videos);

                            video_view.add(v);
                        }
                    }else {
                        select_mode_videos = false;
                    }
                } else {
                    // Reports a 1-based position, so the first cell gives 1.
                    OnVideoClick(video_list,position+1);
                }

            }
        });
    }

    // Returns .mp4, .avi, .mkv and .gif paths from the active status folder, newest first, with
    // case-sensitive matching. It returns an empty list when the folder cannot be listed.
    private ArrayList<String> videos() {
        ArrayList<String> list = new ArrayList<String>();
        String path = "";
        if(whatsapp == true){
            path = story_parth1;
        }else if(whatsapp_business == true){
            path = story_parth2;
        }

        File directory = new File(path);
        // The returned timestamp is discarded.
        directory.lastModified();
        File[] files = directory.listFiles();

        // Missing or unreadable status folder
        if (files == null) {
            return list;
        }

        Arrays.sort(files, new Comparator<File>()
        {
            @Override
            public int compare(final File object1, final File object2) {
                return Long.valueOf(object1.lastModified()).compareTo(Long.valueOf(object2.lastModified()));
            }

        });
        for (File file : files) {
            if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif")) {
                if(whatsapp == true){
                    list.add(story_parth1 + "/" + file.getName());
                }else if(whatsapp_business == true){
                    list.add(story_parth2 + "/" + file.getName());
                }
            }
        }
        // Reversal turns the oldest-first sort into the newest-first order shown in the grid.
        Collections.reverse(list);

        return list;
    }

    @SimpleEvent
    public void OnVideoClick(List<String> list,int position) {
        EventDispatcher.dispatchEvent(this, "OnVideoClick",list,position);
    }

    @SimpleEvent
    public void OnVideoSaved(String file_path) {
        EventDispatcher.dispatchEvent(this, "OnVideoSaved",file_path);
    }

    @SimpleEvent
    public void OnVideoListSaved(List<String> list) {
        EventDispatcher.dispatchEvent(this, "OnVideoListSaved",list);
    }

    @SimpleEvent
    public void AlreadyVideoSaved(String file_path) {
        EventDispatcher.dispatchEvent(this, "AlreadyVideoSaved", file_path);
    }

    @SimpleEvent
    public void Check_WhatsApp(boolean install){
        EventDispatcher.dispatchEvent(this, "Check_WhatsApp",install);
    }

    @SimpleEvent
    public void Check_WhatsApp_Business(boolean install){
        EventDispatcher.dispatchEvent(this, "Check_WhatsApp_Business",install);
    }

    // Copies one video into video_parth, or raises AlreadyVideoSaved when a file with that name is
    // already there. OnVideoSaved fires only when copyFile_videos returns true.
    @SimpleFunction
    public void Save_Video(String file_path) {

        String file_name = file_path.substring(file_path.lastIndexOf('/') + 1);

        File file = new File(video_parth + file_name);

        if(file.exists() == true){
            AlreadyVideoSaved(video_parth + file_name);
        }else {
            boolean saved = false;
            if(whatsapp == true){
                saved = copyFile_videos(story_parth1 + "/",file_name,video_parth,file_name);
            }else if(whatsapp_business == true){
                saved = copyFile_videos(story_parth2 + "/",file_name,video_parth,file_name);
            }

            if (saved) {
                OnVideoSaved(video_parth + file_name);
            }
        }
    }

    // Copies each selected video not already saved. The copy runs before "&& saved", so a failure
    // never skips later items. After the last item, OnVideoListSaved fires only if nothing failed,
    // and the grid is rebuilt either way.
    @SimpleFunction
    public void Save_Video_List() {


        boolean saved = true;
        // With an empty selection the loop body never runs, so neither the event nor the rebuild
        // happens.
        for (int i=0; i<selectedStrings_videos.size(); i++){

            String video = selectedStrings_videos.get(i);

            String file_name = video.substring(video.lastIndexOf('/') + 1);

            File file = new File(video_parth + file_name);

            if(file.exists() == false) {
                if(whatsapp == true){
                    saved = copyFile_videos(story_parth1 + "/",file_name,video_parth,file_name) && saved;
                }else if(whatsapp_business == true){
                    saved = copyFile_videos(story_parth2 + "/",file_name,video_parth,file_name) && saved;
                }
            }

            // Fires once, after the last item, when every copy succeeded. Initialize_videos then
            // replaces the selection list, so the list passed to the event stays intact.
            if (i == selectedStrings_videos.size() - 1) {


                if (saved) {
                    OnVideoListSaved(selectedStrings_videos);
                }

                Initialize_videos();

            }

        }

    }

    // Returns false, with no media scan, when the copy failed; a partly written copy is removed.
    private boolean copyFile_videos(String inputPath, String inputFile, String outputPath,String outputFile) {

        InputStream in = null;
        OutputStream out = null;

        try {

            //create output directory if it doesn't exist
            File dir = new File (outputPath);
            // Folder creation is not checked here; a failure surfaces when the output stream is
            // opened.
            if (!dir.exists())
            {
                dir.mkdirs();
            }

            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + outputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;

        }

        catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
            return false;
        }

        catch (Exception e) {
            Log.e("tag", e.getMessage());
            new File(outputPath + outputFile).delete();
            return false;
        }

        finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }

        String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ Config.folder_name +"/";
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(new File(mediaPath+outputFile)));
        context.sendBroadcast(scanFileIntent);
        return true;
    }

    // Raised after every selection toggle in the video grid, with the live selection list.
    @SimpleEvent
    public void onVideosSelected(List<String> list) {
        EventDispatcher.dispatchEvent(this, "onVideosSelected",list);
    }

    @SimpleEvent
    public void onImagesSelected(List<String> list) {
        EventDispatcher.dispatchEvent(this, "onImagesSelected",list);
    }

    // getPackageInfo throws NameNotFoundException for a package that is not installed, and that
    // leaves app_installed false.
    private boolean checkInstallation(String uri) {
        boolean app_installed = false;
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (final PackageManager.NameNotFoundException ignored) {
        }

        return app_installed;
    }

}
