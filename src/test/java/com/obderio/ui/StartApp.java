/*
 * Launches the manifest's launcher activity under Robolectric with native graphics, waits until
 * either the home list or the refresh button shows, prints each row's title or a note about the
 * refresh screen, then saves the whole window as a PNG.
 */
package com.obderio.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's launcher activity with Robolectric as its host, prints the rows the home tab
 * shows and draws the screen to target/home.png. Run by the README's start command, not by the
 * test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The class comes from JobsTest.launcher's manifest query, so changing the launcher needs
		// no edit here.
		Activity home = Robolectric.buildActivity(
				Class.forName(JobsTest.launcher()).asSubclass(Activity.class))
				.setup().get();
		JobsTest.await(() -> home.findViewById(R.id.list_home) != null
				|| home.findViewById(R.id.button1) != null);
		ListView list = home.findViewById(R.id.list_home);
		// The null check ends the loop at once when only the refresh screen showed.
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			System.out.println("row " + i + ": " + JobsTest.row(list, i, R.id.tv_home_title));
		}
		if (list == null) {
			System.out.println("网络没有连接: the refresh screen shows");
		}
		View screen = home.getWindow().getDecorView();
		// The bitmap takes the decor view's size so the whole window is drawn, status area
		// included.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist; FileOutputStream does not create folders.
		try (OutputStream out = new FileOutputStream("target/home.png")) {
			// PNG is lossless, so Android ignores the quality argument of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen drawn to target/home.png");
	}
}
