/*
 * Drives the Aural Aide screen through Robolectric as a user would. open() starts it with the
 * intent the start screen's button sends, drag() turns the note-name and octave-row wheels, and
 * the assertions read the partial labels, their text colours and the Diff line. Every test must
 * call open(), directly or through pickA4AndE5, before using the aide field or the view helpers.
 * The asserted keys fit key = 12 × row + name index + 1, with names counted from A: A4 is row 4,
 * name 0, key 49, and E5 is row 4, name 7, key 56.
 */
package com.brabenor.piano.tech.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuralAideTest {
	private AuralAide aide;

	/** Drags a wheel by a finger's move of the given number of items, up for positive ones. */
	static void drag(WheelView wheel, int items) {
		// One fifth of the height, cut to whole pixels before it becomes a float. The wheel
		// measures itself as item height × visible items, so with five items visible this is one
		// item, and items × step crosses exactly that many.
		float step = wheel.getHeight() / 5;
		float y = wheel.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t: DOWN records the start point and item, the
		// single MOVE sets the new item, and UP ends the drag so that scroll-finished listeners
		// run.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		y -= items * step;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, y, 0));
	}

	/** Opens the screen as the start screen does. */
	private void open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = MainActivityTest.click(main, R.id.button_AuralAide);
		aide = Robolectric.buildActivity(AuralAide.class, intent).setup().get();
	}

	private WheelView wheel(int id) {
		return (WheelView) aide.findViewById(id);
	}

	private TextView view(int id) {
		return (TextView) aide.findViewById(id);
	}

	private static final int[] FIRST = {R.id.button_FirstNote1, R.id.button_FirstNote2,
			R.id.button_FirstNote3, R.id.button_FirstNote4, R.id.button_FirstNote5, R.id.button_FirstNote6};
	private static final int[] SECOND = {R.id.button_SecondNote1, R.id.button_SecondNote2,
			R.id.button_SecondNote3, R.id.button_SecondNote4, R.id.button_SecondNote5, R.id.button_SecondNote6};

	/** Picks A4 (key 49, 440 Hz) and E5 (key 56, 659.255 Hz) with the pickers. */
	private void pickA4AndE5() {
		open();
		drag(wheel(R.id.fork1value), 4);
		drag(wheel(R.id.fork2), 7);
		drag(wheel(R.id.fork2value), 4);
	}

	@Test
	public void pickersFillThePartialsAndDiff() {
		pickA4AndE5();
		// Partial n is n times the fundamental, so 6 × 440 = 2640. Diff is the gap between the two
		// first partials: 659.255 − 440 = 219.255.
		assertEquals("1: 440.000", view(FIRST[0]).getText().toString());
		assertEquals("6: 2640.000", view(FIRST[5]).getText().toString());
		assertEquals("1: 659.255", view(SECOND[0]).getText().toString());
		assertEquals("Diff: 219.255", view(R.id.textView_Diff).getText().toString());
	}

	@Test
	public void tappingAPartialMarksTheOtherKeysWithinTheTolerance() {
		pickA4AndE5();
		// A4's 3rd partial is 1320 Hz. Only E5's 2nd partial, 1318.510 Hz, lies within the default
		// 15, so it alone turns green, and Diff becomes 1320 − 1318.510 = 1.490.
		view(FIRST[2]).performClick();
		for (int x = 0; x < 6; x++) {
			assertEquals("partial " + (x + 1), x == 1 ? Color.GREEN : Color.RED,
					view(SECOND[x]).getCurrentTextColor());
		}
		assertEquals("Diff: 1.490", view(R.id.textView_Diff).getText().toString());

		assertEquals("15", view(R.id.textView_value).getText().toString());
		((SeekBar) aide.findViewById(R.id.seekBar_Value)).setProgress(0);
		assertEquals("5", view(R.id.textView_value).getText().toString());
	}

	@Test
	public void closestAndClosestNotePickThePairWithTheSmallestBeat() {
		pickA4AndE5();
		aide.findViewById(R.id.button_Closest).performClick();
		// The smallest gap is again A4's 3rd partial against E5's 2nd, 1.490, and both of these
		// are marked blue.
		assertEquals(Color.BLUE, view(FIRST[2]).getCurrentTextColor());
		assertEquals(Color.BLUE, view(SECOND[1]).getCurrentTextColor());
		assertEquals("Diff: 1.490", view(R.id.textView_Diff).getText().toString());
		// Pressed again, it keeps E5.
		aide.findViewById(R.id.button_Closest).performClick();
		assertEquals(4, wheel(R.id.fork2value).getCurrentItem());
		assertEquals("1: 659.255", view(SECOND[0]).getText().toString());

		// Within 8 semitones of A4, D4 (key 42) has the closest pair: A4's 2nd and D4's 3rd.
		aide.findViewById(R.id.button_ClosestNote).performClick();
		// D is name 5 and row 3 gives key 12 × 3 + 5 + 1 = 42. Diff uses the unrounded frequency:
		// 3 × 293.6648 = 880.994 against A4's 2nd partial of 880 gives 0.994, while the shown
		// 293.665 would give 0.995.
		assertEquals(5, wheel(R.id.fork2).getCurrentItem());
		assertEquals(3, wheel(R.id.fork2value).getCurrentItem());
		assertEquals("1: 293.665", view(SECOND[0]).getText().toString());
		assertEquals(Color.BLUE, view(FIRST[1]).getCurrentTextColor());
		assertEquals(Color.BLUE, view(SECOND[2]).getCurrentTextColor());
		assertEquals("Diff: 0.994", view(R.id.textView_Diff).getText().toString());
		// Tapping one of the second note's partials must not move the second note.
		view(SECOND[2]).performClick();
		assertEquals("1: 293.665", view(SECOND[0]).getText().toString());
	}

	@Test
	public void previewPlays440HzBurstsUntilStopped() throws Exception {
		// The default locale is saved so that the finally can restore it even if picking fails,
		// which keeps the later steps and other tests in their own locale.
		Locale locale = Locale.getDefault();
		// A decimal comma in the Diff text.
		Locale.setDefault(Locale.GERMANY);
		try {
			pickA4AndE5();
		} finally {
			Locale.setDefault(locale);
		}
		Button preview = (Button) aide.findViewById(R.id.button_Preview);
		// Recording starts before the click, so no bytes written by the new thread are missed.
		ByteArrayOutputStream written = ElectronicForkTest.record();
		preview.performClick();
		assertEquals("Stop", preview.getText().toString());
		// Two 25 ms bursts of 44100 Hz 16-bit samples; each holds 11 cycles from phase zero.
		byte[] pcm = ElectronicForkTest.await(written, 4408);
		assertEquals(10, ElectronicForkTest.risingCrossings(pcm, 1102));

		preview.performClick();
		assertEquals("Preview", preview.getText().toString());
		// Stop must end the writer thread, which the test reads from the activity's field.
		assertFalse(aide.m_noiseThread.isAlive());
	}

	@Test
	public void infoOpensTheInformationScreen() {
		open();
		aide.findViewById(R.id.button_Info).performClick();
		Intent info = shadowOf(aide).getNextStartedActivity();
		// Resolving through the package manager checks the intent against the activities the
		// manifest declares, not just the class it names. Building the activity afterwards checks
		// that its layout inflates.
		ResolveInfo target = aide.getPackageManager().resolveActivity(info, 0);
		assertEquals(AuralAideInfo.class.getName(), target.activityInfo.name);
		Robolectric.buildActivity(AuralAideInfo.class, info).setup();
	}

	@Test
	public void aNewNoteNameStartsAtTheFirstOctaveRow() {
		open();
		// A7 (key 85) is A's top row.
		drag(wheel(R.id.fork1value), 7);
		assertEquals("1: 3519.999", view(FIRST[0]).getText().toString());
		// Moving the name from A to D resets the row wheel to 0, so the first note becomes D1: key
		// 12 × 0 + 5 + 1 = 6.
		drag(wheel(R.id.fork1), 5);
		assertEquals(0, wheel(R.id.fork1value).getCurrentItem());
		// D1, key 6.
		assertEquals("1: 36.708", view(FIRST[0]).getText().toString());
	}
}
