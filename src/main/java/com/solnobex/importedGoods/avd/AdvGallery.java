/*
 * Gallery that scrolls itself forward every five seconds once start is called, and moves exactly
 * one item per fling. A timer thread runs ScrollTask, which posts a message to ScrollHandler, and
 * the handler changes the selection on this view's thread. cancel stops the timer for good, since
 * a cancelled Timer cannot schedule again.
 */
package com.solnobex.importedGoods.avd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class AdvGallery extends Gallery
{
	private final Timer timer;
	private final TimerTask scrollTask;
	private static final int SCROLL_MESSAGE = 1;

	final Handler mHandler = new ScrollHandler(this);

	public AdvGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		timer = new Timer();
		scrollTask = new ScrollTask(this);
	}

	private boolean isMovingRight(MotionEvent e1, MotionEvent e2)
	{
		return e2.getX() > e1.getX();
	}

	public void cancel()
	{
		this.timer.cancel();
	}
	
	/**
	 * Draws the selected child last so it sits on top, with the children after it drawn in
	 * reverse; 5 children with selected 2 give the order 0, 1, 4, 3, 2.
	 */
	protected int getChildDrawingOrder(int childCount, int i)
	{
		int selected = super.getSelectedItemPosition() - super.getFirstVisiblePosition();

		if (selected < 0) // 选中项不在可见范围内
			return i;

		// 选中项最后绘制，使其位于最上层
		if (i == childCount - 1)
			return selected;
		
		if (i >= selected)
			return childCount - 1 - (i - selected);

		return i;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		int keyCode;

		if (isMovingRight(e1, e2))
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		else
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		
		// A fling becomes a single D-pad press, left when the finger moved right, so the gallery
		// steps one item instead of flinging freely.
		super.onKeyDown(keyCode, null);
		
		return false;
	}

	public void start()
	{
		// Scheduling the same TimerTask twice throws IllegalStateException, so start works only
		// once per gallery.
		this.timer.schedule(scrollTask, 5000, 5000); // 自动滚动事件
	}
}
