/*
 * Tests the electronic fork screen: the frequency slider and the Play button label, the PCM that
 * playback hands to AudioTrack, and whether stopping, resetting and leaving the screen end the
 * writer thread. record() registers a Robolectric audio listener that appends every written
 * buffer, await() polls that buffer from the test thread, and risingCrossings() counts cycles in
 * the collected samples. Call record() before starting playback, or the first buffers are lost.
 */
package com.brabenor.piano.tech.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioTrack;
import android.widget.Button;
import android.widget.SeekBar;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class ElectronicForkTest {
	/** Collects what every audio track is handed from now on (Robolectric drops it after the test). */
	static ByteArrayOutputStream record() {
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		// The listener may run on the playback thread while await reads on the test thread, so
		// both lock the same stream.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			synchronized (written) {
				written.write(data, 0, data.length);
			}
		});
		return written;
	}

	/** Opens the screen as the start screen does. */
	static ActivityController<ElectronicFork> open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = MainActivityTest.click(main, R.id.button_ElectronicFork);
		return Robolectric.buildActivity(ElectronicFork.class, intent).setup();
	}

	/**
	 * Waits until the track has been handed the given number of bytes and returns them.
	 */
	static byte[] await(ByteArrayOutputStream written, int bytes) throws InterruptedException {
		// 500 polls of 10 ms each give up after about five seconds.
		for (int i = 0; i < 500; i++) {
			synchronized (written) {
				if (written.size() >= bytes) {
					return written.toByteArray();
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("only " + written.size() + " bytes written");
	}

	/** Counts the rising zero crossings of 16-bit little-endian PCM samples. */
	static int risingCrossings(byte[] pcm, int samples) {
		int count = 0;
		short previous = 0;
		for (int i = 0; i < samples; i++) {
			// Little-endian: the low byte is masked to 0–255, while the high byte keeps its sign
			// through the shift, so the cast yields the signed 16-bit value.
			short sample = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
			// A crossing needs a strictly negative sample just before it. Because previous starts
			// at 0, a wave that begins at 0 does not count its first cycle.
			if (previous < 0 && sample >= 0) {
				count++;
			}
			previous = sample;
		}
		return count;
	}

	@Test
	public void sliderSetsTonePlayStreamsItAndResetReturnsTo440() throws Exception {
		ElectronicFork fork = open().get();
		Button play = (Button) fork.findViewById(R.id.button_Play);
		SeekBar frequency = (SeekBar) fork.findViewById(R.id.seekBar_Frequency);

		// The numbers fit 420 + progress hertz: progress 25 gives 445, and Reset's 20 gives 440.
		frequency.setProgress(25);
		assertEquals("Play 445", play.getText().toString());

		ByteArrayOutputStream written = record();
		play.performClick();
		assertEquals("Stop 445", play.getText().toString());
		// One second of 8000 Hz 16-bit samples: four 0.25 s chunks.
		byte[] pcm = await(written, 16000);
		int cycles = risingCrossings(pcm, 8000);
		assertTrue("cycles in one second: " + cycles, Math.abs(cycles - 445) <= 4);

		play.performClick();
		assertEquals("Play 445", play.getText().toString());
		// Stop waits for the writer and releases the track before a new one can start.
		assertFalse(fork.m_noiseThread.isAlive());
		assertEquals(AudioTrack.STATE_UNINITIALIZED, fork.audioTrack.getState());

		fork.findViewById(R.id.button_Reset).performClick();
		assertEquals(20, frequency.getProgress());
		assertEquals("Play 440", play.getText().toString());
	}

	@Test
	public void leavingTheScreenStopsTheToneAndLeavingItSilentDoesNotFail() throws Exception {
		// Stopping and destroying the screen without ever playing must not throw.
		open().stop().destroy();

		ActivityController<ElectronicFork> playing = open();
		playing.get().findViewById(R.id.button_Play).performClick();
		// stop() alone, without destroy, must already end the playing thread.
		playing.stop();
		assertFalse(playing.get().m_noiseThread.isAlive());
	}
}
