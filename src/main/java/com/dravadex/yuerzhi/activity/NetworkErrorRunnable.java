/*
 * Posted by LoadMagazineThread when the server fetch throws or returns no rows. onlineList may
 * still be null on the first load, which is why it is null-checked before its size is read.
 */
package com.dravadex.yuerzhi.activity;

import android.widget.Toast;

import com.dravadex.yuerzhi.R;

final class NetworkErrorRunnable implements Runnable {

	final LoadMagazineThread loader;
	
	NetworkErrorRunnable(LoadMagazineThread loader){
		this.loader = loader;
	}
	
	@Override
	public void run() {

		// 网络连接失败
		// 如果有列表在上显示，就作提示，否则显示连接失败
		if (loader.activity.onlineList != null && loader.activity.onlineList.size() > 0) {

			Toast.makeText(loader.activity.context, R.string.wangluolianjieshibai, Toast.LENGTH_SHORT)
					.show();

		} else {
			loader.activity.onConnectionFailed();
		}

	}

}
