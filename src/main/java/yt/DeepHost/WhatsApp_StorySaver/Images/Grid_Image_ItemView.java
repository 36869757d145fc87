/*
 * Draws one grid cell: a fixed-height thumbnail with a selection overlay on top. The constructor
 * sizes both from Config.GridView_Item_Height and takes the overlay bitmap from isReple. display
 * then loads the file's picture, directly in the companion or through Glide otherwise, and shows
 * or hides the overlay.
 */
package yt.DeepHost.WhatsApp_StorySaver.Images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import yt.DeepHost.WhatsApp_StorySaver.Config;
import yt.DeepHost.WhatsApp_StorySaver.Layout.design_size;
import yt.DeepHost.WhatsApp_StorySaver.Layout.isReple;

/**
 * Grid cell for one image: a thumbnail and a half-transparent selection overlay stacked in one
 * RelativeLayout.
 */
public class Grid_Image_ItemView extends FrameLayout {
	
	protected RelativeLayout container;
	private ImageView imageview;
	private ImageView selected;
	
	public Grid_Image_ItemView(Context context,isReple repl) {
		
		super(context);
		design_size size = new design_size(context);		
						
		container = new RelativeLayout(context);		
		container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		imageview = new ImageView(context);	
		imageview.setAdjustViewBounds(true);
		// The height is read from Config once, here, so a later change affects only cells built
		// afterwards; e.g. 160 dp at density 2 is 320 px.
		imageview.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, size.getPixels(Config.GridView_Item_Height)));
		imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(imageview);
		
		selected = new ImageView(context);
		// If the icon can't be read this is null, and the overlay shows nothing.
		selected.setImageBitmap(repl.extension_mode(context,"select.png"));
		// At half opacity, the thumbnail stays visible beneath the overlay when the cell is
		// selected.
		selected.setAlpha(0.5f);
		selected.setAdjustViewBounds(true);
		selected.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, size.getPixels(Config.GridView_Item_Height)));
		selected.setScaleType(ImageView.ScaleType.CENTER_CROP);		
		// Added last so it draws above the thumbnail. Its height matches the thumbnail's so it
		// covers exactly that area.
		container.addView(selected);
				
		addView(container);
	}
	
	public void display(String image, boolean isSelected,isReple repl) {
		File imgFile = new File(image);
		// When the file is missing the thumbnail is left as it was, but the selection overlay is
		// still updated below.
		if(imgFile.exists()) {

			// The flag comes from the repl passed to this call, not from the one given to the
			// constructor.
			if (repl.isRepl) {
				// Decodes synchronously on the calling thread.
				imageview.setImageBitmap(thumbnail(imgFile));
			} else {

				// Decode size follows the view's current laid-out size.
				RequestOptions options = new RequestOptions().override(imageview.getWidth(), imageview.getHeight()).centerCrop();

				// Glide loads the file off the main thread and puts the result into imageview with
				// a cross-fade.
				Glide.with(getContext()).asBitmap().apply(options).load(imgFile.getAbsolutePath()).transition(BitmapTransitionOptions.withCrossFade()).into(imageview);
			}
		}
		display(isSelected);
	}

	/** The thumbnail that the companion shows, decoded without Glide. */
	protected Bitmap thumbnail(File file) {
		// BitmapFactory returns null for a file it cannot decode, which clears the thumbnail.
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public void display(boolean isSelected) {
		if (isSelected) {
			selected.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the overlay's layout space, so toggling it does not resize the cell.
			selected.setVisibility(View.INVISIBLE);
		}
	}
}
