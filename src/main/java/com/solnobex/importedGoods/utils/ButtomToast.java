/*
 * Builds a Toast that shows text in the buttom_toast_layout view, centred at the bottom and offset
 * 20 pixels from the edge.
 */
package com.solnobex.importedGoods.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;

public class ButtomToast extends Toast {

	public ButtomToast(Context context) {
		super(context);
	}

	@SuppressLint("InflateParams")
	public static Toast makeText(Context context, CharSequence str,
			int duration) {
		// makeText returns a plain Toast that the caller must still show. The layout must hold a
		// TextView with id message, or setText fails.
		Toast toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.buttom_toast_layout, null);
		TextView tv = (TextView) view.findViewById(R.id.message);

		tv.setText(str);
		toast.setView(view);
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 20);
		toast.setDuration(duration);
		return toast;
	}

}
