/*
 * Binds an editable list of order lines to rows showing product name, quantity, unit and total
 * price with the CNY sign, the order's supplier and the product image. Images load through
 * Universal Image Loader with a default logo for loading, empty and failed cases. Every bind
 * attaches fresh increase, decrease, delete and edit-quantity listeners tied to the row position.
 * The delete button switches between delete and restore labels from the line's isDelete value.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.domain.OrderFormDetail;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  订单编辑界面适配器
* @ClassName OrderDetailEditItem
 */
public class OrderDetailEditItem extends BaseAdapter {
	
	/**
	 * The ArrayList is replaced in the constructor by the caller's list itself, so later changes
	 * to that list show after notifyDataSetChanged.
	 */
	List<OrderFormDetail> details = new ArrayList<OrderFormDetail>();
	private OrderForm orderForm;
	private LayoutInflater inflater;  
	Context context;
	private DisplayImageOptions options;  
	private ImageLoadingListener animateFirstListener = new OrderDetailImageListener();
	Handler handler;
	
	public OrderDetailEditItem(Context context,List<OrderFormDetail> details,OrderForm orderForm,Handler handler) {
		super();
		this.details = details;
		this.orderForm=orderForm;
		// The same options object is reused for every row: default logo while loading, for an
		// empty URI and on failure, with memory and disk caching.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_default_logo) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.drawable.ic_default_logo)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ic_default_logo) // 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		this.handler=handler;
		this.context=context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reports zero rows when Validator.isNotEmpty rejects the list.
		return Validator.isNotEmpty(details) ? details.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(details) ? details.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderDetailEditViewHolder viewHolder;
		// Views are looked up once per inflated row and kept in the tag; recycled rows reuse the
		// holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_detail_edit_itemview,null);
			viewHolder = new OrderDetailEditViewHolder(this);
			viewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.checkbox);
			viewHolder.thumbnail=(EcbImageView) convertView.findViewById(R.id.image);
			//商品图片
			viewHolder.coverImage=(EcbImageView) convertView.findViewById(R.id.cover);
			viewHolder.priceText=(TextView) convertView.findViewById(R.id.storename);
			viewHolder.decreaseButton=(Button) convertView.findViewById(R.id.decrease);
			viewHolder.increaseButton=(Button) convertView.findViewById(R.id.increase);
			viewHolder.deleteButton=(Button) convertView.findViewById(R.id.remove);
			viewHolder.nameText=(TextView) convertView.findViewById(R.id.productname);
			viewHolder.statusText=(TextView) convertView.findViewById(R.id.websiteprice);
			viewHolder.colorText=(TextView) convertView.findViewById(R.id.color);
			viewHolder.numberText=(TextView) convertView.findViewById(R.id.gnumber);
			viewHolder.totalText=(TextView) convertView.findViewById(R.id.deletestatus);
			viewHolder.layoutOne=(LinearLayout) convertView.findViewById(R.id.product_layout_one);
			viewHolder.layoutTwo=(LinearLayout) convertView.findViewById(R.id.product_layout_two);
			viewHolder.layoutThree=(LinearLayout) convertView.findViewById(R.id.cartdetailitemsubview);
			viewHolder.layoutFour=(LinearLayout) convertView.findViewById(R.id.cartdetailitemview);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(OrderDetailEditViewHolder) convertView.getTag();
		}
		// Visibilities are reset on every bind because a recycled row may carry state set for
		// another position.
		viewHolder.thumbnail.setVisibility(View.GONE);
		viewHolder.layoutOne.setVisibility(View.GONE);
		viewHolder.layoutTwo.setVisibility(View.GONE);
		//隐藏多选框
		viewHolder.checkBox.setVisibility(View.GONE);
		viewHolder.deleteButton.setVisibility(View.VISIBLE);
		// Only the exact string "false" counts as not deleted; any other value gives the restore
		// label and the deleted marker.
		if(details.get(position).getIsDelete().equals("false")){
			viewHolder.deleteButton.setText("删除");
			viewHolder.totalText.setVisibility(View.GONE);
		}else{
			//显示已删除
			viewHolder.deleteButton.setText("恢复");
			viewHolder.totalText.setVisibility(View.VISIBLE);
			viewHolder.totalText.setText("已删除");
		}
		// Views are filled against their names: priceText gets the product name, nameText the
		// quantity, statusText the unit price, colorText the supplier and numberText the total
		// price.
		viewHolder.priceText.setText(details.get(position).getProductName());
		viewHolder.nameText.setText(details.get(position).getNumber());
		viewHolder.statusText.setText(StringUtil.getCurrSign("CNY")+details.get(position).getWebsitePrice());
		viewHolder.colorText.setText(orderForm.getSupplier());
		viewHolder.numberText.setText(StringUtil.getCurrSign("CNY")+details.get(position).getTotalPrice());
		//加载图片
		if(Validator.isEffective(details.get(position).getProductPic())){
			// The URL is a fixed upload path with the product picture name appended; the tag
			// records which URL this view is showing.
			String imageUrl = "http://shop.example/admin/upfile/product/"+details.get(position).getProductPic();
			viewHolder.coverImage.setTag(imageUrl);
			ImageLoader.getInstance().displayImage(imageUrl, viewHolder.coverImage, options, animateFirstListener);
		}else{
			// Cancelling stops a pending load for a recycled view from landing here after the
			// default logo is set.
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.coverImage);
			viewHolder.coverImage.setTag(null);
			viewHolder.coverImage.setImageResource(R.drawable.ic_default_logo);
		}
		// New listeners replace the ones from the row's previous position; the delete listener
		// also gets the holder.
		viewHolder.increaseButton.setOnClickListener(new IncreaseQuantityListener(this, position));
		viewHolder.decreaseButton.setOnClickListener(new DecreaseQuantityListener(this, position));
		viewHolder.deleteButton.setOnClickListener(new DeleteItemClickListener(this, position, viewHolder));
		viewHolder.nameText.setOnClickListener(new EditQuantityClickListener(this, position));
		return convertView;
	}
}
