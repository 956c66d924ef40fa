package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that shows all its rows, for use inside a ScrollView.
 */
public class ExpandableListviewForScrollView extends ExpandableListView {

	public ExpandableListviewForScrollView(Context context) {
		super(context);
	}

	public ExpandableListviewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableListviewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Measured AT_MOST the largest size the spec holds, so the list is as tall as all its rows and
	 * leaves scrolling to the enclosing ScrollView (as EcbGridView does).
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
