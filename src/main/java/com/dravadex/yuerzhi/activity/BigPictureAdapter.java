/*
 * Supplies small thumbnails for BigPictureActivity's gallery strip, one per entry in
 * activity.images. The constructor stores the theme's gallery item background in the activity.
 * getView builds a local file path from the image entry and decodes that file with a sample size
 * chosen from the file's length, so larger files are shrunk more.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.NoSdCardException;
import com.dravadex.yuerzhi.utils.FileNameUtils;

import java.io.File;

final class BigPictureAdapter extends BaseAdapter {

	final BigPictureActivity activity;
	
	public BigPictureAdapter(BigPictureActivity bigPictureActivity,
			Context context) {
		this.activity = bigPictureActivity;
		
		// The styled attribute array has to be recycled once the background id is read; a missing
		// attribute yields 0.
		TypedArray a = context.obtainStyledAttributes(R.styleable.Gallery);
		bigPictureActivity.galleryItemBackground = a.getResourceId(R.styleable.Gallery_android_galleryItemBackground, 0);

		a.recycle();
	}

	@Override
	public int getCount() {
		// A null images list counts as empty, so the gallery shows nothing until images is set.
		return activity.images == null ? 0 : activity.images.size(); 
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {
		// Views are not reused: each call creates a fresh 130 by 130 pixel ImageView.
		ImageView i = new ImageView(activity);

		i.setLayoutParams(new Gallery.LayoutParams(130, 130));

		// getPictureDir can throw NoSdCardException; then no bitmap is set, but the view still
		// gets its background and is returned.
		try {
			Bitmap b = null;
			//本地图片
			String localPicPath = "";
			if("shangcheng".equals(activity.from)){
				localPicPath = YuerzhiApplication.getPictureDir(activity.folder) + File.separator + 
						FileNameUtils.toFileName(activity.images.get(position).toString()) + ".jpg";
				
			}else if("zazhi".equals(activity.from)){
				localPicPath = YuerzhiApplication.getPictureDir(activity.folder) + File.separator + 
						FileNameUtils.toFileName(activity.images.get(position).toString()) + ".jpg";
			}else {
				
				localPicPath = activity.images.get(position).toString().replace("file://", "");
			}
			
			BitmapFactory.Options options = new BitmapFactory.Options(); // 缩略图
			
			int multiples = 1;
			File localFile = new File(localPicPath);
			// If the file is absent the sample size stays 1, and decodeFile returns null, so the
			// view shows only its background.
			if (localFile.exists()) {
				
				// Example: a 40 KB file (40960 bytes) is at least 20480 and below 51200, so
				// inSampleSize is 10 and the bitmap is decoded at about one tenth of its width and
				// height.
				if(localFile.length()<1024*20){ //0-20k
					multiples = 8;
				}else if(localFile.length()<1024*50){ //20-50k
					multiples = 10;
				}else if(localFile.length()<1024*300){ //50-300k
					multiples = 12;
				}else if(localFile.length()<1024*800){ //300-800k
					multiples = 14;
				}else{ //800k 以上
					multiples = 16;
				}
			}
			options.inSampleSize = multiples;

			b = BitmapFactory.decodeFile(localPicPath, options);
			if (b != null) {
				i.setImageBitmap(b); // 按指定大小显示图片
			}
		} catch (NoSdCardException e) {
			
			e.printStackTrace();
		}
		
		i.setBackgroundResource(activity.galleryItemBackground);

		return i;
	}

}
