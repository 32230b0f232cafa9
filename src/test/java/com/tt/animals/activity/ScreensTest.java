/*
 * Opens the animal and bird screens, either from the menu or straight from an intent with FINISH,
 * and checks them under native graphics by drawing and touching them. screen() walks one screen's
 * whole path. It checks the gallery's contents and item width, then the pixels drawn for the
 * selected image. Next, a tap plays the sound and runs one animation cycle on the app's own
 * threads, and a gallery click then swaps the sprite. Host.waitFor polls in real time for those
 * threads while idling the main looper, and the views' private fields are read by reflection. The
 * remaining tests cover measuring, closing and back, the rating dialog after three cycles, and the
 * shared analytics tracker.
 */
package com.tt.animals.activity;

import static com.tt.animals.activity.Host.field;
import static com.tt.animals.activity.Host.idle;
import static com.tt.animals.activity.Host.opened;
import static com.tt.animals.activity.Host.player;
import static com.tt.animals.activity.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Gallery;

import com.google.android.gms.analytics.Tracker;
import com.tt.android.framework.Const;
import com.tt.android.framework.SoundManager;
import com.tt.android.framework.TTGoogleAnalytics;
import com.tt.animals.app.status.ApplicationStatus;
import com.tt.animals.view.TTAnimalMainView;
import com.tt.animals.view.TTBridMainView;

import javax.microedition.lcdui.game.Sprite;

/**
 * The animal and bird screens, opened from the menu.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

	@Before
	public void setUp() throws Exception {
		// Clears the singletons, so players and the rate-me count start fresh for each test.
		Host.reset();
	}

	@Test
	public void animalsShowTheLionAndPlayItsSoundAndOneCycle() throws Exception {
		// The two tests differ only in the button, the screen class, and the image and sound
		// tables passed in.
		screen(R.id.BTN_ANIMAL, AnimalActivity.class, Const.ANIMAL_IMAGE_URL, Const.SOUND_URL_ANIMAL);
	}

	@Test
	public void birdsShowThePeacockAndPlayItsSoundAndOneCycle() throws Exception {
		screen(R.id.BTN_BIRD, BridActivity.class, Const.BIRD_IMAGE_URL, Const.SOUND_URL_BIRD);
	}

	/**
	 * pImages and pSounds are indexed by gallery position; the test uses entries 2 and 0.
	 */
	private void screen(int pButton, Class<? extends Activity> pClass, int[] pImages, int[] pSounds) throws Exception {
		MenuActivity lMenu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		lMenu.findViewById(pButton).performClick();
		ActivityController<? extends Activity> lScreen = opened(lMenu, pClass);
		// Runs the work that setup left on the main looper before the gallery and view are read.
		idle();
		Gallery lGallery = lScreen.get().findViewById(R.id.GALLERY);
		assertEquals(6, lGallery.getAdapter().getCount());
		// Robolectric's screen is 320 pixels wide
		assertEquals(170, lGallery.getAdapter().getView(0, null, lGallery).getLayoutParams().width);
		// The gallery starts on position 2, and the view first shows image 2 of the table.
		assertEquals(2, lGallery.getSelectedItemPosition());
		View lView = lScreen.get().findViewById(R.id.CUSTOM_VIEW);
		// shows() searches the drawn pixels for the image's corner colour, so each image must
		// carry a colour the screen shows nowhere else.
		assertTrue(shows(lView, pImages[2]));

		tap(lView);
		// The player is made off the main thread, so the null check is part of the wait and not a
		// separate assertion.
		waitFor(() -> player("mObjPlayer") != null && player("mObjPlayer").isPlaying());
		// The sound loaded is the one at the same index as the image.
		assertEquals(pSounds[2], shadowOf(player("mObjPlayer")).getSourceResId());
		// The animation flag is already set while the sound plays; it clears when the cycle ends.
		assertTrue((Boolean) field(lView, "mAnimateAnimals"));
		waitFor(() -> !(Boolean) field(lView, "mAnimateAnimals"));
		// The count rises after the flag clears, so it needs its own wait; one finished cycle adds
		// exactly one.
		waitFor(() -> ApplicationStatus.getInstance().getRateMeCount() == 1);
		// A finished cycle leaves the sprite back on sequence index 0.
		assertEquals(0, ((Sprite) field(lView, "mObjAnimalSprite")).getFrame());
		assertEquals(1, ApplicationStatus.getInstance().getRateMeCount());

		lGallery.performItemClick(null, 0, 0);
		// The sprite field is read again after the click, because choosing item 0 sets up the view
		// for image 0.
		Sprite lSprite = (Sprite) field(lView, "mObjAnimalSprite");
		BitmapFactory.Options lOptions = new BitmapFactory.Options();
		// inScaled false decodes at the file's own pixel size, so the width compares directly with
		// the sprite's frame width.
		lOptions.inScaled = false;
		// The strip for image 0 is exactly two frames wide.
		assertEquals(BitmapFactory.decodeResource(lView.getResources(), pImages[0], lOptions).getWidth(), 2 * lSprite.getWidth());
		assertTrue(shows(lView, pImages[0]));
		// centred at any screen width, Robolectric's 320 included
		assertEquals((lView.getWidth() - lSprite.getWidth()) / 2, field(lSprite, "mX"));
		lScreen.pause().stop().destroy();
	}

	@Test
	public void screenViewsMeasureShorterInTheModeTheyAreGiven() {
		// A bare Activity serves as the context; the views are measured without any layout.
		Activity lActivity = Robolectric.buildActivity(Activity.class).get();
		int lWidth = MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY);
		for (View lView : new View[] { new TTAnimalMainView(lActivity), new TTBridMainView(lActivity) }) {
			lView.measure(lWidth, MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
			// An exact 400 gives 300, while at most 50 gives 0, so the views pick their height
			// from the mode and not from the size alone.
			assertEquals(300, lView.getMeasuredHeight());
			lView.measure(lWidth, MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));
			assertEquals(0, lView.getMeasuredHeight());
		}
	}

	@Test
	public void screensCloseWithoutFinishAndBackPausesTheMusic() throws Exception {
		for (Class<? extends Activity> lClass : new Class[] { AnimalActivity.class, BridActivity.class }) {
			// Built without the FINISH extra, the screen is already finishing after setup.
			assertTrue(Robolectric.buildActivity(lClass).setup().get().isFinishing());
			ActivityController<? extends Activity> lScreen = Robolectric.buildActivity(lClass, new Intent().putExtra("FINISH", true)).setup();
			SoundManager.getInstance(lScreen.get()).initBGPlayer();
			// The player was made after setup, so it starts only on this second resume.
			lScreen.pause().resume();
			assertTrue(player("mObjBGPlayer").isPlaying());
			// Back both finishes the screen and pauses the music.
			lScreen.get().onBackPressed();
			assertTrue(lScreen.get().isFinishing());
			assertFalse(player("mObjBGPlayer").isPlaying());
			lScreen.pause().stop().destroy();
		}
	}

	@Test
	public void theThirdCompletedCycleOffersTheRating() throws Exception {
		// Built from an intent with FINISH so that it stays open; the count is 0 after reset.
		ActivityController<BridActivity> lScreen = Robolectric.buildActivity(BridActivity.class, new Intent().putExtra("FINISH", true)).setup();
		idle();
		View lView = lScreen.get().findViewById(R.id.CUSTOM_VIEW);
		for (int i = 1; i <= 3; i++) {
			final int lCycle = i;
			// RateMe shows its dialog when the count reaches 3, so taps 1 and 2 leave none, and
			// this check passes on each pass.
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			tap(lView);
			waitFor(() -> !(Boolean) field(lView, "mAnimateAnimals"));
			// Waiting for the count to equal the pass number keeps each tap from starting before
			// the previous cycle has been counted.
			waitFor(() -> ApplicationStatus.getInstance().getRateMeCount() == lCycle);
		}
		AlertDialog lDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lDialog.isShowing());
		// Rate Now starts an ACTION_VIEW intent for MenuActivity.URL from the screen's context.
		lDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent lIntent = shadowOf(lScreen.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lIntent.getAction());
		assertEquals(MenuActivity.URL, lIntent.getDataString());
		lScreen.pause().stop().destroy();
	}

	@Test
	public void screenViewsGoToTheAppTracker() throws Exception {
		MenuActivity lMenu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		Tracker lTracker = ((TTGoogleAnalytics) lMenu.getApplication()).getTracker(TTGoogleAnalytics.TrackerName.APP_TRACKER);
		// The tracker's screen name, the &cd field, holds the activity's full class name once the
		// menu opens.
		assertEquals("com.tt.animals.activity.MenuActivity", lTracker.get("&cd"));
		lMenu.findViewById(R.id.BTN_ANIMAL).performClick();
		ActivityController<AnimalActivity> lScreen = opened(lMenu, AnimalActivity.class);
		idle();
		tap(lScreen.get().findViewById(R.id.CUSTOM_VIEW));
		// A tap on the lion appends its name to the class name.
		assertEquals("com.tt.animals.activity.AnimalActivity - LION", lTracker.get("&cd"));
		// getTracker makes the tracker only on its first call, so the menu and the screen share
		// the same object.
		assertSame(lTracker, ((TTGoogleAnalytics) lMenu.getApplication()).getTracker(TTGoogleAnalytics.TrackerName.APP_TRACKER));
		lScreen.pause().stop().destroy();
	}

	private static void tap(View pView) {
		long lTime = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, sent straight to the view so that no
		// window is needed.
		pView.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pView.dispatchTouchEvent(MotionEvent.obtain(lTime, lTime + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/**
	 * Whether the view, drawn, shows the colour of the given placeholder image.
	 */
	private static boolean shows(View pView, int pImage) {
		// The image's top-left pixel gives the colour to look for.
		int lColour = BitmapFactory.decodeResource(pView.getResources(), pImage).getPixel(0, 0);
		// The view is drawn at its laid-out size into an off-screen bitmap.
		Bitmap lBitmap = Bitmap.createBitmap(pView.getWidth(), pView.getHeight(), Bitmap.Config.ARGB_8888);
		pView.draw(new Canvas(lBitmap));
		int[] lPixels = new int[lBitmap.getWidth() * lBitmap.getHeight()];
		lBitmap.getPixels(lPixels, 0, lBitmap.getWidth(), 0, 0, lBitmap.getWidth(), lBitmap.getHeight());
		// One matching pixel anywhere is enough; its position is not checked.
		for (int lPixel : lPixels) {
			if (lPixel == lColour) {
				return true;
			}
		}
		return false;
	}
}
