/*
 * Opens the tapped advert's link in the web activity when an item of the looping gallery is
 * clicked.
 */
package com.solnobex.importedGoods.avd;

import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.domain.Adv;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;

class AdvItemClickListener implements AdapterView.OnItemClickListener
{
	final AdvClient client;
	
	AdvItemClickListener(AdvClient client)
	{
		this.client = client;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// The gallery position is wrapped into the data by modulo, so position 9 with 4 adverts
		// opens advert 1.
		Adv adv = position == 0 ? this.client.data.get(0) : this.client.data
				.get(position % this.client.data.size()); //防止下标越界
		
		// An advert without an effective link is ignored.
		if (adv != null && Validator.isEffective(adv.getAdvUrl()))
			DialogHelper.startWebActivity(this.client.activity, adv.getAdvUrl(), "0");
	}
}
