/*
 * A ListView whose measured height can be capped. Once setMaxHeight sets a limit, onMeasure
 * replaces the parent's height spec with an AT_MOST spec of that size, so the list is at most that
 * tall but may be shorter.
 */
package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class EcbSpecHeightListView extends ListView {
	private int maxHeight = -1;

	public EcbSpecHeightListView(Context context) {
		super(context);
	}

	public EcbSpecHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EcbSpecHeightListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int realHeightMeasureSpec = heightMeasureSpec;
		// -1 means no limit and keeps the parent's spec; 0 is a valid limit.
		if (maxHeight > -1) {
			realHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
					this.maxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, realHeightMeasureSpec);
	}

	/**
	 * The new limit is read on the next measure pass.
	 */
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
}
