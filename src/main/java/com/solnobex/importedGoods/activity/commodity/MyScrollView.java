/*
 * Scroll view that keeps a touch gesture for itself while it has content to scroll. Once it sits
 * at its top and the finger moves down, its grandparent is allowed to intercept the gesture
 * instead.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 滚动到顶部后继续下拉时，把触摸事件交还给外层容器的滚动视图
 */
public class MyScrollView extends ScrollView {
	public float downY;
	private int scrollY;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// Stores the latest vertical offset, which onTouchEvent reads to tell whether the view is
		// at its top.
		scrollY = y;
		int deltaY = y - oldy;
		super.onScrollChanged(x, y, oldx, oldy);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Needs at least two ancestors; on touch down, the grandparent is told not to take the
			// gesture.
			getParent().getParent().requestDisallowInterceptTouchEvent(true);
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// With downY 100 and a move to 130 at scrollY 0, the difference of 30 is positive, so
			// the grandparent may take the gesture.
			if (ev.getY() - downY > 0 && scrollY == 0) {
				getParent().getParent()
						.requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			// On release, the block on intercepting is set again.
			getParent().getParent().requestDisallowInterceptTouchEvent(true);
			break;
		}
		return super.onTouchEvent(ev);
	}
}
