/*
 * Drives the menu and settings screens under HostRunner. Each test starts from a cleared process
 * through Host.reset, so the sound and status singletons carry nothing over from earlier tests.
 * Most tests build the menu through menu(), click views by id, and then check three things:
 * ApplicationStatus, the drawable behind a button, and the players read by reflection. They also
 * check the intents the screen starts. The last two tests call onActivityResult and the
 * interstitial wrapper directly instead of going through clicks.
 */
package com.tt.animals.activity;

import static com.tt.animals.activity.Host.field;
import static com.tt.animals.activity.Host.idle;
import static com.tt.animals.activity.Host.opened;
import static com.tt.animals.activity.Host.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowView;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.tt.android.framework.AdmobInterstitialAds;
import com.tt.android.framework.SoundManager;
import com.tt.animals.app.status.ApplicationStatus;

/**
 * The menu's buttons, its back and ad handling, and the settings screen.
 */
@RunWith(HostRunner.class)
public class MenuTest {

	@Before
	public void setUp() throws Exception {
		// Without this, the SoundManager and ApplicationStatus singletons left by an earlier test
		// would keep their players, sound flag and counters.
		Host.reset();
	}

	/**
	 * A menu with the background music made, as the splash screen does before it.
	 */
	private static ActivityController<MenuActivity> menu() {
		ActivityController<MenuActivity> lMenu = Robolectric.buildActivity(MenuActivity.class).setup();
		// setup already ran onResume before any player existed. The pause and resume below give
		// the menu a second resume with the player in place, and later assertions rely on the
		// music playing after it.
		SoundManager.getInstance(lMenu.get()).initBGPlayer();
		return lMenu.pause().resume();
	}

	@Test
	public void helpOpensAboutWhoseBackReopensTheMenu() {
		MenuActivity lMenu = menu().get();
		lMenu.findViewById(R.id.BTN_HELP).performClick();
		AboutActivity lAbout = opened(lMenu, AboutActivity.class).get();
		// innerText gathers the text of every view in the window, so the help text only has to
		// appear somewhere on the screen.
		assertTrue(ShadowView.innerText(lAbout.getWindow().getDecorView()).contains("Tap it to hear it"));
		lAbout.onBackPressed();
		assertTrue(lAbout.isFinishing());
		// Back on the about screen both finishes it and starts a menu; opened fails unless the
		// next started intent names MenuActivity.
		opened(lAbout, MenuActivity.class);
	}

	@Test
	public void soundButtonFlipsTheFlagTheImageAndTheMusic() throws Exception {
		View lButton = menu().get().findViewById(R.id.BTN_SOUND);
		// The music plays here only because menu() resumed after making the player.
		assertTrue(player("mObjBGPlayer").isPlaying());
		lButton.performClick();
		assertFalse(ApplicationStatus.getInstance().getSoundStatus());
		// getCreatedFromResId reports which drawable resource the background was loaded from, so
		// the image swap is checked without comparing pixels.
		assertEquals(R.drawable.sound_off, shadowOf(lButton.getBackground()).getCreatedFromResId());
		assertFalse(player("mObjBGPlayer").isPlaying());
		lButton.performClick();
		assertTrue(ApplicationStatus.getInstance().getSoundStatus());
		assertEquals(R.drawable.sound_on, shadowOf(lButton.getBackground()).getCreatedFromResId());
		assertTrue(player("mObjBGPlayer").isPlaying());
	}

	@Test
	public void settingsFlipTheFlagAndImageAndResumeTheMusicWhenClosed() throws Exception {
		ActivityController<SettingActivity> lSettings = Robolectric.buildActivity(SettingActivity.class).setup();
		// The player is made after setup and gets no second resume, so it has not been started.
		SoundManager.getInstance(lSettings.get()).initBGPlayer();
		View lButton = lSettings.get().findViewById(R.id.BTN_SOUND);
		lButton.performClick();
		assertFalse(ApplicationStatus.getInstance().getSoundStatus());
		assertEquals(R.drawable.sound_off, shadowOf(lButton.getBackground()).getCreatedFromResId());
		lButton.performClick();
		assertEquals(R.drawable.sound_on, shadowOf(lButton.getBackground()).getCreatedFromResId());
		// Turning sound back on inside settings changes the flag and the image but leaves the
		// music off while the screen is open.
		assertFalse(player("mObjBGPlayer").isPlaying());
		// Closing the settings screen is what starts the music again.
		lSettings.pause().stop().destroy();
		assertTrue(player("mObjBGPlayer").isPlaying());
	}

	@Test
	public void likeOpensThePageAndPlusOneHoldsTheStoreUrl() throws Exception {
		MenuActivity lMenu = menu().get();
		// PlusOneButton keeps the URL given to initialize in mUrl, read here by reflection, so
		// this checks that the menu hands it MenuActivity.URL.
		assertEquals(MenuActivity.URL, field(lMenu.findViewById(R.id.plus_one_button), "mUrl"));
		lMenu.findViewById(R.id.BTN_FB_LIKE).performClick();
		// getNextStartedActivity hands back the next intent the menu recorded, so the like button
		// must start this view intent itself.
		Intent lIntent = shadowOf(lMenu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lIntent.getAction());
		assertEquals("https://www.facebook.com/pages/Sample-Page/000000000000000", lIntent.getDataString());
	}

	@Test
	public void backOnTheMenuEndsTheAppThroughTheExitScreen() throws Exception {
		ActivityController<MenuActivity> lMenu = menu();
		lMenu.get().onBackPressed();
		assertTrue(lMenu.get().isFinishing());
		// Pausing the menu before the exit screen is built lets the menu stop the music; the last
		// assertion checks that it stays off.
		lMenu.pause();
		Activity lExit = opened(lMenu.get(), ExitActivity.class).get();
		lExit.onBackPressed();
		// ExitActivity ignores back, so it stays open until its timer runs.
		assertFalse(lExit.isFinishing());
		// Advancing the main looper by SCREEN_TIMEOUT milliseconds runs the finish that
		// ExitActivity.onCreate posted; any shorter step would leave it open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Integer.parseInt(lExit.getString(R.string.SCREEN_TIMEOUT))));
		assertTrue(lExit.isFinishing());
		assertFalse(player("mObjBGPlayer").isPlaying());
	}

	@Test
	public void theFourthReturnFromAScreenAsksVservForAnAd() {
		ActivityController<MenuActivity> lMenu = menu();
		// Four trips out and back: odd i clicks the bird button and even i the animal button, so
		// both screens count toward the same return counter.
		for (int i = 1; i <= 4; i++) {
			// This is checked before each click, so after the first three returns nothing has been
			// logged under that tag.
			assertTrue(ShadowLog.getLogsForTag("VservManager").isEmpty());
			lMenu.get().findViewById(i % 2 == 0 ? R.id.BTN_ANIMAL : R.id.BTN_BIRD).performClick();
			idle();
			// pause, stop, restart, resume walk the menu through a return from the screen it
			// opened; that screen itself is never built.
			lMenu.pause().stop().restart().resume();
		}
		assertTrue(ShadowLog.getLogsForTag("VservManager").get(0).msg.startsWith("displayAd"));
		// Once the ad is requested on the fourth return, the display counter is back at 0.
		assertEquals(0, ApplicationStatus.getInstance().getAddDisplayCount());
	}

	@Test
	public void adResult888ClosesTheMenuAtItsEndOrWithoutData() {
		MenuActivity lMenu = menu().get();
		// Request code 888 with showAt "start" leaves the menu open.
		lMenu.onActivityResult(888, Activity.RESULT_OK, new Intent().putExtra("showAt", "start"));
		assertFalse(lMenu.isFinishing());
		lMenu.onActivityResult(888, Activity.RESULT_OK, new Intent().putExtra("showAt", "End"));
		assertTrue(lMenu.isFinishing());
		// A fresh menu is needed because the first one is already finishing; a cancelled result
		// with no intent closes it too.
		MenuActivity lOther = menu().get();
		lOther.onActivityResult(888, Activity.RESULT_CANCELED, null);
		assertTrue(lOther.isFinishing());
	}

	@Test
	public void theInterstitialLoadsOnTheFifthCallOnly() throws Exception {
		AdmobInterstitialAds lAds = new AdmobInterstitialAds(menu().get());
		// The wrapper's InterstitialAd is read by reflection; isLoading tells whether a load is
		// under way.
		InterstitialAd lAd = (InterstitialAd) field(lAds, "mObjInterstitialAd");
		// The first four showAds calls start no load and the fifth does, so the wrapper counts
		// calls before it loads.
		for (int i = 1; i <= 4; i++) {
			lAds.showAds();
			assertFalse(lAd.isLoading());
		}
		lAds.showAds();
		assertTrue(lAd.isLoading());
	}
}
