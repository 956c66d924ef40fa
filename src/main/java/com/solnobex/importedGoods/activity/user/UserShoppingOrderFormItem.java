/*
 * Turns each OrderForm into an order row showing number, supplier, amount, time, status and
 * payment details. getView reuses rows through an OrderFormItemHolder kept in the row's tag and
 * then rebinds every field from list.get(position). The type string chooses how the pay state
 * appears, and the detail count chooses between a Gallery of thumbnails, a single product image
 * with its name, or no product area. The pay button gets fresh touch and click listeners on each
 * bind, the click listener holding the row's position.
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
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class UserShoppingOrderFormItem extends BaseAdapter {

	private List<OrderForm> list;
	Context context;
	private LayoutInflater inflater;
	Handler handler;

	private String type;

	/**
	 * One listener instance serves every image load of this adapter.
	 */
	private ImageLoadingListener animateFirstListener = new FadeImageLoadingListener();
	private DisplayImageOptions options;

	public UserShoppingOrderFormItem(Context context, List<OrderForm> objects,
			Handler handler, String type) {
		super();
		this.context = context;
		this.list = objects;
		this.handler = handler;
		this.type = type;
		// Built once per adapter: the default background shows while loading, for an empty URI and
		// on failure, and images are cached in memory and on disk and scaled exactly.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_bg)
				.showImageForEmptyUri(R.drawable.default_bg)
				.showImageOnFail(R.drawable.default_bg).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Returns 0 whenever Validator.isNotEmpty rejects the list, so no row is requested then.
		return Validator.isNotEmpty(list) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(list) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderFormItemHolder corderFormItemHolder;
		// A new row inflates item_order once and caches its views in the holder; a recycled row
		// reads the holder back from its tag, so findViewById runs only for new rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order, null);
			corderFormItemHolder = new OrderFormItemHolder(this);
			// Holder names differ from what they show: priceText shows the supplier, statusText
			// the amount, countText the order status, totalText the pay date and nameText the pay
			// flow number.
			corderFormItemHolder.orderNoText = (TextView) convertView
					.findViewById(R.id.text_no);
			corderFormItemHolder.priceText = (TextView) convertView
					.findViewById(R.id.text_delivery_method);
			corderFormItemHolder.statusText = (TextView) convertView
					.findViewById(R.id.text_amount);
			corderFormItemHolder.dateText = (TextView) convertView
					.findViewById(R.id.text_order_date);
			corderFormItemHolder.countText = (TextView) convertView
					.findViewById(R.id.text_order_state);
			corderFormItemHolder.remarkText = (TextView) convertView
					.findViewById(R.id.text_remark);
			corderFormItemHolder.payButton = (Button) convertView
					.findViewById(R.id.btn_pay);
			corderFormItemHolder.titleText = (TextView) convertView
					.findViewById(R.id.item_text_title);
			corderFormItemHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_tel_name);
			corderFormItemHolder.totalText = (TextView) convertView
					.findViewById(R.id.text_total);
			corderFormItemHolder.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.action_layout);
			corderFormItemHolder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.order_detail_layout);
			corderFormItemHolder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.include_total_layout);
			corderFormItemHolder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.include_tel_name_layout);
			corderFormItemHolder.productImage = (EcbImageView) convertView
					.findViewById(R.id.product_image);
			corderFormItemHolder.thumbnailImage = (EcbImageView) convertView
					.findViewById(R.id.item_image_jump);
			corderFormItemHolder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.include_gallery_layout);
			corderFormItemHolder.galleryView = (Gallery) convertView
					.findViewById(R.id.item_gallery);
      
			convertView.setTag(corderFormItemHolder);
		} else {
			corderFormItemHolder = (OrderFormItemHolder) convertView.getTag();
		}
    
		corderFormItemHolder.orderNoText.setText(list.get(position).getOrderNo());
		corderFormItemHolder.priceText.setText(list.get(position).getSupplier());
		corderFormItemHolder.statusText.setText(StringUtil.getCurrSign("CNY")+list.get(position).getOrderAmount());
		corderFormItemHolder.dateText.setText(list.get(position).getOrderTime());
		corderFormItemHolder.countText.setText(list.get(position).getOrderStatus());

		// Type "0" picks by pay state: "未支付" shows the pay button and hides the remark, "已支付"
		// shows the state text instead; type "1" shows the state text and hides the pay button for
		// every order.
		if (this.type.equals("0")) {
			if (list.get(position).getPayState().equals("未支付")) {
				corderFormItemHolder.remarkText.setVisibility(View.GONE);
				corderFormItemHolder.payButton.setVisibility(View.VISIBLE);
			} else if (list.get(position).getPayState().equals("已支付")) {
				corderFormItemHolder.remarkText.setVisibility(View.VISIBLE);
				corderFormItemHolder.payButton.setVisibility(View.GONE);
				corderFormItemHolder.remarkText.setText(list.get(position)
						.getPayState());
			}
		} else if (this.type.equals("1")) {
			corderFormItemHolder.remarkText.setVisibility(View.VISIBLE);
			corderFormItemHolder.payButton.setVisibility(View.GONE);
			corderFormItemHolder.remarkText.setText(list.get(position)
					.getPayState());
		}

		// Each payment row is shown only when Validator.isEffective accepts its value; both
		// branches set visibility because a recycled row keeps the previous order's settings.
		if (!Validator.isEffective(list.get(position).getPayDate())) {
			corderFormItemHolder.contentLayout.setVisibility(View.GONE);
		} else {
			corderFormItemHolder.contentLayout.setVisibility(View.VISIBLE);
			corderFormItemHolder.totalText.setText(list.get(position)
					.getPayDate());
		}

		if (!Validator.isEffective(list.get(position).getPayFlowNum())) {
			corderFormItemHolder.bottomLayout.setVisibility(View.GONE);
		} else {
			corderFormItemHolder.bottomLayout.setVisibility(View.VISIBLE);
			corderFormItemHolder.nameText.setText(list.get(position).getPayFlowNum());
		}

		// The thumbnail appears only for status id 4 or 6; after isEffective passes,
		// Integer.valueOf parses the id, so it must be a decimal string.
		if (Validator.isEffective(list.get(position).getOrderStatusId())
				&& (Integer
						.valueOf(list.get(position).getOrderStatusId()) == 4 || Integer.valueOf(list.get(position).getOrderStatusId()) == 6)) {
			corderFormItemHolder.thumbnailImage.setVisibility(View.VISIBLE);
		} else {
			corderFormItemHolder.thumbnailImage.setVisibility(View.GONE);
		}
    
    // 添加图片
    
		if (Integer.valueOf(list.get(position).getDetailSize()) > 0) {
			corderFormItemHolder.actionLayout.setVisibility(View.VISIBLE);  
			if (Integer.valueOf(list.get(position).getDetailSize()) > 1) {
				corderFormItemHolder.itemLayout.setVisibility(View.VISIBLE);
				DialogHelper.setGalleryOffset(corderFormItemHolder.galleryView, context);
				corderFormItemHolder.detailLayout.setVisibility(View.GONE);
				// 加载缩略图组
				EcbOrderGalleryItem galleryItem = new EcbOrderGalleryItem(
						context, list.get(position).getOrderPics().split(","));
				corderFormItemHolder.galleryView.setAdapter(galleryItem);
			} else {
				corderFormItemHolder.detailLayout.setVisibility(View.VISIBLE);
				corderFormItemHolder.itemLayout.setVisibility(View.GONE);
				corderFormItemHolder.titleText.setText(list.get(position)
						.getProductName());
				
				if (Validator.isEffective(list.get(position).getOrderPics())) {
					String imageUrl = "http://www.shop.example/admin/upfile/product/"+list.get(position).getOrderPics();
					// The tag is set to the image address before loading; without a picture name
					// the tag becomes order number plus position and the default background is set
					// directly.
					corderFormItemHolder.productImage.setTag(imageUrl);
					ImageLoader.getInstance().displayImage(imageUrl, corderFormItemHolder.productImage, options, animateFirstListener);
				}else{
					corderFormItemHolder.productImage.setTag(list.get(position).getOrderNo()+ position);
					corderFormItemHolder.productImage.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.default_bg));
				}
			}
		} else {
			corderFormItemHolder.actionLayout.setVisibility(View.GONE);
		}

		// Listeners are replaced on every bind, so a recycled button carries this row's position
		// rather than the one it was first created for.
		corderFormItemHolder.payButton
				.setOnTouchListener(new ButtonTouchListener(this));

		corderFormItemHolder.payButton
				.setOnClickListener(new OrderItemClickListener(this, position));

		return convertView;
	}

}
