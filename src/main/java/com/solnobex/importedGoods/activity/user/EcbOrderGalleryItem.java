/*
 * List adapter that shows order images in a gallery, one view per entry of the picture-name array.
 * Each view reuses a GalleryItemHolder kept in the view's tag. Non-empty names are joined to a
 * fixed base URL and loaded through Universal Image Loader with a fade-in listener. Empty names
 * load a null URL.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class EcbOrderGalleryItem extends BaseAdapter {
	// 图片显示选项
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();
	// 图片地址
	private String[] orderPics;
	// 布局加载
	private LayoutInflater inflater;
	// 上下文
	private Context context;

	public EcbOrderGalleryItem(Context context, String[] orderPics) {
		this.context = context;
		this.orderPics = orderPics;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty array gives zero items, so getView is not asked for any position.
		return this.orderPics != null && this.orderPics.length > 0 ? this.orderPics.length
				: 0;
	}

	@Override
	public Object getItem(int pos) {
		// Returns the raw picture name, not the full URL.
		return this.orderPics != null && this.orderPics.length > 0 ? this.orderPics[pos]
				: null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int pos, View view, ViewGroup root) {
		// Inflates the layout only when there is no view to recycle; a recycled view brings its
		// holder back from the tag.
		GalleryItemHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.ecb_order_info_gallery_item, null);
			holder = new GalleryItemHolder(this);
			holder.image = (EcbImageView) view.findViewById(R.id.image);
			view.setTag(holder);
		} else {
			// 取出holder
			holder = (GalleryItemHolder) view.getTag();
		}
		// The full URL is also stored as the image's tag, which ties the view to the picture it is
		// now showing.
		if (Validator.isEffective(orderPics[pos])) {
			String url = "http://shop.example/admin/upfile/product/"
					+ orderPics[pos];
			holder.image.setTag(url);
			ImageLoader.getInstance().displayImage(url, holder.image, options,
					animateFirstListener);
		} else {
			// An empty name still goes through the loader with a null URL, so a recycled view does
			// not keep showing the previous picture.
			ImageLoader.getInstance().displayImage(null, holder.image, options);
		}
		return view;
	}

}
