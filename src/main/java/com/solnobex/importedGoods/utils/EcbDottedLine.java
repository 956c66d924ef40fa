/*
 * Draws a dashed line in the lineColor resource, with 5 pixels on and 5 pixels off. By default the
 * line is vertical, running 800 pixels down from the view's top-left corner. setDirection rebuilds
 * the same Path that onDraw strokes, and setColor changes the shared Paint.
 */
package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.DialogHelper;

public class EcbDottedLine extends View {

	private Context context;
	private Path path;
	private Paint paint;
	private PathEffect pathEffect;

	public EcbDottedLine(Context context) {
		this(context, null);
	}

	public EcbDottedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.lineColor));
		path = new Path();
		path.moveTo(0, 0);//x,y0，0开始
		path.lineTo(0, 800);//x，y 末端的位置 end_y，x不变
		// Phase 1 starts the pattern one pixel into the first dash.
		this.pathEffect = new DashPathEffect(new float[] { 5, 5 }, 1);
		paint.setPathEffect(this.pathEffect);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}

	/**
	 * 设置画笔颜色
	 * 
	 * @param color
	 */
	public void setColor(int color) {
		paint.setColor(color);
	}

	/**
	 * 设置画线方向，0 为横向
	 * 
	 * @param direction
	 */
	public void setDirection(int direction) {
		// Reset clears the old segment so only the new line is drawn. A direction of 0 spans the
		// screen width horizontally; any other value draws the vertical 800-pixel line.
		path.reset();
		if (direction == 0) {
			path.moveTo(0, 0);//x,y0，0开始
			path.lineTo(DialogHelper.getScreenWidth(context), 0);//x，y 末端的位置 
		} else {
			path.moveTo(0, 0);//x,y0，0开始
			path.lineTo(0, 800);//x，y 末端的位置 end_y，x不变
		}
	}
	
}
