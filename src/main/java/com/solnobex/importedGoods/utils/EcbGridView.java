package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class EcbGridView extends GridView
{

	public EcbGridView(Context context)
	{
		super(context);
	}

	public EcbGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EcbGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Measuring height AT_MOST with the largest size the 30-bit field holds makes GridView size
	 * itself to all rows rather than the parent's height, so the grid never scrolls itself.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 设置一个新的MeasureSpec并调用父类的onMeasure方法。MeasureSpec是一个整型数，
		// 高阶两位代表SpecMode（测量模式），低阶30位代表SpecSize（某个测量模式下的规格大小）。
		int newSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,//右移两位，即 2^29-1
				MeasureSpec.AT_MOST);// MeasureSpec.AT_MOST 子元素至多达到指定大小的值。
		// 测量模式 MeasureSpec 的目的，是为了知道 ViewGroup 给子元素 View 多大空间来画它，
		// 每个 View 的布局参数 LayoutParams 都对应着一个 MeasureSpec ，它会影响到布局的最终大小。
		super.onMeasure(widthMeasureSpec, newSpec);
	}
}
