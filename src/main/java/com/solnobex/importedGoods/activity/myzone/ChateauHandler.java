/*
 * Drives the chateau list of MyChateauActivity through three messages, reading and writing the
 * activity's package-level fields directly. Message 272 builds the request parameters from the
 * paging and sort state and starts a ReceiptLoadTask, whose reply comes back as 288. Message 288
 * ends any pull in progress and, by the reply code, shows the empty view, appends a page, or
 * reports a network error and steps the page index back. Message 304 resets the tabs and list and
 * then requests the first page again.
 */
package com.solnobex.importedGoods.activity.myzone;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Chateau;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.ButtomToast;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChateauHandler extends Handler {

	final MyChateauActivity activity;

	ChateauHandler(MyChateauActivity a) {
		super();
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// pageIndex is always sent. memberId is added only when type is "1" and a user with status
		// "1" has a usable member id. An empty map is passed to the task as null.
		case 272: // 加载酒庄数据
			String orgCode = DatabaseHelper.getInstance(activity).getOrgCode();
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("pageIndex", String.valueOf(activity.pageIndex));
			// copCode here and businessType below depend on the same orgCode test, so they are
			// sent together or not at all.
			if (!orgCode.equals("00000")) {
				parameterMap.put("copCode", orgCode);
			}
			if (Validator.isEffective(activity.type)
					&& activity.type.equals("1")) {
				User user = DatabaseHelper.getInstance(activity)
						.getUserByStatus("1");
				if (user != null && Validator.isEffective(user.getMemberId())) {
					parameterMap.put("memberId", user.getMemberId());
				}
			}
			if (!orgCode.equals("00000")) {
				parameterMap.put("businessType",
						DatabaseHelper.getInstance(activity).getBusinessType());
			}
			parameterMap.put("sortType", String.valueOf(activity.sortType));
			// "specail" carries the direction of the active sort only; sortType 0 sends none. For
			// example, sortType 1 with salesOrder 1 sends sortType=1 and specail=1.
			if (activity.sortType == 1) {
				parameterMap.put("specail", String.valueOf(activity.salesOrder));
			}
			if (activity.sortType == 2) {
				parameterMap.put("specail", String.valueOf(activity.stockOrder));
			}
			// 结果以 288 消息返回
			new ReceiptLoadTask<>(
					!Validator.hasEntries(parameterMap) ? null
							: parameterMap, this,
					288,
					activity, null, activity.pageIndex == 1, true,
					EcbReceipt.class,
					new String[] { "code" },
					"phone/getChateauList.jspx").execute(
					new String[] { "getChateauList" });
			break;
		case 288: // 显示酒庄列表
			// The task posts an Object[] whose first element is the receipt.
			EcbReceipt receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
			// 列表刚刚开始刷新,表示当前是由用户下拉刷新引起的数据加载
			if (activity.refreshListView.isRefreshing()) {
				// Ending the pull before branching stops the spinner for every reply code, the
				// error reply included.
				activity.refreshListView.onRefreshComplete();
			}
			// 根据返回码分别处理
			switch (Integer.valueOf(receipt.getCode())) {
			// Reply codes other than 1, 2 and 4 change nothing beyond ending the pull. Code 1
			// means no rows: on page 1 the empty text replaces the list, and on a later page
			// pulling stops once the last page is reached.
			case 1:
				if (activity.pageIndex == 1) {
					// 没有可显示的酒庄
					activity.emptyText.setVisibility(View.VISIBLE);
					activity.refreshListView.setVisibility(View.GONE);
				}
				// 已经加载到最后一页
				if (activity.pageIndex >= activity.totalSize) {
					activity.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				break;
			case 2:
				// On page 1 the old rows are dropped before appending, so a reload after a sort
				// change never mixes two orderings.
				if (activity.pageIndex == 1) {
					// 移除当前列表中的所有选项,在开始新数据刷新时
					if (Validator.hasItems(activity.chateaus)) {
						activity.chateaus.clear();
					}
					activity.emptyText.setVisibility(View.GONE);
					activity.refreshListView.setVisibility(View.VISIBLE);
				}
				// 填充新增列表
				if (Validator.hasItems(receipt.getChateaus())) {
					// totalSize is taken from each reply and compared with pageIndex, so it acts
					// as a page count. With pageIndex 3 and totalSize 3 the toast shows "3/3" and
					// pulling is disabled.
					activity.totalSize = Integer.valueOf(receipt.getTotalSize());
					List<Chateau> chateaus = receipt.getChateaus();
					activity.chateaus.addAll(chateaus);
					activity.adapter.notifyDataSetChanged();
					ButtomToast.makeText(
							activity,
							new StringBuilder().append(activity.pageIndex)
									.append("/").append(activity.totalSize)
									.toString(), Toast.LENGTH_SHORT).show();
					// 已经加载到最后一页
					if (activity.pageIndex >= activity.totalSize) {
						activity.refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				}
				break;
			// A single toast is created once and reused. On pages past the first, the index steps
			// back so the next loadNextPage asks for the failed page again.
			case 4:
				if (activity.toast == null) {
					activity.toast = Toast.makeText(activity, "网络服务异常！",
							Toast.LENGTH_LONG);
				} else {
					activity.toast.setText("网络服务异常！");
				}
				activity.toast.show();
				if (activity.pageIndex > 1) {
					activity.pageIndex--;
				}
				break;
			}
			break;
		// The click that posts 304 has already set pageIndex to 0, so loadNextPage raises it to 1.
		case 304: // 刷新列表
			activity.refreshList();
			activity.loadNextPage();
			break;
		}
		super.handleMessage(msg);
	}

}
