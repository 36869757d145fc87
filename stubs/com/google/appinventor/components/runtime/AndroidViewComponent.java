// Stand-in for App Inventor's AndroidViewComponent (the component runtime, the host of the app, is not
// served): only the members that the screens and the extension call.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A component shown as a view inside its container. */
public abstract class AndroidViewComponent implements Component {
    protected final ComponentContainer container;

    protected AndroidViewComponent(ComponentContainer container) {
        this.container = container;
    }

    public abstract View getView();

    @Override
    public Form getDispatchDelegate() {
        return container.$form();
    }

    public void Width(int width) {
        fill(true, width == LENGTH_FILL_PARENT);
    }

    public void Height(int height) {
        fill(false, height == LENGTH_FILL_PARENT);
    }

    public void BackgroundColor(int argb) {
        getView().setBackgroundColor(argb);
    }

    // Every container here is a LinearLayout: along its orientation a filling view takes the room
    // that the others leave, across it the whole parent. Any other length is the automatic size.
    private void fill(boolean width, boolean fill) {
        View view = getView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        boolean along = ((LinearLayout) view.getParent()).getOrientation()
                == (width ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Unlike App Inventor, which sizes positive lengths in pixels and lengths of -1000 or
        // below as percents, this stub makes them automatic.
        int size = !fill ? ViewGroup.LayoutParams.WRAP_CONTENT : along ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        if (width) {
            params.width = size;
        } else {
            params.height = size;
        }
        if (along) {
            params.weight = fill ? 1 : 0;
        }
        view.setLayoutParams(params);
    }
}
