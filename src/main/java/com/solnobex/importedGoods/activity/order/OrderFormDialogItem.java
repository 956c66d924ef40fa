/*
 * Adapts a list of OrderFormDialog entries into rows showing the order number, the total with a
 * currency sign and the creation date, reusing row views through an OrderFormDialogViewHolder kept
 * as the view's tag.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderFormDialog;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.List;

/**
 * 订单列表Dialog的Item适配器类
 * 
 */
public class OrderFormDialogItem extends BaseAdapter {

	private List<OrderFormDialog> list;

	private Context context;
	private LayoutInflater inflater;

	public OrderFormDialogItem(Context context, List<OrderFormDialog> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero rows, so getView, which reads list without a null
		// check, gets no positions to bind.
		return ((list != null) && (list.size() > 0)) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return ((list != null) && (list.size() > 0)) ? list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderFormDialogViewHolder holder;

		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_orderform_dialog, null);
			holder = new OrderFormDialogViewHolder(this);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.ed_name);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.ed_account);
			// amountText shows the creation date, not an amount.
			holder.amountText = (TextView) convertView
					.findViewById(R.id.tv_date);

			convertView.setTag(holder);
		} else {
			holder = (OrderFormDialogViewHolder) convertView.getTag();
		}

		holder.titleText.setText(list.get(position).getOrderFormNo());
		// The sign comes from StringUtil.getCurrSign for the fixed code "CNY" and is joined
		// directly to the total, with no separator or number formatting.
		holder.subtitleText.setText(StringUtil
				.getCurrSign("CNY")
				+ list.get(position).getTotal());
		holder.amountText.setText(list.get(position).getCreateDate());

		return convertView;
	}

}
