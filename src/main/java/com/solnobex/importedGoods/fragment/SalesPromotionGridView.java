/*
 * Adapter for a grid of promoted Product items. Each cell shows the name, a price with its
 * currency sign, an optional member badge, a promotion label, an add-to-cart button and an image
 * loaded asynchronously through Universal Image Loader. The loader uses one set of display options
 * built in the constructor. Cells are recycled through a holder kept in the view tag, and every
 * per-item view is reset on each bind so a reused cell never shows the previous item's state.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

/**
 * 首页促销商品列表Adapter
 * @FileName:SalesPromotionGridView.java
 */

public class SalesPromotionGridView extends BaseAdapter {
    List<Product> goods;
    Context context;
    private DisplayImageOptions options;
    private LayoutInflater inflater;
    /**
     * One listener instance is shared by every image load this adapter starts.
     */
    private ImageLoadingListener animateFirstListener = new FadeInImageListener2();

    public SalesPromotionGridView(Context context,List<Product> productlist) {
        this.context = context;
        this.goods = productlist;
        // The loading, empty-URI and failure placeholders all use the same large loading drawable.
        // Images are cached in memory and on disk, follow their EXIF orientation and are scaled
        // down to the target view's size.
        options = new DisplayImageOptions.Builder()
         .showImageOnLoading(R.drawable.picture_loading_large)
         .showImageForEmptyUri(R.drawable.picture_loading_large)
         .showImageOnFail(R.drawable.picture_loading_large)
         .cacheInMemory(true)
         .cacheOnDisk(true)
         .considerExifParams(true)
         .imageScaleType(ImageScaleType.EXACTLY)
         .build();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero cells when the list is null or empty.
        return (this.goods != null && this.goods.size() > 0) ? this.goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (this.goods != null && this.goods.size() > 0) ? this.goods.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	SalesPromotionGridHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.salespromotionprice_item, null);
            holder = new SalesPromotionGridHolder(this);
            holder.imageView = (EcbImageView) convertView.findViewById(R.id.product_icon);
            holder.thumbView = (EcbImageView) convertView.findViewById(R.id.hot_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.product_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.product_price);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.txt_event);
            holder.button = (Button)convertView.findViewById(R.id.add_cart_button);
            convertView.setTag(holder);
        } else {
            holder = (SalesPromotionGridHolder) convertView.getTag();

        }

        holder.titleView.setText(this.goods.get(position).getProductName());
        // The price text is the sign for the product's currency symbol followed by the price as
        // formatted by changePriceFormat2.
        holder.priceView.setText(StringUtil.getCurrSign(this.goods.get(position).getCurrSymb()) + StringUtil.changePriceFormat2(this.goods.get(position).getPrice()));
        // Member products show the badge view. Boolean.valueOf parses getMemberSpecialty, so only
        // the text "true", in any letter case, picks the member-special label. Any other text,
        // including null, picks the free label.
        if (Validator.isMemberProduct(this.goods.get(position))) {//会员专享标记
            holder.thumbView.setVisibility(View.VISIBLE);
            if (Boolean.valueOf(this.goods.get(position).getMemberSpecialty())) {//会员商品

                holder.thumbView.setImageDrawable(context.getResources().getDrawable(R.drawable.label_member_special_drawable));
            } else {
                holder.thumbView.setImageDrawable(context.getResources().getDrawable(R.drawable.label_free_drawable));
            }
        } else {
            holder.thumbView.setVisibility(View.GONE);
        }
        // Items with an effective reg id show the promotion label. Otherwise the label is made
        // INVISIBLE rather than GONE, so it still takes up its space and cells keep the same
        // layout.
        if (Validator.isEffective(this.goods.get(position).getRegId())) {//促销商品
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.INVISIBLE);
        }
        if(Validator.isEffective(this.goods.get(position).getProductPic())){
            // The image URL is a fixed base path followed by the product's picture name.
            final String imageUrl = "http://www.shop.example/admin/upfile/product/" + this.goods.get(position).getProductPic();

            // Each bind overwrites the tag a recycled view carried from its previous item, with
            // either this URL or the key built below.
            holder.imageView.setTag(imageUrl);
            // 显示图片
            ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, options, animateFirstListener);
        }else{
            // Without a picture, the tag is copGNo joined to id: for example "A12" and 7 give
            // "A127". The placeholder is then set directly, without the loader.
            holder.imageView.setTag(String.valueOf(this.goods.get(position).getCopGNo()) + this.goods.get(position).getId());
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.picture_loading_large));
        }

        // A new listener is made on every bind so that a recycled button refers to its current
        // position and not the one it had before.
        holder.button.setOnClickListener(new SalesPromotionClickListener(this,position));


        return convertView;
    }

}
