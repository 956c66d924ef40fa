/*
 * Handles taps in the filter list. The activity's sortMode picks the list: 0 for price, 1 for
 * category, 2 for brand; any other mode ignores the tap. Price and category filters allow several
 * selections up to a cap. Brand filters keep a single selection and notify the activity's handler.
 */
package com.solnobex.importedGoods.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.domain.SearchFilter;

import java.util.Iterator;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;

	FilterItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int selectedCount;
		switch (activity.sortMode) {
		case 0:
			// Only selecting a new item other than position 0 is capped; deselecting an item, or
			// tapping position 0, toggles at once.
			if (!activity.priceFilters.get(position).isSelected() && (position != 0)) {
				selectedCount = 0;
				// Counts the filters already selected, stopping early once the count reaches
				// pageSize.
				for (Iterator iterator = activity.priceFilters.iterator(); iterator.hasNext();) {
					SearchFilter filter = (SearchFilter) iterator.next();
					if (filter.isSelected()) {
						selectedCount++;
						if (selectedCount >= activity.pageSize)
							break;
					}
				}

				// With five already selected, a tap on a sixth unselected item is ignored; with
				// four selected, it is toggled on.
				if (selectedCount < 5) {
					activity.toggleFilterItem(activity.priceFilters, position);//方法写在主类中，可在那里查询
				}
			} else {
				activity.toggleFilterItem(activity.priceFilters, position);
			}
			break;
		case 1:
			if (!activity.categoryFilters.get(position).isSelected() && (position != 0)) {
				selectedCount = 0;
				for (Iterator iterator = activity.categoryFilters.iterator(); iterator.hasNext();) {
					SearchFilter filter = (SearchFilter) iterator.next();
					if (filter.isSelected()) {
						selectedCount++;
						if (selectedCount >= activity.pageSize)
							break;
					}
				}

				if (selectedCount < 5) {
					activity.toggleFilterItem(activity.categoryFilters, position);
				}
			} else {
				activity.toggleFilterItem(activity.categoryFilters, position);
			}
			break;
		case 2:
			// Brand is single-choice: every brand filter is cleared, the tapped one is set, the
			// list is redrawn and message 384 goes to the activity's handler.
			for (Iterator iterator = activity.brandFilters.iterator(); iterator.hasNext();) {
				SearchFilter filter = (SearchFilter) iterator.next();
				filter.setSelected(false);
			}

			activity.brandFilters.get(position).setSelected(true);
			activity.filterAdapter.notifyDataSetChanged();
			activity.handler.sendEmptyMessage(384);// 向handler发送一个Message
		}
	}
}
