/*
 * Read-only list of order lines showing the product image, name, quantity prefixed with "x", total
 * price, and the combined postage and goods tax. Both amounts carry the CNY sign. Rows reuse views
 * through a holder stored in the tag, and images load through Universal Image Loader with a
 * default logo.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderFormDetail;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 *  订单详情适配器
* @ClassName OrderFormDetailItem
 */
public class OrderFormDetailItem extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	private List<OrderFormDetail> details;
	private DisplayImageOptions options;  
	private ImageLoadingListener animateFirstListener = new OrderFormImageListener();
	
	
	public OrderFormDetailItem(Context context,List<OrderFormDetail> details) {
		super();
		this.context = context;
		this.details = details;
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_default_logo) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.ic_default_logo)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ic_default_logo) // 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// details must not be null, since isEmpty is called on it directly.
		return !details.isEmpty() ? details.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !details.isEmpty() ? details.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderFormDetailViewHolder viewHolder;
		// Views are looked up once per inflated row and kept in the tag for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_form_detail_itemview,null);
			viewHolder = new OrderFormDetailViewHolder(this);
			viewHolder.image=(EcbImageView) convertView.findViewById(R.id.coverimage);
			viewHolder.priceText=(TextView) convertView.findViewById(R.id.priceText);
			viewHolder.nameText=(TextView) convertView.findViewById(R.id.series);
			viewHolder.quantityText=(TextView) convertView.findViewById(R.id.quantity);
			viewHolder.amountText=(TextView) convertView.findViewById(R.id.amount);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(OrderFormDetailViewHolder) convertView.getTag();
		}
		// priceText holds the product name, nameText the quantity and quantityText the total
		// price.
		viewHolder.priceText.setText(details.get(position).getProductName());
		viewHolder.nameText.setText("x"+details.get(position).getNumber());
		viewHolder.quantityText.setText(StringUtil.getCurrSign("CNY")+details.get(position).getTotalPrice());
		// Both tax strings are parsed and summed as doubles, e.g. "12.5" and "30" give 42.5 shown
		// as sign+"42.5", and "10" plus "5" shows "15.0"; unparseable text throws
		// NumberFormatException.
		viewHolder.amountText.setText(StringUtil.getCurrSign("CNY")+(Double.valueOf(details.get(position).getPostTax())+Double.valueOf(details.get(position).getGoodTax())));
		//加载图片
		if(Validator.isEffective(details.get(position).getProductPic())){
			String imageUrl = "http://shop.example/admin/upfile/product/"+details.get(position).getProductPic();
			viewHolder.image.setTag(imageUrl);
			ImageLoader.getInstance().displayImage(imageUrl, viewHolder.image, options, animateFirstListener);
		}else{
			// Passing a null URI makes the loader show the empty-URI image from the options, the
			// default logo, instead of a stale image.
			viewHolder.image.setTag(null);
			ImageLoader.getInstance().displayImage(null, viewHolder.image, options, animateFirstListener);
		}
		return convertView;
	}
}
