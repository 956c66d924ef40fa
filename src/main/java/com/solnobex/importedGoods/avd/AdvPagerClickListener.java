/*
 * Click handler for one ViewPager page. It maps the page position to an advert with the same
 * wrap-around as AdvPagerAdapter.instantiateItem and opens that advert's link in the web activity.
 */
package com.solnobex.importedGoods.avd;

import android.app.Activity;
import android.view.View;

import com.solnobex.importedGoods.domain.Adv;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;

class AdvPagerClickListener implements View.OnClickListener
{
	final AdvPagerAdapter pagerAdapter;
	private final int position;
	
	AdvPagerClickListener(AdvPagerAdapter pagerAdapter, int position)
	{
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}

	public void onClick(View view)
	{
		Adv adserviceInfo;
		// This mapping must stay in step with instantiateItem, or a click would open a different
		// advert from the one shown.
		if (this.position == 0)
			adserviceInfo = this.pagerAdapter.advList.get(this.pagerAdapter.advList.size() - 1);
		else if (this.position == this.pagerAdapter.views.size() - 1)
			adserviceInfo = this.pagerAdapter.advList.get(0);
		else
			adserviceInfo = this.pagerAdapter.advList.get(this.position - 1);
		
		if (Validator.isEffective(adserviceInfo.getAdvUrl()))
			DialogHelper.startWebActivity((Activity)this.pagerAdapter.context, adserviceInfo.getAdvUrl(), "0");
	}
}
