package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view: a plain ImageView that layouts name under this class.
 */
public class EcbImageView extends ImageView {

	public EcbImageView(Context context) {
		super(context);
	}

	public EcbImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EcbImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
