/*
 * Checks that IOController logs what it sends and that one receive returns a 1024-byte buffer, all
 * zero here.
 */
package com.teltelio.pin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IOControllerTest {

	@Test
	public void logsSentDataAndReceivesOneBuffer() throws Exception {
		IOController io = IOController.getInstance(new Handler(Looper.getMainLooper()));
		io.sendData("PING".getBytes());
		assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("send data=PING")));
		// new byte[1024] is all zeros, so this expects a full-size buffer with nothing filled in.
		assertArrayEquals(new byte[1024], io.executorRecvTask());
	}
}
