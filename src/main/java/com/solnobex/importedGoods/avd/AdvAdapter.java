/*
 * List adapter that shows one advert image per row from a supplied list of Adv items, loading each
 * image asynchronously into an EcbImageView. Rows are recycled through an AdvViewHolder stored as
 * the view's tag. A null or empty list yields zero rows.
 */
package com.solnobex.importedGoods.avd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Adv;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.AsyncImageLoader;
import com.solnobex.importedGoods.utils.EcbImageView;

import java.util.ArrayList;
import java.util.List;

public class AdvAdapter extends BaseAdapter
{
	private List<Adv> data = new ArrayList<Adv>();
	private LayoutInflater inflater;
	private AsyncImageLoader imageLoader;

	/**
	 * 构造函数
	 * @param context 上下文对象
	 * @param data 数据对象
	 */
	public AdvAdapter(Context context, List<Adv> data)
	{
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new AsyncImageLoader(context, "1");
	}
	
	public int getCount()
	{
		// Validator.isNotEmpty guards against null or empty data, giving a count of zero.
		return Validator.isNotEmpty(data) ? data.size() : 0;
	}

	public Object getItem(int position)
	{
		// Returns the position itself, boxed, rather than the Adv; returns null when there is no
		// data.
		return Validator.isNotEmpty(data) ? position : null;
	}

	public long getItemId(int position)
	{
		return position;
	}
	
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		AdvViewHolder holder;
		// A row view is inflated only when there is none to reuse; the holder saves the image view
		// lookup for later reuse.
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.layout_adv_image, null);
			
			holder = new AdvViewHolder(this);
			holder.image = (EcbImageView)convertView.findViewById(R.id.img_adv);
			
			convertView.setTag(holder);
		}
		else
			holder = (AdvViewHolder)convertView.getTag();
		
		// The position is wrapped into the list by modulo, so position 7 with 3 adverts maps to
		// item 1, and position 0 maps to 0 directly.
		int dataPos = position == 0 ? 0 : position % data.size(); //防止出现数组下标越界异常
		
		// Rows without an image URL clear whatever image the reused view last showed.
		if (Validator.isEffective(data.get(dataPos).getImageUrl())) //图片地址非空
			DialogHelper.loadUploadImage(this.imageLoader, data.get(dataPos).getImageUrl(), holder.image, "Advert");
		else
			holder.image.setImageDrawable(null);
		
		return convertView;
	}
}
