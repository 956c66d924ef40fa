/*
 * Reloads the fragment's order list on pull-to-refresh: it stamps the refresh header with the
 * current time, builds the request from the logged-in member, the selected tab and an optional org
 * code, then starts a background task whose result the fragment's handler receives as message 256.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final UserShoppingOrderFragment fragment;

	PullRefreshListener(UserShoppingOrderFragment fragment) {
		this.fragment = fragment;
	}

	/* (non-Javadoc)
	 * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener#onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Date and time are shown together in abbreviated form, for example a short month name
		// followed by the time.
		String label = DateUtils.formatDateTime(fragment.getActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		DatabaseHelper db = DatabaseHelper.getInstance(fragment.getActivity());
		// The member whose status is "1" supplies the id, name and password sent with the request.
		User user = db.getUserByStatus("1");

		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", user.getMemberId());
		params.put("memberName", user.getMemberName());
		params.put("password", user.getPassword());
		// The tab index is sent as text, so tab 2 becomes "2".
		params.put("tabItem", String.valueOf(fragment.tabIndex));
		// orgCode is only sent when it passes Validator.isEffective; otherwise the key is left
		// out.
		if (Validator.isEffective(fragment.orgCode)) {
			params.put("orgCode", fragment.orgCode);
		}

		// No progress text is passed, leaving the pull-to-refresh header as the only loading
		// indicator; OrderFragmentHandler's case 256 ends that spinner.
		ReceiptLoadTask<EcbReceipt> initPageTask = new ReceiptLoadTask<>(params, fragment.handler, 256, fragment.getActivity(), null, false, true, EcbReceipt.class, new String[] {
			"code"
		}, "phone/getUserOrderList.jspx");
		initPageTask.execute("getUserOrderList");
	}
}
