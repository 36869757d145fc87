package yt.DeepHost.WhatsApp_StorySaver.Vidoes;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import yt.DeepHost.WhatsApp_StorySaver.Images.Grid_Image_ItemView;
import yt.DeepHost.WhatsApp_StorySaver.Layout.design_size;
import yt.DeepHost.WhatsApp_StorySaver.Layout.isReple;

/**
 * Grid cell for one video: the image cell's thumbnail and half-transparent selection overlay,
 * with a centred play icon stacked between them.
 */
public class Grid_Videos_ItemView extends Grid_Image_ItemView {
	
	public Grid_Videos_ItemView(Context context,isReple repl) {
		
		super(context,repl);
		design_size size = new design_size(context);		
						
		ImageView imageview_play = new ImageView(context);	
		imageview_play.setImageBitmap(repl.extension_mode(context,"play.png"));	
		imageview_play.setAlpha(1f);		
		imageview_play.setAdjustViewBounds(true);
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(size.getPixels(60), size.getPixels(60));
		layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageview_play.setLayoutParams(layoutParams1);		
		imageview_play.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Between the thumbnail and the selection overlay, which still draws above it.
		container.addView(imageview_play, 1);
	}
	
	@Override
	protected Bitmap thumbnail(File video) {
		// Decodes a frame synchronously on the calling thread.
		return ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
	}
}
