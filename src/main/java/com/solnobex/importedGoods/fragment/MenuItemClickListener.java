/*
 * Dispatches taps on the main fragment's menu by the id string of the tapped entry. Ids "a1" and
 * "b0" open their screens directly. "b1" opens the order list if a status "1" user exists, and the
 * login screen otherwise. "a2" also requires that user's member id to be effective before calling
 * openChateau; if not, it starts login through DialogHelper. Any other id does nothing.
 */
package com.solnobex.importedGoods.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.Validator;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    MenuItemClickListener(MainFragment fragment){
        this.fragment=fragment;
    }
    final MainFragment fragment;

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		switch (fragment.menuList.get(position).getId()) {
		case "a1":// 商品浏览
				intent.setAction("com.solnobex.importedGoods.activity.order.CHATEAU");
				fragment.startActivity(intent);
			break;
		case "b0":// 快速下单
			intent.setAction("com.solnobex.importedGoods.activity.cart.FASTSHOPPING");
			fragment.startActivity(intent);

			break;
		case "b1": //我的订单
			// Only the user's presence is checked here, not the member id as in the "a2" case.
			if (DatabaseHelper.getInstance(fragment.getActivity()).getUserByStatus("1") != null) {
				intent.setAction("com.solnobex.importedGoods.activity.order.USERORDERLIST");
               // The org code from the database travels with the order list request.
               intent.putExtra("orgCode", DatabaseHelper.getInstance(fragment.getActivity()).getOrgCode());
                fragment.startActivity(intent);
			} else {
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				fragment.startActivity(intent);
			}

			break;
		case "a2":
			User user= DatabaseHelper.getInstance(fragment.getActivity()).getUserByStatus("1");
					if(user==null||!Validator.isEffective(user.getMemberId())){
					  DialogHelper.startLoginFromFragment(fragment, "0", 0);
					}else {
				      fragment.openChateau();
					}
			break;

		default:
			break;
		}
	}

}
