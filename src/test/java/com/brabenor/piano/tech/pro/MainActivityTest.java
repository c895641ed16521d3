/*
 * Checks navigation between the screens. click() presses a button and returns the intent it
 * started, up() hands the Up menu item straight to onOptionsItemSelected, and each test compares
 * the target class of those intents. Tools opened from the start screen send Up to MainActivity,
 * while the calculator sends it to the geometry screen.
 */
package com.brabenor.piano.tech.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Clicks a button of the activity and returns the intent that it started. */
	static Intent click(Activity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the oldest intent not yet read, so each click should be
		// followed by exactly one read.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Presses the action bar's Up arrow and returns the intent that it started. */
	static Intent up(Activity activity) {
		// The item goes straight to the handler, without passing through any action bar.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startScreenOpensEachToolAndUpReturnsToIt() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(PianoActionGeometryCalculations.class.getName(),
				click(main, R.id.button_GeometryCalculations).getComponent().getClassName());

		Intent aural = click(main, R.id.button_AuralAide);
		assertEquals(AuralAide.class.getName(), aural.getComponent().getClassName());
		Activity auralAide = Robolectric.buildActivity(AuralAide.class, aural).setup().get();
		assertEquals(MainActivity.class.getName(), up(auralAide).getComponent().getClassName());

		Intent fork = click(main, R.id.button_ElectronicFork);
		assertEquals(ElectronicFork.class.getName(), fork.getComponent().getClassName());
		Activity electronicFork = Robolectric.buildActivity(ElectronicFork.class, fork).setup().get();
		assertEquals(MainActivity.class.getName(), up(electronicFork).getComponent().getClassName());
	}

	@Test
	public void geometryScreenOpensCalculatorAndItsUpReturns() {
		Activity geometry = Robolectric.buildActivity(PianoActionGeometryCalculations.class).setup().get();

		Intent wire = click(geometry, R.id.button_WireSizeCalculator);
		assertEquals(Calculator.class.getName(), wire.getComponent().getClassName());
		// The calculator is built from the intent the button sent, so it runs as it would when
		// started in the app.
		Activity calculator = Robolectric.buildActivity(Calculator.class, wire).setup().get();
		assertEquals(PianoActionGeometryCalculations.class.getName(),
				up(calculator).getComponent().getClassName());
	}
}
