/*
 * Adapts a list of LogisticsDetail entries into timeline rows, each showing a state name and a
 * creation date. The first row is styled apart from the rest: it shows the picture, hides the
 * thumbnail and its container, and paints both texts white. Later rows do the opposite and restore
 * the default text colors. A divider is drawn after every row except the last. Views are recycled
 * through a LogisticsDetailViewHolder stored as the row's tag.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.LogisticsDetail;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;

import java.util.List;

/**
 * 物流详情Item适配器类
 * 
 */
public class LogisticsDetailItem extends BaseAdapter {

	private List<LogisticsDetail> list;

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Captured from a freshly inflated row and used to undo the white text of row 0 when its
	 * recycled view is reused for a later position.
	 */
	private ColorStateList remarkDefaultColors;
	private ColorStateList nameDefaultColors;

	public LogisticsDetailItem(Context context, List<LogisticsDetail> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		LogisticsDetailViewHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.item_logistics_detail, null);
			holder = new LogisticsDetailViewHolder(this);
			holder.picture = (EcbImageView) convertView
					.findViewById(R.id.iv_picture);
			holder.thumbnail = (EcbImageView) convertView
					.findViewById(R.id.iv_thumbnail);
			holder.pictureContainer = convertView
					.findViewById(R.id.inflatelayout_for_picture);
			holder.divider = convertView
					.findViewById(R.id.row_extra_divider);
			holder.nameEdit = (EditText) convertView.findViewById(R.id.tv_date);
			holder.remarkEdit = (EditText) convertView
					.findViewById(R.id.ed_remark);
			remarkDefaultColors = holder.remarkEdit.getTextColors();
			nameDefaultColors = holder.nameEdit.getTextColors();

			convertView.setTag(holder);
		} else
			holder = (LogisticsDetailViewHolder) convertView.getTag();

		// Read from list directly, so list must hold at least position + 1 entries; getCount
		// reports 0 when list is empty or null, so no rows are requested then.
		holder.remarkEdit.setText(list.get(position).getStateName());
		holder.nameEdit.setText(list.get(position).getCreateDate());

		if (position != 0) {
			holder.picture.setVisibility(View.INVISIBLE);
			holder.thumbnail.setVisibility(View.VISIBLE);
			holder.pictureContainer.setVisibility(View.VISIBLE);
			holder.remarkEdit.setTextColor(remarkDefaultColors);
			holder.nameEdit.setTextColor(nameDefaultColors);
			// With three entries, position 1 shows the divider and position 2, the last, hides it.
			if (position < list.size() - 1)
				holder.divider.setVisibility(View.VISIBLE);
			else if (position == list.size() - 1)
				holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.picture.setVisibility(View.VISIBLE);
			holder.thumbnail.setVisibility(View.INVISIBLE);
			holder.pictureContainer.setVisibility(View.INVISIBLE);
			holder.remarkEdit.setTextColor(context.getResources().getColor(
					R.color.white));
			holder.nameEdit.setTextColor(context.getResources().getColor(
					R.color.white));
			// A single-entry list has no row below the first, so the divider is hidden; with two
			// or more entries it is shown.
			if (list.size() > 1)
				holder.divider.setVisibility(View.VISIBLE);
			else
				holder.divider.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
