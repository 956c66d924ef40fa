/*
 * Opens the search-result screen through an implicit action for the tapped chateau, passing its
 * member id, factory name, a fixed rbValue of "0", and the activity's type when one is set.
 */
package com.solnobex.importedGoods.activity.myzone;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.solnobex.importedGoods.helper.Validator;

class ChateauItemClickListener implements OnItemClickListener {

	final MyChateauActivity activity;

	ChateauItemClickListener(MyChateauActivity a) {
		this.activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
		// List positions run one ahead of the indexes in chateaus, so position - 1 selects the
		// tapped chateau.
		intent.putExtra("memberId",
				activity.chateaus.get(position - 1).getMemberId());
		intent.putExtra("factName",
				activity.chateaus.get(position - 1).getFactName());
		intent.putExtra("rbValue", "0");
		// 有 type 时传给下一界面
		if (Validator.isEffective(activity.type)) {
			intent.putExtra("type", activity.type);
		}
		activity.startActivity(intent);
	}

}
