package com.dravadex.yuerzhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the app's launcher activity in Robolectric with the stand-in server, lets it
 * run (a second launch shows the issues downloaded by the first), and saves a picture of the
 * screen after each launch as target/start1.png and target/start2.png. Not named like a test: run
 * it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Device.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int launchNo = 1; launchNo <= 2; launchNo++) {
			ActivityController<Activity> controller = Robolectric.buildActivity(
					(Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
			Device.run(8000);
			View root = controller.get().getWindow().getDecorView().getRootView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/start" + launchNo + ".png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("screen saved as target/start" + launchNo + ".png");
			controller.pause().stop().destroy();
		}
		Device.stop();
	}
}
