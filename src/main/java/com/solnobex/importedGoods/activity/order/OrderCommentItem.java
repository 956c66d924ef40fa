/*
 * Binds each OrderComment to a review row showing the product name, the quantity as "x"+number,
 * the type name, the product image, a rating bar and a review text box. The list object is shared
 * with the caller. The rating listener and text watcher created for each row receive this adapter,
 * the row's position and its holder. Rows are recycled through OrderCommentViewHolder, so getView
 * resets every widget and rebinds the listeners on each call. The star count is also posted to
 * OrderCommentLevelHandler together with the type label view.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.OrderComment;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 订单评论Item适配器类
 * 
 */
public class OrderCommentItem extends BaseAdapter {

	private DisplayImageOptions options;

	List<OrderComment> list;

	private Context context;

	private ImageLoadingListener animateFirstListener = new OrderCommentImageLoadListener();

	private LayoutInflater layoutInflater;

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderCommentLevelHandler(this);

	public OrderCommentItem(Context context, List<OrderComment> list) {
		this.context = context;
		this.list = list;

		// Loading, empty-URI and failed loads all show the same placeholder drawable; images are
		// cached in memory and on disk, oriented by EXIF data and scaled to exactly fill the view.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.deefault)
				.showImageForEmptyUri(R.drawable.deefault)
				.showImageOnFail(R.drawable.deefault)
				.cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (Validator.isNotEmpty(list))
			return list.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		if (Validator.isNotEmpty(list))
			return list.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderCommentViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_product_comment,
					null);
			holder = new OrderCommentViewHolder(this);

			holder.productImage = (EcbImageView) convertView
					.findViewById(R.id.item_image);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.item_grid_plice);
			holder.infoText = (TextView) convertView
					.findViewById(R.id.item_grid_info);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.comment_typeName);

			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.package_packages_name1);
			holder.reviewEdit = (EditText) convertView
					.findViewById(R.id.star_qty);
			convertView.setTag(holder);
		} else {
			holder = (OrderCommentViewHolder) convertView.getTag();
		}

		// 好评标志
		holder.typeText.setText("好评");

		// Each optional field hides its view when empty, so a recycled row shows no text left from
		// another position.
		if (Validator.isEffective(list.get(position).getProductName())) {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(list.get(position).getProductName());
		} else
			holder.priceText.setVisibility(View.GONE);

		if (Validator.isEffective(list.get(position).getNumber())) {
			holder.infoText.setVisibility(View.VISIBLE);
			holder.infoText.setText("x" + list.get(position).getNumber());
		} else
			holder.infoText.setVisibility(View.GONE);

		if (Validator.isEffective(list.get(position).getTypeName())) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(list.get(position).getTypeName());
		} else
			holder.nameText.setVisibility(View.GONE);

		// The image view is tagged with the full URL before loading. Without a picture, a null URI
		// is passed, so the loader shows the empty-URI placeholder in place of the image from the
		// row's previous position.
		if (Validator.isEffective(list.get(position).getProductPic())) {
			String size = "http://www.shop.example/admin/upfile/product/"
					+ (list.get(position).getProductPic());
			holder.productImage.setTag(size);
			ImageLoader.getInstance().displayImage(size, holder.productImage,
					options, animateFirstListener);
		} else
			ImageLoader.getInstance().displayImage(null, holder.productImage,
					options, animateFirstListener);

		// =========判断Tag，是否为当前View的错位=========

		holder.reviewEdit.setTag(list.get(position).getProductPic());
		holder.typeText.setTag(list.get(position).getProductPic());
		holder.ratingBar.setTag(list.get(position).getProductPic());

		// 判断类型
		if (sameTag(holder.ratingBar.getTag(), list.get(position).getProductPic()))
			holder.ratingBar
					.setOnRatingBarChangeListener(new OrderCommentRatingListener(
							this, position, holder));

		// The watcher attached on an earlier call is kept under the R.id.star_qty tag key;
		// removing it first keeps the setText below from being reported to the watcher bound to
		// the row's old position.
		Object oldWatcher = holder.reviewEdit.getTag(R.id.star_qty);
		if (oldWatcher instanceof TextWatcher)
			holder.reviewEdit.removeTextChangedListener((TextWatcher) oldWatcher);

		// 评论内容
		if (Validator.isEffective(list.get(position).getReviewContent())
				&& sameTag(holder.reviewEdit.getTag(),
						list.get(position).getProductPic()))
			holder.reviewEdit.setText(list.get(position).getReviewContent());
		else
			holder.reviewEdit.setText(null);

		// 类型
		if (Validator.isEffective(list.get(position).getReviewTypeId())
				&& sameTag(holder.ratingBar.getTag(),
						list.get(position).getProductPic())) {
			// Float.valueOf parses the stored type id; for example, "3" gives 3.0 stars and
			// msg.what becomes 3. A non-numeric id throws NumberFormatException.
			holder.ratingBar.setRating(Float.valueOf(list.get(position)
					.getReviewTypeId()));

			if (sameTag(holder.typeText.getTag(),
					list.get(position).getProductPic())) {
				// 判断改变ratingBar的类型
				Message msg = new Message();
				msg.what = (int) holder.ratingBar.getRating();
				msg.obj = holder.typeText;
				handler.sendMessage(msg);
			}

		} else {
			// Without a stored type id, the row falls back to three stars and posts the same
			// message as the "3" case.
			holder.ratingBar.setRating(Float.valueOf("3"));
			Message msg = new Message();
			msg.what = 3;
			msg.obj = holder.typeText;
			handler.sendMessage(msg);
		}

		// Added after setText, so the new watcher sees only the user's own edits; the tag lets the
		// next getView for this view remove it.
		OrderCommentTextWatcher watcher = new OrderCommentTextWatcher(
				this, holder, position);
		holder.reviewEdit.addTextChangedListener(watcher);
		holder.reviewEdit.setTag(R.id.star_qty, watcher);
		return convertView;
	}

	/**
	 * Null-safe equality: two nulls match, a null against a value does not, and otherwise equals
	 * decides.
	 */
	static boolean sameTag(Object tag, Object value) {
		return tag == null ? value == null : tag.equals(value);
	}

}
