/*
 * Feeds AdvGallery an effectively endless list by reporting Integer.MAX_VALUE rows and mapping
 * each position onto the AdvClient's data by modulo. Rows are recycled with ClientViewHolder, and
 * images load asynchronously through the client's shared loader.
 */
package com.solnobex.importedGoods.avd;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Adv;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;

public class ClientAdapter extends BaseAdapter
{
	final AdvClient client;

	public ClientAdapter(AdvClient client)
	{
		this.client = client;
	}

	public int getCount()
	{
		// The count ignores the data size, so the data must not be empty when rows are requested,
		// or the modulo divides by zero.
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position)
	{
		// Returns the Adv itself; position 5 with 2 adverts returns advert 1.
		return position == 0 ? this.client.data.get(0) : this.client.data.get(position
				% this.client.data.size());
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ClientViewHolder holder;
		if (convertView == null)
		{
			convertView = this.client.inflater.inflate(R.layout.layout_adv_image, null);
			
			holder = new ClientViewHolder(this.client);
			holder.image = (EcbImageView)convertView.findViewById(R.id.img_adv);
			
			convertView.setTag(holder);
		}
		else 
			holder = (ClientViewHolder)convertView.getTag();
		
		int dataPos = position == 0 ? 0 : position % this.client.data.size(); //防止数组下标越界异常
		
		// A row with no image URL leaves the image view unchanged, so a reused view keeps its
		// previous image.
		if (this.client.data.get(dataPos) != null && holder.image != null
				&& Validator.isEffective(this.client.data.get(dataPos).getImageUrl()))
			DialogHelper.loadUploadImage(this.client.imageLoader, this.client.data.get(dataPos).getImageUrl(), holder.image, "Advert");
		
		return convertView;
	}
}
