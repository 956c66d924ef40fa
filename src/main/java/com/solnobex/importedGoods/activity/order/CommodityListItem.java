/*
 * Adapter that turns a list of ShoppingCart lines into rows, each showing the product name, a
 * currency-prefixed total, an "x"-prefixed quantity and a remote product picture loaded through
 * Universal Image Loader. The constructor builds one set of display options that every row shares.
 * getView inflates a row only when no recycled view is given, and stores its child views in a
 * CommodityViewHolder kept as the view tag, so recycled rows skip findViewById. Carts whose
 * picture name fails Validator.isEffective get a null URI instead, which the shared options render
 * as the stub drawable.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class CommodityListItem extends BaseAdapter {

	private List<ShoppingCart> carts;
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	/**
	 * Fade-in listener, passed only for rows that have a picture to load.
	 */
	private ImageLoadingListener animateFirstListener = new FadeInLoadingListener();

	public CommodityListItem(Context context,List<ShoppingCart> carts){
		this.context = context;
		this.carts = carts;
		// The same stub drawable is used for loading, empty URI and failure, so a row never shows
		// an empty image slot; images are cached in memory and on disk and scaled to the view's
		// exact size.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_stub)
		.showImageOnFail(R.drawable.ic_stub)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.build();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so the list view never calls getView on it.
		return (Validator.isNotEmpty(carts) ? carts.size() : 0);
	}

	@Override
	public Object getItem(int position) {
		return (Validator.isNotEmpty(carts) ? carts.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommodityViewHolder holder;
		View view = convertView;
		// No recycled view: inflate a new row and bind its child views once into a holder;
		// otherwise reuse the holder from the tag.
		if (view == null) {
			view  = inflater.inflate(R.layout.commodity_list_item, null);
			holder = new CommodityViewHolder(this);
			holder.imageView = (EcbImageView)view.findViewById(R.id.image);
			holder.detailView = (TextView)view.findViewById(R.id.itemQuantity);
			holder.titleView = (TextView)view.findViewById(R.id.item_title);
			holder.subtitleView = (TextView)view.findViewById(R.id.item_subtitle);
			view.setTag(holder);
		}else{
			holder = (CommodityViewHolder) view.getTag();
		}
		holder.titleView.setText(carts.get(position).getProductName());
		// Currency sign from the cart's currency symbol followed by the total string, shown as
		// given without reformatting.
		holder.subtitleView.setText(StringUtil.getCurrSign(carts.get(position).getCurrSymb()) + carts.get(position).getTotal());
		// For example, a quantity of 3 is shown as "x3".
		holder.detailView.setText("x"+carts.get(position).getQty());
		if(Validator.isEffective(carts.get(position).getProductPic())){
			// The picture file name is appended to a fixed server path to form the full URL.
			String imageUrl = "http://www.shop.example/admin/upfile/product/" + carts.get(position).getProductPic();
			// The row's image view is tagged with the URL it is loading.
			holder.imageView.setTag(imageUrl);
			ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, options, animateFirstListener);
		}else{
			// A recycled row must not keep the previous cart's picture, so the tag is cleared and
			// a null URI is passed, which shows the empty-URI stub.
			holder.imageView.setTag(null);
			ImageLoader.getInstance().displayImage(null, holder.imageView, options);
		}
		return view;
	}
}
