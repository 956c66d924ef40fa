/*
 * Shows the selected advert's message as a single white-background text line. update rebuilds the
 * line on each call.
 */
package com.solnobex.importedGoods.avd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.domain.Adv;

import java.util.List;

/**
 * 广告标题View
 */
public class AdvTitle extends LinearLayout
{
	public AdvTitle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void update(int position, int length, List<Adv> data)
	{
		this.removeAllViews(); //移除所有Views，便于后面添加新的View
		
		TextView text = new TextView(this.getContext());
		
		// Only i equal to position changes the text, so a position outside 0 to length-1 adds an
		// empty TextView.
		for (int i = 0; i < length; i ++)
		{
			if (i == position)
			{
				text.setBackgroundColor(Color.WHITE);
				
				text.setTextSize(16);
				text.setText(data.get(position).getMessage()); //设置广告的主题
			}
		}
		
		this.addView(text); //添加View
	}
}
