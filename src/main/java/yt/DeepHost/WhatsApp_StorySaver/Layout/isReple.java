/*
 * Loads icons by name for the item views, choosing the source by isRepl and, in the companion, by
 * the extension's appInventor flag.
 */
package yt.DeepHost.WhatsApp_StorySaver.Layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.appinventor.components.runtime.ComponentContainer;

import java.io.IOException;
import java.io.InputStream;

import yt.DeepHost.WhatsApp_StorySaver.WhatsApp_StorySaver;

/**
 * Whether the extension runs in the companion, and where its icons come from there: a built app
 * carries them in its assets, the companion in the asset folder of the builder on external
 * storage.
 */
public class isReple {
    public boolean isRepl;
    private final WhatsApp_StorySaver extension;

    // appInventor is not kept: the designer sets that property after the extension's constructor,
    // so extension_mode reads it from the extension when it loads an icon.
    public isReple(boolean reple, boolean appInventor, ComponentContainer container, WhatsApp_StorySaver extension) {
        this.isRepl = reple;
        this.extension = extension;
    }

    /** The asset of that name as a Bitmap, or null when it can't be read. */
    public Bitmap extension_mode(Context context, String fileName) {
        if (!isRepl) {
            try (InputStream in = context.getAssets().open(fileName)) {
                // Yields null when the bytes are not an image.
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A missing asset also yields null, so callers must accept null.
                return null;
            }
        }
        // Example: in the companion with appInventor set, "select.png" is read from
        // "/AppInventor/assets/select.png" under the external storage root.
        String folder = extension.appInventor ? "/AppInventor/assets/" : "/Kodular/assets/";
        // A missing or unreadable file yields null here as well.
        return BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + folder + fileName);
    }
}
