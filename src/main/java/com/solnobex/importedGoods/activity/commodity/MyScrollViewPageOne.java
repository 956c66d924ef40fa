/*
 * A ScrollView whose flag tells the enclosing MySlidingMenu whether to leave touches to this page;
 * an upward drag once the content is at its bottom clears it.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 商品详情的第一页。flag为true时滑动由本页处理；滚到底部后继续上拉时flag被清掉，
 * 外层的MySlidingMenu接管手势翻到第二页（图文详情）。
 */
public class MyScrollViewPageOne extends ScrollView {
	/**
	 * Read directly by MySlidingMenu, which sets it again each time the finger lifts.
	 */
	boolean flag;
	private float downY;

	public MyScrollViewPageOne(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Stored for each gesture so later moves can tell an upward drag from a downward one.
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() < downY && !canScrollVertically(1)) {
			// A finger above its down point (downY 500, y 450) with canScrollVertically(1) false
			// means the bottom is reached.
			flag = false;
		}
		return super.onTouchEvent(ev);
	}
}
