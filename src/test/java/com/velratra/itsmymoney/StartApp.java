/*
 * Runs as a JUnit test under Robolectric to start MainActivity, print its action bar title and
 * save a PNG of the first drawn screen. The output path comes from the screenshot system property,
 * defaulting to target/start.png.
 */
package com.velratra.itsmymoney;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.velratra.itsmymoney.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android's launcher would and writes its first screen to target/start.png.
 * Not a test: README's start command runs it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * The native graphics mode above makes decor.draw paint real pixels into the bitmap.
	 */
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs posted work, such as fragment transactions, so the first screen is in place before
		// drawing.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());

		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The same property lookup is repeated below so the printed path matches the file written.
		FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "target/start.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen: " + System.getProperty("screenshot", "target/start.png"));
	}
}
