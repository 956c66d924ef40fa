/*
 * Feeds search-result products to a list view, one row per Product in the given list. Inflated
 * rows are reused through a ListItemViewHolder kept in the row's tag. Each row shows the name,
 * currency sign plus formatted price, supplier, type name and sales count. The cover is loaded by
 * Universal Image Loader with ic_empty for loading, empty and failed states, or set to ic_empty
 * directly when there is no picture. A logo and two labels are shown or hidden per product. The
 * list is kept by reference, so changes the owner makes to it show after notifyDataSetChanged.
 */
package com.solnobex.importedGoods.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 搜索结果列表适配器
 */
public class SearchResultListViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Product> goodsList;
	private Context context;
	private DisplayImageOptions options;

	/**
	 * A single GridImageLoadingListener is shared by all rows and passed with every image request.
	 */
	private ImageLoadingListener animateFirstListener = new GridImageLoadingListener();

	public SearchResultListViewAdapter(List<Product> goodsList, Context context) {
		super();
		this.goodsList = goodsList;
		this.context = context;
		// Images are cached in memory and on disk, follow EXIF orientation and are decoded to
		// exactly the target view size.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_empty).showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_empty).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving 0 rows.
		return this.goodsList != null && this.goodsList.size() > 0 ? this.goodsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list gives null; otherwise the position indexes the list directly, so an
		// out-of-range position throws.
		return this.goodsList != null && this.goodsList.size() > 0 ? this.goodsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.search_result_listview_item, null);
			holder = new ListItemViewHolder(this);
			holder.coverImage = (EcbImageView) convertView.findViewById(R.id.search_result_listview_item_image);
			holder.logoImage = (EcbImageView) convertView.findViewById(R.id.search_result_listview_item_logo);
			holder.nameText = (TextView) convertView.findViewById(R.id.search_result_listview_item_title);
			holder.countText = (TextView) convertView.findViewById(R.id.search_result_listview_item_price);
			holder.originText = (TextView) convertView.findViewById(R.id.search_result_listview_item_origin);
			holder.brandText = (TextView) convertView.findViewById(R.id.search_result_listview_item_brand);
			holder.priceText = (TextView) convertView.findViewById(R.id.search_result_listview_item_seller);
			holder.sellerText = (TextView) convertView.findViewById(R.id.search_result_listview_item_market);
			holder.marketText = (TextView) convertView.findViewById(R.id.search_result_listview_item_volume);
			// The holder is stored as the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ListItemViewHolder) convertView.getTag();
		}
		// Every view is set on each call, because a recycled row still shows the previous
		// product's values.
		holder.nameText.setText(this.goodsList.get(position).getProductName());
		holder.countText.setText(StringUtil.getCurrSign(this.goodsList.get(position).getCurrSymb())
				+ StringUtil.changePriceFormat(this.goodsList.get(position).getPrice()));
		holder.priceText.setText(this.goodsList.get(position).getSupplier());
		holder.sellerText.setText(this.goodsList.get(position).getTypeName());
		holder.marketText.setText("销量 " + this.goodsList.get(position).getSalesVolume());
		if (Validator.isEffective(this.goodsList.get(position).getProductPic())) {
			String url = "http://www.shop.example/admin/upfile/product/"
					+ this.goodsList.get(position).getProductPic();
			// The cover's tag holds the image URL; without a picture it holds copGNo joined with
			// id instead.
			holder.coverImage.setTag(url);
			ImageLoader.getInstance().displayImage(url, holder.coverImage, options, animateFirstListener);
		} else {

			holder.coverImage.setTag(this.goodsList.get(position).getCopGNo()
					+ this.goodsList.get(position).getId());
			holder.coverImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_empty));
		}
		// The logo shows only for member products: chateau_logo when memberSpecialty parses as
		// true, otherwise market_list_enc. Boolean.valueOf accepts only "true" in any case, so
		// "TRUE" counts as true and null or "1" count as false.
		if (Validator.isMemberProduct(this.goodsList.get(position))) {
			holder.logoImage.setVisibility(View.VISIBLE);
			if (Boolean.valueOf(this.goodsList.get(position).getMemberSpecialty())) {
				holder.logoImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.chateau_logo));
			} else {
				holder.logoImage.setImageDrawable(this.context.getResources().getDrawable(
						R.drawable.market_list_enc));
			}

		} else {
			holder.logoImage.setVisibility(View.GONE);
		}
		// This label shows when store minus sales volume is below 1. For example, store 10 and
		// sales 10 gives 0 and shows it, while store 12 and sales 10 gives 2 and hides it. Both
		// values must parse as integers or Integer.valueOf throws.
		if (Integer.valueOf(this.goodsList.get(position).getStore())
				- Integer.valueOf(this.goodsList.get(position).getSalesVolume()) < 1) {
			holder.brandText.setVisibility(View.VISIBLE);
		} else {
			holder.brandText.setVisibility(View.GONE);
		}
		// The origin label shows only when the product's regId passes Validator.isEffective.
		if (Validator.isEffective(this.goodsList.get(position).getRegId())) {
			holder.originText.setVisibility(View.VISIBLE);
		} else {
			holder.originText.setVisibility(View.GONE);
		}
		return convertView;
	}

}
