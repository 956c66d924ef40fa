/*
 * Loads review pages for one tab of CommodityReviewFragment. Message 256 carries a page number in
 * obj, stores it in pageIndex and starts a ReceiptLoadTask that replies to this same handler with
 * 272. Message 272 appends that page's reviews to the fragment's list and updates the empty view,
 * the page toast and the pull mode. pageIndex and totalSize are shared with ReviewRefreshListener,
 * which uses them to decide whether a pull asks for another page.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

class ReviewFragmentHandler extends Handler {
	final CommodityReviewFragment fragment;

	ReviewFragmentHandler(CommodityReviewFragment fgt) {
		fragment = fgt;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 256:
			// obj can be any object whose toString is a decimal number, such as an Integer or the
			// string "1".
			fragment.pageIndex = Integer.valueOf(msg.obj.toString());

			Map<String, String> params = new HashMap<String, String>();
			params.put("productId", fragment.productId);
			params.put("pageIndex", String.valueOf(fragment.pageIndex));
			params.put("tabItem", String.valueOf(fragment.reviewType));

			new ReceiptLoadTask<EcbReceipt>(params, this,
					272, fragment.getActivity(), null,
					fragment.pageIndex == 1, true, EcbReceipt.class,
					new String[] { "code" }, "phone/getReviewList.jspx")
			.execute("getReview");

			break;
		case 272:
			// A reply that arrives after the fragment has lost its activity is dropped, since the
			// toasts and views need that context.
			if (fragment.getActivity() == null) {
				break;
			}
			Object[] result = (Object[]) msg.obj;

			// The pull spinner is stopped before the code is read, so every code ends it,
			// including unknown ones.
			if (fragment.reviewList.isRefreshing()) {
				fragment.reviewList.onRefreshComplete();
			}

			switch (Integer.valueOf(((EcbReceipt) result[0]).getCode())) {
			case 1:
				// For code 1, only the first page swaps the list for the empty view; a later page
				// leaves the shown reviews in place.
				if (fragment.pageIndex == 1) {
					fragment.emptyView.setVisibility(View.VISIBLE);
					fragment.reviewList.setVisibility(View.GONE);
				}

				break;
			case 2:
				// totalSize is compared with pageIndex, so it works as a page count. For example,
				// page 3 of 5 shows the toast "3/5".
				fragment.totalSize = Integer.valueOf(((EcbReceipt) result[0])
						.getTotalSize());

				if (fragment.pageIndex == 1) {
					fragment.emptyView.setVisibility(View.GONE);
					fragment.reviewList.setVisibility(View.VISIBLE);
				}

				if (fragment.pageIndex > 1) {
					if (fragment.toast == null) {
						fragment.toast = Toast.makeText(fragment.getActivity(),
								String.valueOf(fragment.pageIndex) + "/"
										+ fragment.totalSize, Toast.LENGTH_SHORT);
					} else {
						fragment.toast
						.setText(String.valueOf(fragment.pageIndex)
								+ "/" + fragment.totalSize);
					}

					fragment.toast.show();
				}

				// Reviews are appended, never replaced, so each page adds to whatever the list
				// already holds.
				if (Validator.isNotEmpty(((EcbReceipt) result[0]).getReviews())) {

					fragment.reviews.addAll(((EcbReceipt) result[0])
							.getReviews());

					if (fragment.reviewAdapter != null) {
						fragment.reviewAdapter.notifyDataSetChanged();
					}
				}

				// Once pageIndex reaches totalSize, pulling is disabled and no further page can be
				// requested.
				if (fragment.pageIndex >= fragment.totalSize) {
					fragment.reviewList.setMode(PullToRefreshBase.Mode.DISABLED);
				}

				break;
			case 4:
				if (fragment.toast == null) {
					fragment.toast = Toast.makeText(fragment.getActivity(),
							"网络服务异常！", Toast.LENGTH_SHORT);
				} else {
					fragment.toast.setText("网络服务异常！");
				}

				fragment.toast.show();
				// A failed later page steps pageIndex back one, so it again names the last page
				// that loaded.
				if (fragment.pageIndex > 1) {
					fragment.pageIndex--;
				}

				break;
			default:
				break;
			}

			break;
		default:
			break;
		}
	}
}
