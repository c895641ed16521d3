/*
 * Stand-in for the third-party android-wheel widget (kankan.wheel.widget), which no package
 * registry serves: only what this app calls.
 */
package kankan.wheel.widget;

/**
 * Told when a drag of a wheel starts and when it ends.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
