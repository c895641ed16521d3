/*
 * Stand-in for the third-party android-wheel widget (kankan.wheel.widget), which no package
 * registry serves: only what this app calls.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A vertical picker: it shows its visible items with the current one in the middle, marked, and
 * moves one item for each item height that a vertical drag covers.
 */
public class WheelView extends View {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markPaint = new Paint();
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem = 0;
	private final int itemHeight;
	private boolean scrollingPerformed;
	private float dragStartY;
	private int dragStartItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		markPaint.setColor(Color.rgb(0xBB, 0xDE, 0xFB));
		itemHeight = (int) (textPaint.getTextSize() * 2);
		setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		adapter = viewAdapter;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int middle = getHeight() / 2;
		canvas.drawRect(0, middle - itemHeight / 2, getWidth(), middle + itemHeight / 2, markPaint);
		if (adapter == null) {
			return;
		}
		float baseline = middle - (textPaint.ascent() + textPaint.descent()) / 2;
		for (int row = -visibleItems / 2; row <= visibleItems / 2; row++) {
			int item = currentItem + row;
			if (item < 0 || item >= adapter.getItemsCount()) {
				continue;
			}
			textPaint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(item).toString(), getWidth() / 2f,
					baseline + row * itemHeight, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			dragStartY = event.getY();
			dragStartItem = currentItem;
			break;

		// This stub jumps by whole items at once, truncating the drag distance, with no fling or
		// smooth scroll. The library's wheel scrolls by pixels and then animates to the nearest
		// item.
		case MotionEvent.ACTION_MOVE:
			if (!scrollingPerformed) {
				scrollingPerformed = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			// Dragging up brings the later items into the middle.
			int moved = (int) ((dragStartY - event.getY()) / itemHeight);
			int last = adapter == null ? 0 : adapter.getItemsCount() - 1;
			setCurrentItem(Math.max(0, Math.min(last, dragStartItem + moved)));
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Here scrolling ends at once on UP, whereas the library calls onScrollingFinished
			// only after its settling animation.
			if (scrollingPerformed) {
				scrollingPerformed = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
