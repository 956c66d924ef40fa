/*
 * Opens the search-result screen for a tapped chateau row. It sends that chateau's member id and
 * factory name from the activity's chateaus list, plus rbValue "0", through an implicit intent
 * built from an action string.
 */
package com.solnobex.importedGoods.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ChateauItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;

	ChateauItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent skipFavIntent = new Intent();
		skipFavIntent.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
		// Row positions are one ahead of chateaus indexes: a tap at position 3 reads
		// chateaus.get(2) for both extras.
		skipFavIntent.putExtra("memberId", activity.chateaus.get(position - 1).getMemberId());
		skipFavIntent.putExtra("factName", activity.chateaus.get(position - 1).getFactName());
		skipFavIntent.putExtra("rbValue", "0");
		activity.startActivity(skipFavIntent);// （跳转传值到下一个Activity）
	}
}
