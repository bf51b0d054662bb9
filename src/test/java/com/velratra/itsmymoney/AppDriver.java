package com.velratra.itsmymoney;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.velratra.itsmymoney.activity.MainActivity;
import com.welvania.navigation.NavigatingFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Drives the app from MainActivity as a user would, for the tests.
 */
public class AppDriver {

	/**
	 * setup runs create, start and resume, so the activity and its first screen exist before any
	 * step of a test.
	 */
	public ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	public MainActivity activity = controller.get();

	public AppDriver() {
		// Runs what setup posted to the main looper, so the home screen is in place.
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets half a second of frames pass and draws each, as a device would, so animations end.
	 */
	public void frames() {
		View decor = activity.getWindow().getDecorView();
		// Each of the 30 steps advances the clock by 16 ms, about 480 ms in all, and draws the
		// decor, since some animations advance only when drawn.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			decor.draw(canvas);
		}
	}

	/**
	 * Has the system recreate the activity, as after a configuration change or process death.
	 */
	public void recreate() {
		controller.recreate();
		activity = controller.get();
		idle();
	}

	public NavigatingFragment top() {
		ArrayList<NavigatingFragment> fragments = activity.getFragments();
		// The last fragment in the activity's list is the one on top. This throws if the list is
		// empty.
		return fragments.get(fragments.size() - 1);
	}

	public String title() {
		return activity.getSupportActionBar().getTitle().toString();
	}

	public <T extends View> T view(int id) {
		// Searches only the top fragment's view, so views in the drawer or in dialogs are not
		// found here.
		return (T) top().getView().findViewById(id);
	}

	public void click(int id) {
		click(view(id));
	}

	public static void click(View view) {
		view.performClick();
		// Idles after the click so that any navigation posted by the handler has finished before
		// the test asserts.
		idle();
	}

	public String nextStartedUri() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Each call consumes one started intent and returns null when none is left. The URI is
		// decoded so tests can compare plain text.
		return intent == null ? null : Uri.decode(intent.getData().toString());
	}
}
