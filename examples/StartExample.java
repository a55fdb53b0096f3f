// The README's start command: Robolectric is the host the app runs on. This starts the mobile API
// stand-in, points AppConstants' four URLs at it, gives the device a connected network, launches
// SplashActivity and leaves a picture of its screen in target/start.png.
// Run: mvn -B -q test -Dtest=StartExample
package com.velvero.careesmanew;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

	@Test
	public void start() throws Exception {
		System.out.println("Mobile API stand-in at " + TestDevice.online().baseUrl());
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestDevice.idle();

		View screen = splash.getWindow().getDecorView();
		// setup has laid out the decor view, so its size is not zero; createBitmap throws on a
		// zero width or height.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream creates no directories, so target must already exist.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/start.png");
	}
}
