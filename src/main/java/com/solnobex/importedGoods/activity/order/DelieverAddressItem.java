/*
 * Adapter that shows each ReceiptAddress as one row with only its live address text. It reads the
 * list it was given directly, so it reflects whatever that list holds when the view redraws, and
 * it recycles rows through a DeliverAddressViewHolder stored as the view tag.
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
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.helper.Validator;

import java.util.List;

public class DelieverAddressItem extends BaseAdapter {

	private List<ReceiptAddress> address;
	private LayoutInflater inflater;

	public DelieverAddressItem(List<ReceiptAddress> address,Context context){
		this.address = address;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
		return Validator.isNotEmpty(address) ? address.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(address) ? address.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell addresses apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DeliverAddressViewHolder holder;
		View view = convertView;
		// No recycled view: inflate the row once and keep its text view in the holder; otherwise
		// reuse the holder from the tag.
		if(view == null){
			holder = new DeliverAddressViewHolder(this);
			view = inflater.inflate(R.layout.address_list_line, null);
			holder.addressText = (TextView)view.findViewById(R.id.receiptorAddr);
			view.setTag(holder);
		}else{
			holder = (DeliverAddressViewHolder)view.getTag();
		}
		// Only the street part is shown; province and city are not included in the row.
		holder.addressText.setText(address.get(position).getLiveAddress());
		return view;
	}
}
