/*
 * Adapter that renders Product entries as grid cells, reading from the list passed in (the
 * activity shares its goodsList). A cell view is inflated once and its looked-up children are kept
 * in a GridItemViewHolder stored as the view tag. Cover images load through Universal Image Loader
 * with options built once in the constructor. Each getView fills in the name, price with currency
 * sign, supplier, sales volume, member badge, stock marker and origin marker.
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

public class SearchResultGridViewItem extends BaseAdapter {
	private List<Product> goodsList;
	private Context context;
	/**
	 * Shows the image_no placeholder while loading, for an empty URI and on failure; images are
	 * cached in memory and on disk and scaled EXACTLY.
	 */
	private DisplayImageOptions options;
	/**
	 * One listener is shared by every displayImage call.
	 */
	private ImageLoadingListener animateFirstListener = new ListImageLoadingListener();
	private LayoutInflater inflater;
	public SearchResultGridViewItem(List<Product> list,Context context){
		this.goodsList = list;
		this.context = context;
		//列表图片显示设置
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_no).showImageForEmptyUri(R.drawable.image_no)
		.showImageOnFail(R.drawable.image_no)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY).build();
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Returns 0 for a null or empty list.
		return goodsList!=null && goodsList.size()>0 ?
				goodsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty; otherwise position must be in range.
		return goodsList!=null && goodsList.size()>0 ?
				goodsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart; position does.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemViewHolder holder;
		// Inflates and looks up the child views only for a new cell; recycled cells reuse the
		// holder from their tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.giveup_home_product_grid_item_2, null);
			holder = new GridItemViewHolder(this);
			holder.coverImage = (EcbImageView)convertView.findViewById(R.id.imageView_cover);
			holder.logoImage = (EcbImageView)convertView.findViewById(R.id.imageView_logo);
			holder.nameText = (TextView)convertView.findViewById(R.id.textview_name);
			holder.countText = (TextView)convertView.findViewById(R.id.textView_count);
			holder.originText = (TextView)convertView.findViewById(R.id.textview_origin);
			holder.brandText = (TextView)convertView.findViewById(R.id.textview_brand);
			holder.priceText = (TextView)convertView.findViewById(R.id.textview_price);
			holder.marketText = (TextView)convertView.findViewById(R.id.textview_market);
			convertView.setTag(holder);
		}else{
			holder = (GridItemViewHolder)convertView.getTag();
		}
		holder.nameText.setText(goodsList.get(position).getProductName());
		// This view shows the currency sign from getCurrSymb followed by the formatted price.
		holder.countText.setText(StringUtil.getCurrSign(goodsList.get(position).getCurrSymb())+StringUtil.changePriceFormat(goodsList.get(position).getPrice()));
		holder.priceText.setText(goodsList.get(position).getSupplier());
		holder.marketText.setText("销量 "+goodsList.get(position).getSalesVolume());
		// With a picture name, the full address is stored as the tag and the image is loaded.
		// Without one, the tag becomes copGNo plus id and the placeholder is set directly.
		if(Validator.isEffective(goodsList.get(position).getProductPic())){
			String imageUrl = "http://www.shop.example/admin/upfile/product/" + goodsList.get(position).getProductPic();
			holder.coverImage.setTag(imageUrl);
			ImageLoader.getInstance().displayImage(imageUrl, holder.coverImage, options, animateFirstListener);
		}else{
			holder.coverImage.setTag(goodsList.get(position).getCopGNo() + goodsList.get(position).getId());
			holder.coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.image_no));
		}
		// Member products get a badge; Boolean.valueOf is true only for "true" in any case, which
		// picks the specialty icon, and any other value picks the store icon.
		if (Validator.isMemberProduct(goodsList.get(position))) {
			holder.logoImage.setVisibility(View.VISIBLE);
			if (Boolean.valueOf(goodsList.get(position).getMemberSpecialty())){
				holder.logoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_foki));
			}else{
				holder.logoImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_r_store));
			}
		} else {
			holder.logoImage.setVisibility(View.GONE);
		}
		// Both strings must parse as integers. Example: store 10 and sales volume 10 give 0, which
		// is below 1, so the marker is shown; store 12 and sales 10 give 2, so it is hidden.
		if(Integer.valueOf(goodsList.get(position).getStore())-Integer.valueOf(goodsList.get(position).getSalesVolume()) < 1)
			holder.brandText.setVisibility(View.VISIBLE);
		else
			holder.brandText.setVisibility(View.GONE);
		// The origin marker is shown only when the product has an effective regId.
		if (Validator.isEffective(goodsList.get(position).getRegId())) {
			holder.originText.setVisibility(View.VISIBLE);
		} else {
			holder.originText.setVisibility(View.GONE);
		}
		return convertView;
	}
}
