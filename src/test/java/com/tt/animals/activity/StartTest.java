/*
 * Follows the launch path from logo to splash to menu twice: once with sound on, and once after
 * turning it off. Each pass checks which resource the background player loaded and whether it
 * plays on the menu.
 */
package com.tt.animals.activity;

import static com.tt.animals.activity.Host.opened;
import static com.tt.animals.activity.Host.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.os.Looper;

import com.tt.animals.app.status.ApplicationStatus;

@RunWith(HostRunner.class)
public class StartTest {

	@Test
	public void logoThenSplashThenMenuWithTheMusicPlayingUnlessSoundIsOff() throws Exception {
		for (boolean lSound : new boolean[] { true, false }) {
			Host.reset();
			if (!lSound) {
				// changeSoundStatus flips the flag, which is on after reset.
				ApplicationStatus.getInstance().changeSoundStatus();
			}
			LogoActivity lLogo = Robolectric.buildActivity(LogoActivity.class).setup().get();
			lLogo.onBackPressed();
			// The logo finishes from its own thread in real time, so waitFor polls for it even
			// after back.
			Host.waitFor(() -> lLogo.isFinishing());
			ActivityController<SplashActivity> lSplash = opened(lLogo, SplashActivity.class);
			// The splash waits in looper time, so advancing by SCREEN_TIMEOUT opens the menu.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Integer.parseInt(lLogo.getString(R.string.SCREEN_TIMEOUT))));
			assertTrue(lSplash.get().isFinishing());
			lSplash.pause();
			opened(lSplash.get(), MenuActivity.class);
			assertEquals(R.raw.background, shadowOf(player("mObjBGPlayer")).getSourceResId());
			// The player exists in both passes and plays only when sound is on.
			assertEquals(lSound, player("mObjBGPlayer").isPlaying());
		}
	}
}
