/*
 * List adapter that renders each OrderPayment as a row with its number, total, creation date,
 * optional pay flow number and pay date, a QR code of the payment number, and a pay button for
 * unpaid rows. Views are recycled through a PaymentItemViewHolder stored as the row's tag, and the
 * per-row listeners are rebuilt on every bind so they carry the current position.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderPayment;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.zxing.encoding.EncodingHandler;

import java.util.List;

public class UserOrderPaymentItem extends BaseAdapter {
	List<OrderPayment> orderPaymentList;
	Fragment fragment;
    Context context;
    private LayoutInflater inflater;

	public UserOrderPaymentItem(Context context, Fragment fragment,
			List<OrderPayment> orderPaymentList) {
		this.fragment = fragment;
		this.orderPaymentList = orderPaymentList;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list gives a count of 0, so no row is built.
		return Validator.isNotEmpty(orderPaymentList) ? orderPaymentList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(orderPaymentList) ? orderPaymentList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PaymentItemViewHolder holder;
		// A holder is built only for a freshly inflated row; a recycled row reuses the one in its
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.userorderpaymentitem, null);
			holder = new PaymentItemViewHolder(this);
			holder.orderNoText = (TextView) convertView.findViewById(R.id.orderno);
			holder.companyText = (TextView) convertView.findViewById(R.id.companytext);
			holder.amountText = (TextView) convertView.findViewById(R.id.amounttext);
			holder.dateText = (TextView) convertView.findViewById(R.id.datetext);
			holder.statusText = (TextView) convertView.findViewById(R.id.statustext);
			holder.payTypeText = (TextView) convertView.findViewById(R.id.paytext);
			holder.secondaryLayout = (LinearLayout) convertView.findViewById(R.id.secondstatuslayout);
			holder.primaryLayout = (LinearLayout) convertView.findViewById(R.id.firststatuslayout);
			holder.actionButton = (Button) convertView.findViewById(R.id.paybutton);
			holder.logoImage = (EcbImageView) convertView.findViewById(R.id.orderlogo);
			convertView.setTag(holder);
		} else {
			holder = (PaymentItemViewHolder) convertView.getTag();
		}
		// Holder names do not match what they show: companyText gets the payment order number,
		// orderNoText the total with the CNY sign, amountText the creation date, dateText the pay
		// flow number and statusText the pay date.
		holder.companyText.setText(orderPaymentList.get(position).getPaymentOrderNo());
		holder.orderNoText.setText(StringUtil.getCurrSign("CNY") + orderPaymentList.get(position).getTotalMoney());
		holder.amountText.setText(orderPaymentList.get(position).getCreatDate());
		// An unpaid row ("未支付") shows the pay button; any other state hides it and shows the state
		// text. Both branches set both views because a recycled row may still carry the other
		// state.
		if (orderPaymentList.get(position).getPayState().equals("未支付")) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.payTypeText.setVisibility(View.GONE);
		} else {
			holder.actionButton.setVisibility(View.GONE);
			holder.payTypeText.setVisibility(View.VISIBLE);
			holder.payTypeText.setText(orderPaymentList.get(position).getPayState());
		}
		// The flow-number and pay-date rows appear only when their values are effective and are
		// hidden otherwise, for the same recycling reason.
		if (Validator.isEffective(orderPaymentList.get(position).getPayFlowNum())) {
			holder.secondaryLayout.setVisibility(View.VISIBLE);
			holder.dateText.setText(orderPaymentList.get(position).getPayFlowNum());

		} else {
			holder.secondaryLayout.setVisibility(View.GONE);
		}
		if (Validator.isEffective(orderPaymentList.get(position).getPayDate())) {
			holder.primaryLayout.setVisibility(View.VISIBLE);
			holder.statusText.setText(orderPaymentList.get(position).getPayDate());
		} else {
			holder.primaryLayout.setVisibility(View.GONE);
		}
		
        Bitmap qrCodeBitmap;
        try {
			// The QR code is rebuilt on each bind, sized by the qrcodedialog dimension; a
			// WriterException is only logged.
			qrCodeBitmap = EncodingHandler.createQrCode(orderPaymentList.get(position).getPaymentOrderNo(), (int)context.getResources().getDimension(R.dimen.qrcodedialog));
			holder.logoImage.setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
        // New listeners are made on each bind so a recycled view acts on its current position
        // rather than the one it was first built for.
        holder.logoImage.setOnClickListener(new PaymentItemDialogClickListener(this, position));
        holder.actionButton.setOnTouchListener(new PaymentItemTouchListener(this));
        holder.actionButton.setOnClickListener(new PaymentItemThirdPayClickListener(this, position));
        
		return convertView;

	}
}
