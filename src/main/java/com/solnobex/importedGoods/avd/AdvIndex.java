/*
 * Row of dot indicators for the advert carousel. update rebuilds the row from scratch with one
 * ImageView per advert, using the focus drawable at the current position and the blur drawable for
 * the rest.
 */
package com.solnobex.importedGoods.avd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Adv;

import java.util.List;

/**
 * 广告索引View
 */
public class AdvIndex extends LinearLayout
{
	public AdvIndex(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void update(int position, int length, List<Adv> data)
	{
		this.removeAllViews(); //移除所有Views，便于后面添加新的View
		
		// A position outside 0 to length-1 leaves every dot blurred; data is not read here.
		for (int i = 0; i < length; i ++)
		{
			ImageView image = new ImageView(this.getContext());
			image.setBackgroundResource(i == position ? R.drawable.banner_dian_focus
					: R.drawable.banner_dian_blur);
			
			this.addView(image); //添加View
		}
	}
}
