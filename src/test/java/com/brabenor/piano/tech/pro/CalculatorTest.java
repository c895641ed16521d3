/*
 * Tests the wire size calculator through its five wheels (name, row, length, tension and wire),
 * reached by way of the start and geometry screens as a user would. Labels are read from the
 * activity's value3 and value5 arrays at each wheel's current item. The tension wheel's item index
 * is read directly as pounds, so item 160 means 160 lb.
 */
package com.brabenor.piano.tech.pro;

import static com.brabenor.piano.tech.pro.AuralAideTest.drag;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
	private Calculator calculator;
	private WheelView name;
	private WheelView row;
	private WheelView length;
	private WheelView tension;
	private WheelView wire;

	/** Opens the calculator as the start screen and the geometry screen do. */
	@Before
	public void open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent intent = MainActivityTest.click(main, R.id.button_GeometryCalculations);
		PianoActionGeometryCalculations geometry = Robolectric
				.buildActivity(PianoActionGeometryCalculations.class, intent).setup().get();
		intent = MainActivityTest.click(geometry, R.id.button_WireSizeCalculator);
		calculator = Robolectric.buildActivity(Calculator.class, intent).setup().get();
		name = (WheelView) calculator.findViewById(R.id.calculator1);
		row = (WheelView) calculator.findViewById(R.id.calculator2);
		length = (WheelView) calculator.findViewById(R.id.calculator3);
		tension = (WheelView) calculator.findViewById(R.id.calculator4);
		wire = (WheelView) calculator.findViewById(R.id.calculator5);
	}

	/** Picks A4, key 49 (16.0 in, 160 lb in klepac.txt), by way of B4. */
	private void pickA4() {
		// The name wheel goes to B and back, so the last change is a name change that lands on A
		// at row 4.
		drag(name, 2);
		drag(row, 4);
		drag(name, -2);
	}

	@Test
	public void choosingAKeySetsItsDefaults() {
		pickA4();
		assertEquals("16.00 in.", calculator.value3[length.getCurrentItem()]);
		assertEquals(160, tension.getCurrentItem());
		// 675356 * 160 / (16^2 * 440^2) = 2.18, the "16" wire.
		assertEquals("16", calculator.value5[wire.getCurrentItem()]);
	}

	@Test
	public void lengthTensionAndWireWheelsFollowEachOther() {
		pickA4();
		// 15 in: weight 2.48 picks the "17.5" wire, whose weight needs 159 lb.
		drag(length, -20);
		assertEquals("15.00 in.", calculator.value3[length.getCurrentItem()]);
		assertEquals("17.5", calculator.value5[wire.getCurrentItem()]);
		assertEquals(159, tension.getCurrentItem());

		// 199 lb at 15 in: weight 3.09 picks the "20" wire.
		drag(tension, 40);
		assertEquals(199, tension.getCurrentItem());
		assertEquals("20", calculator.value5[wire.getCurrentItem()]);

		// The "16" wire at 15 in needs 140 lb.
		drag(wire, -6);
		assertEquals("16", calculator.value5[wire.getCurrentItem()]);
		assertEquals(140, tension.getCurrentItem());
	}

	@Test
	public void aKeyWithoutDataLeavesTheLengthAtNil() {
		pickA4();
		// Going from row 4 back to row 0 leaves A0, key 1, for which the data holds no length.
		drag(row, -4);
		assertEquals("nil", calculator.value3[length.getCurrentItem()]);
		assertEquals("", calculator.value3[1]);
	}
}
