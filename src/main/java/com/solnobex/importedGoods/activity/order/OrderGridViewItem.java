/*
 * Shows the product images of a list of ShoppingCart items as grid cells, each holding one
 * EcbImageView cached in a GridViewHolder tag. A cell with a picture name loads its image through
 * the shared ImageLoader with placeholder, cache and exact-scale options. A cell without one
 * cancels any load still bound to the recycled view and shows the placeholder directly.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 订单商品图片GridView适配器类
 * 
 */
public class OrderGridViewItem extends BaseAdapter {

	private List<ShoppingCart> goods;

	private Context context;
	private LayoutInflater inflater;

	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new OrderFormDialogImageLoadListener();

	public OrderGridViewItem(Context context, List<ShoppingCart> goods) {
		this.context = context;
		this.goods = goods;
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.deefault)
				.showImageForEmptyUri(R.drawable.deefault)
				.showImageOnFail(R.drawable.deefault)
				.cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Null and empty goods both give zero cells.
		return ((goods != null) && (goods.size() > 0)) ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return ((goods != null) && (goods.size() > 0)) ? goods.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_dialog_gridview,
					null);

			holder = new GridViewHolder(this);
			holder.imageView = (EcbImageView) convertView.findViewById(R.id.iv);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		// Only the picture file name is stored on the item; the full address is a fixed prefix
		// followed by that name, and the result is kept as the view's tag.
		if (Validator.isEffective(goods.get(position).getProductPic())) {
			String size = "http://www.shop.example/admin/upfile/product/"
					+ (goods.get(position).getProductPic());
			holder.imageView.setTag(size);
			ImageLoader.getInstance().displayImage(size, holder.imageView,
					options, animateFirstListener);
		} else {
			// Cancelling first matters for recycled cells: a load started for an earlier position
			// could otherwise finish later and overwrite the placeholder with the wrong product.
			ImageLoader.getInstance().cancelDisplayTask(holder.imageView);
			holder.imageView.setImageResource(R.drawable.deefault);
		}

		return convertView;
	}

}
