/*
 * Adapter for receiving addresses: each row shows the consignee, phone and joined address. It
 * marks the default address by showing addressText on the row whose id equals addrId. type "0"
 * shows the icon and dotted line, type "1" shows the checkbox instead. The checkbox is ticked only
 * on the row whose id equals id.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbDottedLine;
import com.solnobex.importedGoods.utils.EcbImageView;

import java.util.List;

/**
 *  显示收货信息适配器
* @ClassName UserAddrItemAdapter
 */
public class UserAddrItemAdapter extends BaseAdapter
{
	private Context context;
	private List<ReceiptAddress> addrs;
	private LayoutInflater inflater; 
	/**
	 * Display mode: "0" or "1", compared with equals, so it must not be null.
	 */
	private String type;
	/**
	 * Id of the address whose row shows addressText; empty or ineffective hides it everywhere.
	 */
	private String addrId;
	/**
	 * Id of the address whose checkbox is ticked.
	 */
	private String id;
	
	public UserAddrItemAdapter(List<ReceiptAddress> addrs, Context context,String type,String addrId,String id) {
		super();
		this.addrs = addrs;
		this.context = context;
		this.type = type;
		this.addrId=addrId;
		this.id=id;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return addrs!=null && addrs.size() > 0 ? addrs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return addrs!=null && addrs.size() > 0 ? addrs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		UserAddrViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.usershowaddrviewitem,null);
			viewHolder = new UserAddrViewHolder(this);
			viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.rdabutton);
			viewHolder.tagText=(TextView) convertView.findViewById(R.id.tag);
			viewHolder.nameText=(TextView) convertView.findViewById(R.id.uservoicename);
			viewHolder.phoneText=(TextView) convertView.findViewById(R.id.fulladdress);
			viewHolder.addressText=(TextView) convertView.findViewById(R.id.addresstext);
			viewHolder.icon=(EcbImageView) convertView.findViewById(R.id.icon);
			viewHolder.dottedLine=(EcbDottedLine) convertView.findViewById(R.id.dottedline);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(UserAddrViewHolder) convertView.getTag();
		}
		viewHolder.tagText.setText(addrs.get(position).getConsignee());
		viewHolder.nameText.setText(addrs.get(position).getPhone());
		// Province and city are left out when not effective, and parts join without separators,
		// e.g. "Guangdong", "Shenzhen" and "No. 1 Road" give "GuangdongShenzhenNo. 1 Road".
		viewHolder.phoneText.setText((Validator.isEffective(addrs.get(position).getProvince()) ? addrs.get(position).getProvince() : "")+(Validator.isEffective(addrs.get(position).getCity())?addrs.get(position).getCity():"")+addrs.get(position).getLiveAddress());
		//设置显示默认
		if(Validator.isEffective(addrId)){
			// getId is called with equals, so each address needs a non-null id when addrId is set.
			if(addrs.get(position).getId().equals(addrId)){
				viewHolder.addressText.setVisibility(View.VISIBLE);
			}else{
				viewHolder.addressText.setVisibility(View.GONE);
			}
		}else{
			viewHolder.addressText.setVisibility(View.GONE);
		}
		// Any type other than "0" or "1" leaves these three views as the layout or a recycled row
		// last set them.
		if(type.equals("0")){
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.dottedLine.setVisibility(View.VISIBLE);
			viewHolder.checkBox.setVisibility(View.GONE);
		}else if(type.equals("1")){
			viewHolder.icon.setVisibility(View.GONE);
			viewHolder.dottedLine.setVisibility(View.GONE);
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		}
		// The check is set both ways so a recycled row never keeps an earlier tick.
		if(Validator.isEffective(id) && addrs.get(position).getId().equals(id)){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}
		return convertView;
	}
	
}
