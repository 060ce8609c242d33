/*
 * Plays one sound from a SoundPool that every Player shares through static fields: init loads it,
 * playSound plays it, release frees it.
 */
package com.teltelio.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Player {
	static SoundPool mPlayer;
	static int soundId;

	/**
	 * Call only once
	 * 
	 * @param context
	 * @param soundResId
	 *            R.raw.sound
	 */
	public void init(Context context, int soundResId) {
		if (mPlayer == null) {
			// 实例化soundPool
			mPlayer = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);
			soundId = mPlayer.load(context, soundResId, 1);
		}
		try {
			// SoundPool loads asynchronously, so this pause gives the sound time to load before a
			// first playSound.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void playSound() {
		if (mPlayer != null && soundId > 0)
			mPlayer.play(soundId, 1, 1, 0, 0, 1);
	}

	public void release() {
		if(mPlayer != null)
			mPlayer.release();
		// Cleared so a later init builds a new pool.
		mPlayer = null;
	}
}
