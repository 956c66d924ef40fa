/*
 * Loads the next page of collections on pull, but only while the server has supplied a paging
 * cursor other than "0".
 */
package com.solnobex.importedGoods.activity.user;

import android.widget.ListView;

import com.solnobex.importedGoods.helper.Validator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final UserCollectionActivity activity;
	
	CollectionRefreshListener(UserCollectionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if(Validator.isEffective(activity.markId) && !activity.markId.equals("0")){
			activity.requestData();
		}
	}

}
