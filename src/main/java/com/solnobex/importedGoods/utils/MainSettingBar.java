package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The sliding bar that holds the search results and their filter panel; its content fills the
 * bar's width.
 */
public class MainSettingBar extends HorizontalScrollView {

	public MainSettingBar(Context context) {
		super(context);
		setFillViewport(true);
	}

	public MainSettingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
	}

	/**
	 * Slides back to the start of the content.
	 */
	public void smoothScrollTo() {
		smoothScrollTo(0, 0);
	}
}
