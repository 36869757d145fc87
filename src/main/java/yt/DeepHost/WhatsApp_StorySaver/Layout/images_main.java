/*
 * Builds the image grid's view: a full-size frame holding one GridView, set up from Config when it
 * is constructed.
 */
package yt.DeepHost.WhatsApp_StorySaver.Layout;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridView;

import yt.DeepHost.WhatsApp_StorySaver.Config;

/** The view of the image grid. */
public class images_main {

    /** Fills its parent with one GridView, tagged "grid", with Config's columns and spacing. */
    public static class layout extends FrameLayout {
        public layout(Context context) {
            super(context);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            design_size size = new design_size(context);

            GridView grid = new GridView(context);
            // The tag lets code outside find the grid, as AppTest does through findViewWithTag.
            grid.setTag("grid");
            // Config is read now, so it must hold its final values before this layout is built;
            // Screen1's Initialize sets them before Image exists.
            grid.setNumColumns(Config.GridView_Columns);
            grid.setHorizontalSpacing(size.getPixels(Config.GridView_H_Space));
            grid.setVerticalSpacing(size.getPixels(Config.GridView_V_Space));
            addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
