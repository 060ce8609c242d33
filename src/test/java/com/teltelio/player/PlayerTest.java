/*
 * Checks that Player plays the sound it loaded through its static SoundPool, and that init after
 * release builds a fresh pool that still plays.
 */
package com.teltelio.player;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.media.SoundPool;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private static final int SOUND = 0x7f0b0001;

	@Test
	public void playsTheSoundItLoaded() {
		Player player = new Player();
		player.init(RuntimeEnvironment.getApplication(), SOUND);
		player.playSound();
		// Robolectric's SoundPool shadow records each played resource, so the same number that was
		// given to init must show up here.
		assertTrue(shadowOf(Player.mPlayer).wasResourcePlayed(SOUND));
		player.release();
	}

	@Test
	public void initAfterReleaseLoadsANewPool() {
		Player player = new Player();
		player.init(RuntimeEnvironment.getApplication(), SOUND);
		// The first pool is kept so the test can show that the second init replaced it rather than
		// reusing it.
		SoundPool released = Player.mPlayer;
		player.release();
		player.init(RuntimeEnvironment.getApplication(), SOUND);
		player.playSound();
		assertNotSame(released, Player.mPlayer);
		assertTrue(shadowOf(Player.mPlayer).wasResourcePlayed(SOUND));
		player.release();
	}
}
