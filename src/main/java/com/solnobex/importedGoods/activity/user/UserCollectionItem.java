/*
 * Adapter that draws favorited product rows over a list shared with its caller, reusing recycled
 * rows through a UserCollectionViewHolder kept in the row tag. Each bind refills every text field
 * and sets the checkbox from the product flag. It also resets the visibility of the checkbox,
 * delete button and two info lines, since a recycled row keeps whatever the previous product left.
 * The type string, set by the activity, picks normal display ("0" or "3") or delete mode ("1").
 * Images come from ImageLoader, which uses one placeholder for the loading, empty and failed
 * states.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class UserCollectionItem extends BaseAdapter {
	/**
	 * The same list object the caller mutates; no copy is kept.
	 */
	List<Product> goodsList;
	Context context;
	private String type;// 0:我的收藏，1：删除
	private LayoutInflater inflater;
	Handler handler;
	/**
	 * One listener instance serves every row's image load.
	 */
	private ImageLoadingListener animateFirstListener = new CollectionImageListener();
	private DisplayImageOptions options;

	public UserCollectionItem(List<Product> goodsList, Context context,
			Handler handler) {
		this.goodsList = goodsList;
		this.context = context;
		this.handler = handler;
		// 获取配置对象
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ecb_loading_bg)
				.showImageForEmptyUri(R.drawable.ecb_loading_bg)
				.showImageOnFail(R.drawable.ecb_loading_bg).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows, so the list view shows nothing instead of
		// failing.
		return (goodsList != null && goodsList.size() > 0) ? goodsList.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		// position is not range-checked; it relies on the list view asking only for positions
		// below getCount.
		return (goodsList != null && goodsList.size() > 0) ? goodsList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		UserCollectionViewHolder collect = null;
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.ecb_order_customergoods_item, null);
			collect = new UserCollectionViewHolder(this);
			collect.image = (EcbImageView) arg1.findViewById(R.id.goods_img);
			collect.quantityText = (TextView) arg1
					.findViewById(R.id.goods_amount);
			collect.layoutTwo = (TextView) arg1
					.findViewById(R.id.price_single);
			collect.layoutOne = (TextView) arg1
					.findViewById(R.id.price_all);
			collect.priceText = (TextView) arg1.findViewById(R.id.price);
			collect.statusText = (TextView) arg1.findViewById(R.id.status);
			collect.subtitleText = (TextView) arg1
					.findViewById(R.id.store_info);
			collect.titleText = (TextView) arg1.findViewById(R.id.goods_name);
			collect.checkBox = (CheckBox) arg1.findViewById(R.id.checkbox);
			collect.deleteButton = (Button) arg1
					.findViewById(R.id.delete_collection);
			arg1.setTag(collect);
		} else {
			collect = (UserCollectionViewHolder) arg1.getTag();
		}
		// quantityText receives the product name; the next two fields get price and market price,
		// each prefixed with the sign that StringUtil derives from getCurrSymb.
		collect.quantityText.setText(goodsList.get(position).getProductName());
		collect.layoutTwo.setText(StringUtil.getCurrSign(goodsList.get(position)
				.getCurrSymb())
				+ StringUtil.changePriceFormat(goodsList.get(position)
						.getPrice()));
		collect.layoutOne.setText(StringUtil.getCurrSign(goodsList.get(position)
				.getCurrSymb())
				+ StringUtil.changePriceFormat(goodsList.get(position)
						.getMarketPrice()));
		// setFlags replaces all the paint's flags with strike-through plus anti-alias, so
		// layoutOne is struck through on every bind.
		collect.layoutOne.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		collect.priceText.setText(goodsList.get(position).getSupplier());
		collect.statusText.setText(goodsList.get(position).getTypeName());
		// Set on every bind, in both directions, so a recycled row never keeps the previous
		// product's tick.
		if (goodsList.get(position).getFlag() != null
				&& goodsList.get(position).getFlag().equals("true")) {
			collect.checkBox.setChecked(true);
		} else {
			collect.checkBox.setChecked(false);
		}

		// getType must be set before any row binds, since equals is called on it; any other value
		// leaves both views as the recycled row had them.
		if (getType().equals("0") || getType().equals("3")) {
			collect.checkBox.setVisibility(LinearLayout.GONE);
			collect.deleteButton.setVisibility(LinearLayout.GONE);
		} else if (getType().equals("1")) {
			collect.checkBox.setVisibility(LinearLayout.VISIBLE);
			collect.deleteButton.setVisibility(LinearLayout.VISIBLE);
		}
		// Either condition alone shows the title line; null or blank values count as neither
		// deleted nor offline.
		if ((Validator.isEffective(goodsList.get(position).getIsDelete()) && goodsList
				.get(position).getIsDelete().equals("true"))
				|| (Validator.isEffective(goodsList.get(position).getIsOnline()) && goodsList
						.get(position).getIsOnline().equals("false"))) {
			collect.titleText.setVisibility(TextView.VISIBLE);
		} else {
			collect.titleText.setVisibility(TextView.GONE);
		}
		// The store line appears only when the product has a regId.
		if (Validator.isEffective(goodsList.get(position).getRegId())) {
			collect.subtitleText.setVisibility(TextView.VISIBLE);
		} else {
			collect.subtitleText.setVisibility(TextView.GONE);
		}
		// A new listener is created per bind so the position it holds matches the product now
		// shown in this row.
		collect.deleteButton
				.setOnClickListener(new DeleteCollectionClickListener(this,
						position));
		if (Validator.isEffective(goodsList.get(position).getProductPic())) {
			String imagePath = "http://www.shop.example/admin/upfile/product/"
					+ goodsList.get(position).getProductPic();
			// 强制下载图片，防止错乱
			collect.image.setTag(imagePath);
			ImageLoader.getInstance().displayImage(imagePath, collect.image,
					options, animateFirstListener);
		} else {
			// Without a picture the tag becomes id plus copGNo and the placeholder is set
			// directly, replacing any image left from the row's previous product.
			collect.image.setTag(goodsList.get(position).getId()
					+ goodsList.get(position).getCopGNo());
			collect.image.setImageDrawable(context.getResources().getDrawable(
					R.drawable.ecb_loading_bg));
		}
		return arg1;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
