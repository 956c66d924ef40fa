/*
 * Adapter that shows a list of Chateau rows, holding the very list object the activity clears and
 * fills, so notifyDataSetChanged is enough to show its changes. Each row is inflated once, and its
 * views are kept in a ViewHolder stored as the row's tag for reuse. Logos load asynchronously with
 * caching and rounded corners, and fade in on first display through AnimateFirstListener. A row
 * without a logo gets the stub image directly.
 */
package com.solnobex.importedGoods.activity.myzone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Chateau;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 
 * 酒庄列表适配器
 * 
 */
public class ChateauItem extends BaseAdapter {

	private Context context;
	private List<Chateau> list;

	// 下载图片显示设置
	private DisplayImageOptions options;
	// 图片显示监听器
	private ImageLoadingListener animateFirstListener = new AnimateFirstListener();

	private LayoutInflater infalter;

	public ChateauItem(Context context, List<Chateau> list) {
		this.context = context;
		this.list = list;

		// Loading, empty-URI and failed loads all show the stub. Images are cached in memory and
		// on disk and drawn with a corner radius of 20.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new RoundedBitmapDisplayer(20)).build();

		infalter = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Returns 0 whenever Validator.hasItems rejects the list.
		return Validator.hasItems(list) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.hasItems(list) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every id is 0; ChateauItemClickListener works from the position instead.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so one is inflated and its views
		// are found once. Otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.chateau_item, null);
			holder = new ViewHolder(this);
			holder.factNameText = (TextView) convertView
					.findViewById(R.id.factNameText);
			holder.typeNumText = (TextView) convertView
					.findViewById(R.id.typeNumText);
			holder.stockText = (TextView) convertView
					.findViewById(R.id.stockText);
			holder.salesText = (TextView) convertView
					.findViewById(R.id.salesText);
			holder.logoView = (EcbImageView) convertView
					.findViewById(R.id.logoImage);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.factNameText.setText(list.get(position).getFactName());
		holder.typeNumText.setText(list.get(position).getTypeNum());
		holder.stockText.setText(list.get(position).getStock());
		holder.salesText.setText(list.get(position).getTotalSales());

		// Both branches replace the image view's tag, so a recycled row never keeps the previous
		// row's tag.
		if (Validator.isEffective(list.get(position).getLogo())) {
			String imageUrl = "http://www.shop.example/admin/upfile/memberfile/"
					+ list.get(position).getLogo();
			holder.logoView.setTag(imageUrl);
			ImageLoader.getInstance().displayImage(imageUrl, holder.logoView,
					options, animateFirstListener);
		} else {
			holder.logoView.setTag(list.get(position).getMemberName()
					+ list.get(position).getMemberId());
			// No load is started here, so the stub is set directly to replace whatever a recycled
			// row last showed.
			holder.logoView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.ic_stub));
		}

		return convertView;
	}

}
