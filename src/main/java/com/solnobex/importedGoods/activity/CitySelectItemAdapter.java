/*
 * Turns a list of CityInfo objects into list rows that each show a city's name. The adapter keeps
 * the list instance it is given rather than a copy. getCount and getItem treat a null or empty
 * list as having no rows. getView inflates the row layout only when no recycled view is offered,
 * and it keeps the row's TextView in a CityViewHolder stored as the view's tag.
 */
package com.solnobex.importedGoods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.CityInfo;

import java.util.List;

public class CitySelectItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CityInfo> cities;
	private Context context;

	public CitySelectItemAdapter(List<CityInfo> cities, Context context) {
		super();
		this.cities = cities;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows, so the ListView never calls getView for
		// them.
		if (cities != null && cities.size() > 0) {
			return cities.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (cities != null && cities.size() > 0) {
			return cities.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder viewHolder;
		// A recycled row already carries its holder in the tag, so only new rows pay for inflation
		// and findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_city_content_item,
					null);
			viewHolder = new CityViewHolder(this);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.nameText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		// The ListView asks only for positions below getCount, so the list here is non-null and
		// the index is in range.
		CityInfo cityInfo = cities.get(position);
		viewHolder.nameText.setText(cityInfo.getName());
		return convertView;
	}

}
