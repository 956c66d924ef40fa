/*
 * Supplies the sub-category grid, one cell per ProductType, showing its type name and an icon.
 * Icons with a picture name load from a fixed upload path through Universal Image Loader, cached
 * in memory and on disk, with a placeholder while loading or on failure. Cells without a picture
 * get the placeholder directly. Holders stored in view tags let recycled cells skip view lookups.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.ProductType;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 商品分类子项Item适配器
 * 
 */
public class SubProductTypeItem extends BaseAdapter {

	/**
	 * The list is kept by reference, so changes made by the list's owner show after the grid is
	 * refreshed.
	 */
	private List<ProductType> subProductTypes;
	private LayoutInflater inflater;

	private DisplayImageOptions options;
	/**
	 * Passed only to loads that have a real URL.
	 */
	private ImageLoadingListener animateFirstListener = new FadeInImageListener();

	public SubProductTypeItem(Context context, List<ProductType> subProductTypes) {
		this.subProductTypes = subProductTypes;

		// 加载中、空地址和加载失败时显示同一张占位图
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_placeholder)
				.showImageForEmptyUri(R.drawable.image_placeholder).showImageOnFail(R.drawable.image_placeholder)
				/* 通过调用 cacheInMemory(true) 和 cacheOnDisk(true) 设置是否将图片缓存到内存和磁盘中 */
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 cells.
		return Validator.isNotEmpty(subProductTypes) ? subProductTypes.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(subProductTypes) ? subProductTypes.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SubProductTypeHolder holder;

		if (view == null) {
			holder = new SubProductTypeHolder(this);
			view = inflater.inflate(R.layout.sub_product_type_item, null);
			holder.iconImage = (EcbImageView) view.findViewById(R.id.productIcon);
			holder.nameText = (TextView) view.findViewById(R.id.productName);
			view.setTag(holder);
		} else {
			holder = (SubProductTypeHolder) view.getTag();
		}
		holder.nameText.setText(subProductTypes.get(position).getTypeName());

		if (Validator.isEffective(subProductTypes.get(position).getProductTypePic())) {
			String url = "http://www.shop.example/admin/upfile/producttype/" + subProductTypes.get(position).getProductTypePic();
			// The URL is also set as the view's tag before the load starts.
			holder.iconImage.setTag(url);
			ImageLoader.getInstance().displayImage(url, holder.iconImage, options, animateFirstListener);
		} else {
			// Any pending load for this recycled view is cancelled first, so an earlier cell's
			// image cannot replace the placeholder set below.
			ImageLoader.getInstance().cancelDisplayTask(holder.iconImage);
			holder.iconImage.setTag(null);
			holder.iconImage.setImageResource(R.drawable.image_placeholder);
		}
		return view;
	}

}
