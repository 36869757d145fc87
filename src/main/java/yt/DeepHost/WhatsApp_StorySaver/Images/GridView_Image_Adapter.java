/*
 * Supplies one cell per path in the list. Cells are built through newItemView and refreshed on
 * each reuse with their path and whether their position is in selectedPositions.
 */
package yt.DeepHost.WhatsApp_StorySaver.Images;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import yt.DeepHost.WhatsApp_StorySaver.Layout.isReple;

/** The cells of the image grid, one for each status path; selectedPositions are those marked. */
public class GridView_Image_Adapter extends BaseAdapter {
    /**
     * Holds positions, not paths, so it matches the right files only while the list keeps its
     * order.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    private final List<String> list;
    protected final Activity activity;
    protected final isReple repl;

    public GridView_Image_Adapter(List<String> list, Activity activity, isReple repl) {
        this.list = list;
        this.activity = activity;
        this.repl = repl;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old content, so display must set both the picture and the
        // overlay every time.
        Grid_Image_ItemView view = convertView == null ? newItemView() : (Grid_Image_ItemView) convertView;
        view.display(list.get(position), selectedPositions.contains(position), repl);
        return view;
    }

    /**
     * Subclasses override this to change the cell type while sharing getView.
     */
    protected Grid_Image_ItemView newItemView() {
        return new Grid_Image_ItemView(activity, repl);
    }
}
