package com.tt.animals.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.tt.android.framework.SoundManager;
import com.tt.animals.app.status.ApplicationStatus;

/**
 * What the tests share: the host's part and a fresh process for each test, and ways to follow the app.
 */
final class Host {

	static void reset() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		declared(SoundManager.class, "mObjSound").set(null, null);
		declared(ApplicationStatus.class, "mObjStatus").set(null, null);
	}

	static Object field(Object pObj, String pName) throws Exception {
		return declared(pObj.getClass(), pName).get(pObj);
	}

	private static Field declared(Class<?> pClass, String pName) throws Exception {
		Field lField = pClass.getDeclaredField(pName);
		lField.setAccessible(true);
		return lField;
	}

	static MediaPlayer player(String pName) throws Exception {
		return (MediaPlayer) field(SoundManager.getInstance(null), pName);
	}

	/**
	 * The screen pFrom started last, built from its intent as the system would.
	 */
	static <T extends Activity> ActivityController<T> opened(Activity pFrom, Class<T> pClass) {
		Intent lIntent = shadowOf(pFrom).getNextStartedActivity();
		assertEquals(pClass.getName(), lIntent.getComponent().getClassName());
		return Robolectric.buildActivity(pClass, lIntent).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits in real time for the app's own threads, running what they post to the UI thread.
	 */
	static void waitFor(Callable<Boolean> pCondition) throws Exception {
		for (int i = 0; i < 500; i++) {
			idle();
			if (pCondition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
