package com.brabenor.piano.tech.pro;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

public class ElectronicFork extends Activity {
	private final double duration = 0.25; // seconds
	private final int sampleRate = 8000;
	/**
	 * 0.25 s at 8000 Hz gives 2000 samples, so the 16-bit mono buffer below holds 4000 bytes.
	 */
	private final int numSamples = (int) (duration * sampleRate);
	private final double sample[] = new double[numSamples];
	private double freqOfTone = 440; // hz
	private final byte generatedSnd[] = new byte[2 * numSamples];

	private SeekBar m_Frequency;
	private Button m_Play;
	AudioTrack audioTrack;
	private volatile boolean m_stop = false;
	private boolean b_Play_Stop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.electronicfork);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		m_Play = (Button) findViewById(R.id.button_Play);
		m_Frequency = (SeekBar) findViewById(R.id.seekBar_Frequency);

		b_Play_Stop = false;
		m_Frequency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// The slider offset is 420 Hz, so progress 20 gives the 440 Hz default.
				freqOfTone = progress + 420;
				if (b_Play_Stop) {
					m_Play.setText("Stop "
							+ String.format("%d", (int) freqOfTone));
				} else {
					m_Play.setText("Play "
							+ String.format("%d", (int) freqOfTone));
				}
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping through the Play button only while playing avoids touching audioTrack, which is
		// null until start() has run, and leaves the button reading "Play" for the return.
		if (b_Play_Stop) {
			onClickPlay(m_Play);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent i = new Intent(this, MainActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			break;

		default:
			break;
		}
		return true;
	}

	public void onClickReset(View v) {
		if (b_Play_Stop) {
			m_Play.setText(getResources().getString(R.string.Stop) + " 440");
		} else {
			m_Play.setText(getResources().getString(R.string.Play) + " 440");
		}
		freqOfTone = 440; // hz
		// Setting progress 20 restores 440 Hz and, if the progress changed, relabels the button
		// through the listener.
		m_Frequency.setProgress(20);
	}

	public void onClickPlay(View v) {
		b_Play_Stop = !b_Play_Stop;
		if (b_Play_Stop) {
			m_Play.setText("Stop " + String.format("%d", (int) freqOfTone));
			start();
		} else {
			m_Play.setText("Play " + String.format("%d", (int) freqOfTone));
			stop();
		}
	}

	// -------------------------------------------
	// Thread that keeps generating the tone and
	// streaming it to the audio track until stopped.
	Thread m_noiseThread;
	Runnable m_noiseGenerator = new Runnable() {
		@Override
		public void run() {
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			while (!m_stop) {
				// The tone is regenerated on every pass, so a slider change is heard from the next
				// 0.25 s chunk onward.
				genTone();
				audioTrack.write(generatedSnd, 0, generatedSnd.length);
			}
		}
	};

	void start() {
		m_stop = false;
		genTone();

		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
				AudioFormat.CHANNEL_OUT_DEFAULT, AudioFormat.ENCODING_PCM_16BIT,
				generatedSnd.length, AudioTrack.MODE_STREAM);
		audioTrack.play();
		m_noiseThread = new Thread(m_noiseGenerator);
		m_noiseThread.start();
	}

	void stop() {
		// The flag is set first so the writer loop ends after its current write. The writer is
		// waited for, so it can't go on into the next track, and the stopped track is released.
		m_stop = true;
		audioTrack.stop();
		try {
			m_noiseThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		audioTrack.release();
	}

	void genTone() {
		for (int i = 0; i < numSamples; ++i) {
			// The period in samples is sampleRate / freqOfTone, so 440 Hz gives about 18.18
			// samples per cycle. Each 2000-sample chunk restarts at phase zero, and at 440 Hz it
			// holds exactly 110 cycles.
			sample[i] = Math.sin(2 * Math.PI * (i) / (sampleRate / freqOfTone));
		}

		// convert to 16 bit pcm sound array
		// assumes the sample buffer is normalised.
		int idx = 0;
		for (final double dVal : sample) {
			// scale to maximum amplitude
			final short val = (short) ((dVal * 32767));
			// in 16 bit wav PCM, first byte is the low order byte
			generatedSnd[idx++] = (byte) (val & 0x00ff);
			generatedSnd[idx++] = (byte) ((val & 0xff00) >>> 8);
		}
	}
}
