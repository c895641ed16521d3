/*
 * Stand-in for the third-party android-wheel widget (kankan.wheel.widget), which no package
 * registry serves: only what this app calls.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * The items a wheel shows. An item that is null shows as empty.
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		// An out-of-range index throws here; the library returns null.
		T item = items[index];
		return item == null ? "" : item.toString();
	}
}
