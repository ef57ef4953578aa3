/*
 * Posted when the device is offline and the database holds no cached collections; it tells the
 * activity the connection failed.
 */
package com.dravadex.yuerzhi.activity;

final class LoadFailRunnable implements Runnable {

	final LoadMagazineThread loader;
	
	LoadFailRunnable(LoadMagazineThread loader){
		this.loader = loader;
	}
	
	@Override
	public void run() {

		loader.activity.onConnectionFailed();

	}

}
