/*
 * Drives pull-to-refresh on the order detail screen. Each pull stamps the header with the current
 * date and time, then re-requests the order's detail list using the stored user's credentials and
 * activity.orderFormId. Results go to activity.handler as message 272, whose branch in
 * UserOrderDetailHandler ends the refresh animation and repopulates the list.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.format.DateUtils;
import android.widget.ScrollView;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

class OrderDetailRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ScrollView> {
	final UserOrderDetailActivity activity;

	OrderDetailRefreshListener(UserOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		User user = DatabaseHelper.getInstance(activity).getUserByStatus("1");
		final Map<String, String> param = new HashMap<String, String>();
		param.put("memberId", user.getMemberId());
		param.put("memberName", user.getMemberName());
		param.put("password", user.getPassword());
		param.put("orderFormId", activity.orderFormId);

		// UserOrderDetailHandler builds this same request, with the same 272 reply code, after an
		// order reload or an address change.
		final ReceiptLoadTask<EcbReceipt> loadTask = new ReceiptLoadTask<EcbReceipt>(
				param, activity.handler,
				272, activity,
				"正在加载中...", false, true, EcbReceipt.class,
				new String[] { "code" }, "phone/getUserOrderDetailList.jspx");
		loadTask.execute(new String[] { "getUserOrderFormDetail" });
	}
}
