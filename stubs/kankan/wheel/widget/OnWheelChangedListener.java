/*
 * Stand-in for the third-party android-wheel widget (kankan.wheel.widget), which no package
 * registry serves: only what this app calls.
 */
package kankan.wheel.widget;

/**
 * Told each time a wheel's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
