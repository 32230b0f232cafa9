/*
 * Lazily created singleton that owns two MediaPlayers: a looping background track at half volume,
 * and one short-lived player shared by animal and bird sounds. Each effect call releases any held
 * effect before creating the next one, so at most one effect plays, and that player releases
 * itself on completion. Play calls do nothing when ApplicationStatus reports sound off, and
 * initBGPlayer must run before playBGSound can start anything.
 */
package com.tt.android.framework;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;

import com.tt.animals.activity.R;
import com.tt.animals.app.status.ApplicationStatus;

public class SoundManager {
	private static SoundManager mObjSound;
	
	private final Context mObjContext;

	private MediaPlayer mObjPlayer;
	private MediaPlayer mObjBGPlayer;

	/**
	 * Only the first call's context is kept; later arguments are ignored because the stored
	 * instance is returned.
	 */
	public static SoundManager getInstance(Context pObjContext) {
		if (mObjSound == null) {
			mObjSound = new SoundManager(pObjContext);
		}
		return mObjSound;
	}

	private SoundManager(Context pObjContext) {
		mObjContext = pObjContext;
	}

	// Initialize background player
	public void initBGPlayer() {
		// Repeated calls keep the existing player, so the background track is created once.
		if (mObjBGPlayer == null) {
			mObjBGPlayer = MediaPlayer.create(mObjContext, R.raw.background);
			mObjBGPlayer.setLooping(true);

			mObjBGPlayer.setVolume(0.5f, 0.5f);
		}
	}

	// Play Background sound
	public void playBGSound() {
		if (ApplicationStatus.getInstance().getSoundStatus() && mObjBGPlayer != null) {
			if (!mObjBGPlayer.isPlaying()) {
				mObjBGPlayer.start();
			}
		}
	}

	// Stop Background sound
	public void stopBGSound() {
		if (mObjBGPlayer != null && mObjBGPlayer.isPlaying()) {
			// Pausing keeps the playback position, so a later start in playBGSound resumes from
			// the same point.
			mObjBGPlayer.pause();
		}
	}

	public void playAnimalSound(int INDEX) {
		if (ApplicationStatus.getInstance().getSoundStatus()) {
			try {
				if (mObjPlayer != null) {
					// Releasing first stops the previous effect and frees it; the completion
					// listener may already have cleared the field.
					mObjPlayer.release();
					mObjPlayer = null;
				}

				// INDEX must be 0 to 5 to match the six sounds. An out-of-range index, or a null
				// from create failing, throws inside the try and is only logged.
				mObjPlayer = MediaPlayer.create(mObjContext, Const.SOUND_URL_ANIMAL[INDEX]);

				mObjPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// The listener releases through the field rather than mp, so a player
						// already replaced by a newer call is not released here.
						if (mObjPlayer != null) {
							mObjPlayer.release();
							mObjPlayer = null;
						}
					}
				});

				if (mObjPlayer != null) {
					mObjPlayer.start();
				}
			} catch (Exception e) {
				Log.w("IllegalStateException -> ", e.toString());
			}
		}
	}

	public void playBirdSound(int INDEX) {
		if (ApplicationStatus.getInstance().getSoundStatus()) {
			
			if (mObjPlayer != null) {
				mObjPlayer.release();
				mObjPlayer = null;
			}

			try {
				mObjPlayer = MediaPlayer.create(mObjContext, Const.SOUND_URL_BIRD[INDEX]);

				mObjPlayer.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						if (mObjPlayer != null) {
							mObjPlayer.release();
							mObjPlayer = null;
						}
					}
				});

				if (mObjPlayer != null) {
					mObjPlayer.start();
				}
			} catch (Exception e) {
				Log.w("IllegalStateException -> ", e.toString());
			}
		}
	}

	// Stop animal sound
	public void stopAnimalSound() {
		stopSound();
	}

	// Stop bird sound
	public void stopBirdSound() {
		stopSound();
	}

	public void stopSound() {
		// A finished effect has already released itself and cleared the field, so only a player
		// still playing is stopped here.
		if (mObjPlayer != null && mObjPlayer.isPlaying()) {
			try {
				mObjPlayer.stop();
				mObjPlayer.release();
				mObjPlayer = null;
			} catch (IllegalStateException e) {
				Log.w("Exception -> ", e.toString());
			}
		}
	}
}
