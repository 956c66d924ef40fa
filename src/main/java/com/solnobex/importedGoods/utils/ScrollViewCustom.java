package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal tab strip that reports when a scroll has stopped and at which edge it rests.
 */
public class ScrollViewCustom extends HorizontalScrollView {

	/**
	 * Interval at which startScrollerTask compares the scroll position, in milliseconds.
	 */
	private static final int CHECK_INTERVAL = 100;

	private OnScrollStopListner onScrollStopListner;
	private int lastScrollX;

	private final Runnable scrollerTask = new Runnable() {
		@Override
		public void run() {
			int scrollX = getScrollX();
			if (scrollX != lastScrollX) {
				lastScrollX = scrollX;
				postDelayed(this, CHECK_INTERVAL);
			} else if (onScrollStopListner != null) {
				onScrollStopListner.onScrollStoped();
				if (scrollX <= 0) {
					onScrollStopListner.onScrollToLeftEdge();
				} else if (getChildCount() > 0 && scrollX + getWidth() >= getChildAt(0).getWidth()) {
					onScrollStopListner.onScrollToRightEdge();
				} else {
					onScrollStopListner.onScrollToMiddle();
				}
			}
		}
	};

	public ScrollViewCustom(Context context) {
		super(context);
	}

	public ScrollViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewCustom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Watches the scroll position until it stops changing, then calls the listener.
	 */
	public void startScrollerTask() {
		lastScrollX = getScrollX();
		removeCallbacks(scrollerTask);
		postDelayed(scrollerTask, CHECK_INTERVAL);
	}

	public void setOnScrollStopListner(OnScrollStopListner listner) {
		this.onScrollStopListner = listner;
	}

	/**
	 * Called once a scroll has stopped: onScrollStoped, then the edge where the strip rests.
	 */
	public interface OnScrollStopListner {
		void onScrollStoped();

		void onScrollToLeftEdge();

		void onScrollToMiddle();

		void onScrollToRightEdge();
	}
}
