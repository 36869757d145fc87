/*
 * Reuses the image adapter's list, selection and getView, changing only the cell type that
 * newItemView builds.
 */
package yt.DeepHost.WhatsApp_StorySaver.Vidoes;

import android.app.Activity;

import java.util.List;

import yt.DeepHost.WhatsApp_StorySaver.Images.GridView_Image_Adapter;
import yt.DeepHost.WhatsApp_StorySaver.Images.Grid_Image_ItemView;
import yt.DeepHost.WhatsApp_StorySaver.Layout.isReple;

/** The cells of the video grid, each with the play icon; otherwise as the image grid's. */
public class GridView_Videos_Adapter extends GridView_Image_Adapter {

    public GridView_Videos_Adapter(List<String> list, Activity activity, isReple repl) {
        super(list, activity, repl);
    }

    @Override
    protected Grid_Image_ItemView newItemView() {
        // Grid_Videos_ItemView is returned as the image cell type, so getView's cast and display
        // calls apply to it unchanged.
        return new Grid_Videos_ItemView(activity, repl);
    }
}
