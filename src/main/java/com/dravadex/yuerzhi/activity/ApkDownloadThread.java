/*
 * Downloads the update package from the activity's updateUrl into YuErFan.apk under its cacheDir,
 * on a background thread, in 1 KB chunks. The total size and the running byte count are stored on
 * MainActivity. Progress is reported through sendUpdateMessage with code 0 at the start, 123 after
 * every chunk and 124 at the end; 123 and 124 match the progress and finish cases of MainHandler.
 */
package com.dravadex.yuerzhi.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread {
    final MainActivity activity;

    ApkDownloadThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.activity.updateUrl).openConnection();
            InputStream inStream = conn.getInputStream();
            this.activity.apkLength = conn.getContentLength();
            FileOutputStream outStream = new FileOutputStream(new File(this.activity.cacheDir + "/YuErFan.apk"));
            byte[] buffer = new byte[1024];
            this.activity.downloadedLength = 0;
            MainActivity.sendUpdateMessage(this.activity, 0);
            while (true) {
                int len = inStream.read(buffer);
                if (len == -1) {
                    break;
                }
                outStream.write(buffer, 0, len);
                this.activity.downloadedLength += len;
                MainActivity.sendUpdateMessage(this.activity, 123);
            }
            inStream.close();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line sits after the try block, so 124 goes out even when the download failed.
        MainActivity.sendUpdateMessage(this.activity, 124);
    }
}
