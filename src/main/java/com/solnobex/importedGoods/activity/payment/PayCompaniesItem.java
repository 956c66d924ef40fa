/*
 * Adapter that shows one row per payment company name, with a logo chosen by exact name. Rows are
 * recycled through a CompanyViewHolder stored as the view's tag.
 */
package com.solnobex.importedGoods.activity.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.utils.EcbImageView;

public class PayCompaniesItem extends BaseAdapter{
	
	private Context context;
	
	private String payCompanies[];
	
	private LayoutInflater inflater;
	
	public PayCompaniesItem(Context context,String[] payCompanies){
		this.context = context;
		this.payCompanies = payCompanies;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null or empty array gives 0 rows, so the list shows nothing instead of failing.
		if (payCompanies != null && payCompanies.length > 0) {
			return payCompanies.length;
		}
		return 0;
	}

	public Object getItem(int paramInt) {
		if (payCompanies != null && payCompanies.length > 0) {
			return payCompanies[paramInt];
		}
		return null;
	}

	/**
	 * Every row reports id 0. The item listener uses position instead.
	 */
	public long getItemId(int paramInt) {
		return 0;
	}
	
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		
		CompanyViewHolder holder = null;
		
		// A new row is inflated only when there is nothing to recycle. Otherwise the holder saved
		// in the tag is reused.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.paycompanies_list_items, null);
			holder = new CompanyViewHolder();
			holder.icon = (EcbImageView) convertView.findViewById(R.id.company_icon);
			holder.label = (TextView) convertView.findViewById(R.id.company_name);
			convertView.setTag(holder);
		}else{
			holder = (CompanyViewHolder) convertView.getTag();
		}
		
		holder.label.setText(payCompanies[position]);
		// Only these three exact names get a logo. Any other name shows no logo.
		switch (payCompanies[position]) {
		case "建行支付":
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_ccb));
			break;
		case "易票联支付":
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_epay));
			break;
		case "通联支付":
			holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_allyes));
			break;
		default:
			// Clearing is needed because a recycled row may still show the previous company's
			// logo.
			holder.icon.setImageDrawable(null);
			break;
		}
		return convertView;
	}
}
