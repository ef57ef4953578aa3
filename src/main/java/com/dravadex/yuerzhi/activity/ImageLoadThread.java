/*
 * Loads one full-size picture for BigPictureActivity. It starts the shared ImageDownloader, sleeps
 * one second, and then blocks on the result. It stores the result in the bitmaps slot for its
 * position and, if the result is not null, posts ImageSetRunnable to show it.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravadex.yuerzhi.base.net.ImageDownloader;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

final class ImageLoadThread extends Thread{

	final BigPictureActivity activity;
	Context context;
	String url;
	int position;
	ImageView target;
	
	public ImageLoadThread(BigPictureActivity activity, Context context, 
			ImageView target, String url, int position){
	    super();
	    this.activity = activity;
		this.context = context;
	    this.url = url;
	    this.target = target;
	    this.position = position;
	}
	@Override
	public void run() {
		super.run();
		
		Future<Bitmap> future = ImageDownloader.getInstance().loadBitmap(context, url);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		try {
			// The slot is written whether or not the page still exists; a null result leaves the
			// view on its placeholder and posts nothing.
			activity.bitmaps[position] = future.get();
			if(activity.bitmaps[position] != null){
				activity.handler.post(new ImageSetRunnable(this));
			}
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
	
	
}
