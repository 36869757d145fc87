package yt.DeepHost.WhatsApp_StorySaver.Vidoes;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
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
 * Grid cell for one video: a thumbnail, a centred play icon and a half-transparent selection
 * overlay stacked in one RelativeLayout.
 */
public class Grid_Videos_ItemView extends FrameLayout {
	
	private ImageView imageview;
	private ImageView selected;
	
	public Grid_Videos_ItemView(Context context,isReple r_epl) {
		
		super(context);
		design_size size = new design_size(context);		
						
		RelativeLayout container = new RelativeLayout(context);		
		container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		imageview = new ImageView(context);	
		imageview.setAdjustViewBounds(true);
		imageview.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, size.getPixels(Config.GridView_Item_Height)));
		imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(imageview);
		
		ImageView imageview_play = new ImageView(context);	
		imageview_play.setImageBitmap(r_epl.extension_mode(context,"play.png"));	
		imageview_play.setAlpha(1f);		
		imageview_play.setAdjustViewBounds(true);
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size.getPixels(60), size.getPixels(60));
		layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageview_play.setLayoutParams(layoutParams1);		
		imageview_play.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(imageview_play);
		
		selected = new ImageView(context);
		selected.setImageBitmap(r_epl.extension_mode(context,"select.png"));
		selected.setAlpha(0.5f);
		selected.setAdjustViewBounds(true);
		selected.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, size.getPixels(Config.GridView_Item_Height)));
		selected.setScaleType(ImageView.ScaleType.CENTER_CROP);		
		// Added last so it draws above the thumbnail and play icon. Its height matches the
		// thumbnail's so it covers exactly that area.
		container.addView(selected);
				
		addView(container);
	}
	
	public void display(String video, boolean isSelected,isReple r_epl) {
		File imgFile = new File(video);
		// When the file is missing the thumbnail is left as it was, but the selection overlay is
		// still updated below.
		if(imgFile.exists()) {

			if (r_epl.isRepl) {
				// Decodes a frame synchronously on the calling thread.
				Bitmap myBitmap = ThumbnailUtils.createVideoThumbnail(imgFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
				imageview.setImageBitmap(myBitmap);
			} else {

				// Decode size follows the view's current laid-out size.
				RequestOptions options = new RequestOptions().override(imageview.getWidth(), imageview.getHeight()).centerCrop();

				Glide.with(getContext()).asBitmap().apply(options).load(imgFile.getAbsolutePath()).transition(BitmapTransitionOptions.withCrossFade()).into(imageview);
			}
		}
		display(isSelected);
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
