/*
 * Creates a streaming AudioTrack on the music stream for mono 16-bit PCM at 44100 Hz with a
 * 512-byte buffer, and keeps the context it was given.
 */
package com.tt.android.framework;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioSoundManager {
	Context mCon;
	AudioTrack audioTrack;

	public AudioSoundManager(Context con) {

		mCon = con;
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT, 512, AudioTrack.MODE_STREAM);

	}

}
