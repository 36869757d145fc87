/*
 * Gives the video grid its own layout type, which builds exactly the image grid's tagged GridView.
 */
package yt.DeepHost.WhatsApp_StorySaver.Layout;

import android.content.Context;

/** The view of the video grid, laid out as the image grid's. */
public class videos_main {

    public static class layout extends images_main.layout {
        public layout(Context context) {
            super(context);
        }
    }
}
