/*
 * Drives the header of CommodityReviewActivity in two steps. Message 256 starts a ReceiptLoadTask
 * for the product's review counts, naming 272 as the reply message for activity.handler. Message
 * 272 then shows either the tabs or the info view, depending on the receipt code.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;

import java.util.HashMap;
import java.util.Map;

class ReviewActivityHandler extends Handler {
	final CommodityReviewActivity activity;

	ReviewActivityHandler(CommodityReviewActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 256:
			Map<String, String> params = new HashMap<String, String>();
			// activity.product must be set before 256 is sent, since its id is read here.
			params.put("productId", activity.product.getId());

			new ReceiptLoadTask<EcbReceipt>(params, activity.handler,
					272, activity, null, false, true,
					EcbReceipt.class, new String[] { "code" },
					"phone/getReviewCountInfo.jspx")
			.execute("getReviewCountInfo");

			break;

		case 272:
			Object[] result = (Object[]) msg.obj;
			EcbReceipt body = (EcbReceipt) result[0];

			switch (body.getCode()) {
			// Code 1 leaves only the info view showing, hiding tabs, header and pager.
			case "1":
				activity.tabContainer.setVisibility(View.GONE);
				activity.headerView.setVisibility(View.GONE);
				activity.infoView.setVisibility(View.VISIBLE);
				activity.viewPager.setVisibility(View.GONE);

				break;
			case "2":
				activity.tabContainer.setVisibility(View.VISIBLE);
				activity.headerView.setVisibility(View.VISIBLE);
				activity.infoView.setVisibility(View.GONE);
				activity.viewPager.setVisibility(View.VISIBLE);

				// The counts come as one comma-separated string, so "12,8,3,1" reaches
				// setTabTitles as {"12","8","3","1"}.
				String[] counts = body.getReviewCountInfo().split(",");
				activity.setTabTitles(counts);

				break;
			case "4":
				Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();

				break;
			default:
				break;
			}

			break;
		default:
			break;
		}

		super.handleMessage(msg);
	}
}
