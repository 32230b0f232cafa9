package com.tt.animals.activity;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

/**
 * Starts the app under Robolectric, its host here: LogoActivity, then each screen the app opens, followed
 * from its intent. Prints each screen's name and writes target/<name>.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// The host's part: the player knows the app's media.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Activity lScreen = Robolectric.buildActivity(LogoActivity.class).setup().get();
		while (lScreen != null) {
			show(lScreen);
			lScreen = next(lScreen);
		}
	}

	private static void show(Activity pScreen) throws Exception {
		String lName = pScreen.getClass().getSimpleName().replace("Activity", "");
		System.out.println(lName);
		shadowOf(Looper.getMainLooper()).idle();
		View lView = pScreen.getWindow().getDecorView();
		Bitmap lBitmap = Bitmap.createBitmap(lView.getWidth(), lView.getHeight(), Bitmap.Config.ARGB_8888);
		lView.draw(new Canvas(lBitmap));
		try (FileOutputStream lOut = new FileOutputStream("target/" + lName + ".png")) {
			lBitmap.compress(Bitmap.CompressFormat.PNG, 100, lOut);
		}
	}

	/**
	 * The screen that pScreen opens within its time, built from its intent; null when it opens none.
	 */
	private static Activity next(Activity pScreen) throws Exception {
		for (int i = 0; i < 100; i++) {
			Intent lIntent = shadowOf(pScreen).getNextStartedActivity();
			if (lIntent != null) {
				Class<? extends Activity> lClass = Class.forName(lIntent.getComponent().getClassName()).asSubclass(Activity.class);
				return Robolectric.buildActivity(lClass, lIntent).setup().get();
			}
			// The logo's worker thread sleeps in real time, the splash's handler in looper time.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		return null;
	}
}
