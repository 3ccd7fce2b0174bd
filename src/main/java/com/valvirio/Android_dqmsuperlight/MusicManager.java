package com.valvirio.Android_dqmsuperlight;

import android.content.Context;
import android.media.AudioManager;

public class MusicManager {

	/**
	 * Whether music is playing on the device right now.
	 */
	public static boolean isMusicActive() {
		AudioManager am = (AudioManager) Monsters.getContext().getSystemService(Context.AUDIO_SERVICE);
		return am.isMusicActive();
	}
}
