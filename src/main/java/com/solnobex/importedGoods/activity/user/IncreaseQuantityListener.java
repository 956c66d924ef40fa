/*
 * Raises one order line's quantity by one when clicked. It then recomputes that line's total from
 * its website price, refreshes the adapter and posts 272 to the adapter's handler.
 */
package com.solnobex.importedGoods.activity.user;

import android.view.View;

import com.solnobex.importedGoods.utils.StringUtil;

class IncreaseQuantityListener implements View.OnClickListener{

	private final int position;
	final OrderDetailEditItem item;
	IncreaseQuantityListener(OrderDetailEditItem item, int position){
		this.item = item;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// 99 is the ceiling, so a click on a line already at 99, or on a line whose isDelete is
		// not "false", changes nothing.
		if(Integer.valueOf(item.details.get(position).getNumber())<99 && item.details.get(position).getIsDelete().equals("false")){
			item.details.get(position).setNumber(String.valueOf(Integer.valueOf(item.details.get(position).getNumber())+1));
			item.details.get(position).setTotalPrice(StringUtil.changePriceFormat(String.valueOf(Double.valueOf(item.details.get(position).getWebsitePrice()) * Integer.valueOf(item.details.get(position).getNumber()))));
			item.notifyDataSetChanged();
			item.handler.sendEmptyMessage(272);
		}
	}

}
