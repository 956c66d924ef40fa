/*
 * Drives SearchResultActivity's search through message codes. Code 272 builds request parameters
 * from the activity's fields and starts a ReceiptLoadTask told to report to this handler with code
 * 288. Code 288 ends any pull-to-refresh, then shows the empty text, the product list or grid, or
 * the shop list according to the reply code, and appends the new page. Code 320 looks up a shop
 * code by barcode with its reply coming back as 336; on success, 336 stores the code in
 * DatabaseHelper and closes the screen. Code 352 selects a tab, 368 opens the filter detail panel
 * for the current sortMode, and 384 returns to the filter summary panel.
 */
package com.solnobex.importedGoods.activity.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Chateau;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.ButtomToast;
import com.solnobex.importedGoods.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息处理器
 * 
 */
class SearchResultHandler extends Handler {

	final SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity activity) {
		this.activity = activity;
	}

	/**
	 * 消息处理
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 请求符合搜索条件的所有商品
		case 272:
			Map<String, String> map = new HashMap<String, String>();
			map.put("pageIndex", String.valueOf(this.activity.pageIndex));
			// Each optional value is added only when Validator.isEffective accepts it; otherwise
			// its key is left out of the request.
			if (Validator.isEffective(this.activity.keyWords)) {
				map.put("keyWords", this.activity.keyWords);
			}
			if (Validator.isEffective(this.activity.barcode)) {
				map.put("barcode", this.activity.barcode);
			}
			if (Validator.isEffective(this.activity.memberId)) {
				map.put("memberId", this.activity.memberId);
			}
			String orgCode = DatabaseHelper.getInstance(this.activity).getOrgCode();
			// An org code of 00000 is left out, so no copCode is sent for it.
			if (Validator.isEffective(orgCode) && !orgCode.equals("00000")) {
				map.put("copCode", orgCode);
			}
			// For type 1, the member id of the user whose status is 1 is sent as userId, but only
			// when such a user and id exist.
			if (Validator.isEffective(this.activity.type) && this.activity.type.equals("1")) {
				User user = DatabaseHelper.getInstance(this.activity).getUserByStatus("1");
				if (user != null && Validator.isEffective(user.getMemberId())) {
					map.put("userId", user.getMemberId());
				}
			}
			// tabIndex is sent as searchType; only tab 2 adds priceSortType, which is 1 for
			// ascending and 0 otherwise.
			map.put("searchType", String.valueOf(this.activity.tabIndex));
			if (this.activity.tabIndex == 2) {
				map.put("priceSortType", this.activity.sortAscending ? "1" : "0");
			}
			// filterType is 1 while filterEnabled is false and 0 once it is true; for reply code
			// 2, the filter lists are rebuilt only in the first case.
			if (!this.activity.filterEnabled) {
				map.put("filterType", "1");
			} else {
				map.put("filterType", "0");
			}
			// A filter name of 全部 sends no key, the same as having no selection.
			if (Validator.isEffective(this.activity.priceFilterName)
					&& !this.activity.priceFilterName.equals("全部")) {
				map.put("filterProductType", this.activity.priceFilterName);
			}
			if (Validator.isEffective(this.activity.categoryFilterName)
					&& !this.activity.categoryFilterName.equals("全部")) {
				map.put("filterBrand", this.activity.categoryFilterName);
			}
			if (Validator.isEffective(this.activity.brandFilterName)
					&& !this.activity.brandFilterName.equals("全部")) {
				// Hyphens in this name become commas, so a range such as 100-200 is sent as
				// 100,200.
				map.put("filterPrice", this.activity.brandFilterName.replaceAll("-", ","));
			}
			// priceSortValue 1 adds onlyStore and salesSortValue 1 adds onlyB2C; any other value
			// sends neither key.
			if (Validator.isEffective(this.activity.priceSortValue)
					&& this.activity.priceSortValue.equals("1")) {
				map.put("onlyStore", "1");
			}
			if (Validator.isEffective(this.activity.salesSortValue)
					&& this.activity.salesSortValue.equals("1")) {
				map.put("onlyB2C", "1");
			}
			// The boolean after the loading text is true only for page 1. The task is given this
			// handler, reply code 288, EcbReceipt as the reply type and the code field name.
			new ReceiptLoadTask<>(map, this, 288, this.activity, "正在加载中...",
					this.activity.pageIndex == 1 ? true : false, true, EcbReceipt.class, new String[] { "code" },
					"phone/getGoodListBySearch.jspx").execute(new String[] { "getCommodityListBySearch" });
			break;
		// 请求结果回调
		case 288:
			// msg.obj is an Object array whose first element is the EcbReceipt reply.
			Object[] result = (Object[]) msg.obj;
			// Every pull view that is still refreshing is stopped, whichever one started the load.
			if (this.activity.pullListView.isRefreshing()) {
				this.activity.pullListView.onRefreshComplete();
			}
			if (this.activity.pullGridView.isRefreshing()) {
				this.activity.pullGridView.onRefreshComplete();
			}
			if (this.activity.chateauPullList.isRefreshing()) {
				this.activity.chateauPullList.onRefreshComplete();
			}
			// Code 5 hides contentLayout and any other code shows it, before the per-code handling
			// below.
			if (!((EcbReceipt) result[0]).getCode().equals("5")) {
				if (this.activity.contentLayout.getVisibility() == View.GONE) {
					this.activity.contentLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (this.activity.contentLayout.getVisibility() == View.VISIBLE) {
					this.activity.contentLayout.setVisibility(View.GONE);
				}
			}
			// Integer.valueOf throws NumberFormatException for a non-numeric code; codes other
			// than 1, 2, 4 and 5 change only the visibility set above.
			switch (Integer.valueOf(((EcbReceipt) result[0]).getCode())) {
			// 检索结果为空
			case 1:
				// An empty reply changes the screen only on page 1, so items already loaded for
				// earlier pages stay shown.
				if (this.activity.pageIndex == 1) {
					if (this.activity.contentLayout.getVisibility() == View.VISIBLE) {
						this.activity.contentLayout.setVisibility(View.GONE);
					}
					this.activity.emptyText.setVisibility(View.VISIBLE);
					this.activity.pullListView.setVisibility(View.GONE);
					this.activity.chateauPullList.setVisibility(View.GONE);
					this.activity.pullGridView.setVisibility(View.GONE);
					// filterText is hidden only while filtering was not yet enabled; filterEnabled
					// is then set, so later requests send filterType 0.
					if (!this.activity.filterEnabled && this.activity.filterText.getVisibility() == View.VISIBLE) {
						this.activity.filterText.setVisibility(View.GONE);
					}
					this.activity.filterEnabled = true;
				}
				break;
			// 检索关键字成功
			case 2:
				// Filter lists are rebuilt from the reply only after a filterType 1 request; once
				// filterEnabled is true, later pages keep the current lists.
				if (!this.activity.filterEnabled) {
					if (Validator.isEffective(this.activity.priceFilters)) {
						this.activity.priceFilters.clear();
					}
					if (Validator.isEffective(this.activity.categoryFilters)) {
						this.activity.categoryFilters.clear();
					}
					if (Validator.isEffective(this.activity.brandFilters)) {
						this.activity.brandFilters.clear();
					}
					this.activity.priceFilters = DialogHelper.parseFilters(((EcbReceipt) result[0]).getFproductType());
					this.activity.categoryFilters = DialogHelper.parseFilters(((EcbReceipt) result[0]).getPbrandList());
					// The third list is parsed from the activity's priceRangeOptions, not from the
					// reply.
					this.activity.brandFilters = DialogHelper.parseFilters(this.activity.priceRangeOptions);
				}
				if (this.activity.pageIndex == 1) {
					this.activity.filterEnabled = true;
					this.activity.emptyText.setVisibility(View.GONE);
					this.activity.filterText.setVisibility(View.VISIBLE);
					// gridMode picks either the list or the grid; the shop list is hidden for
					// product results.
					if (!this.activity.gridMode) {
						this.activity.pullListView.setVisibility(View.VISIBLE);
						this.activity.pullGridView.setVisibility(View.GONE);
					} else {
						this.activity.pullListView.setVisibility(View.GONE);
						this.activity.pullGridView.setVisibility(View.VISIBLE);
					}
					this.activity.chateauPullList.setVisibility(View.GONE);
				}
				// With no products in the reply, totalSize and the item lists stay unchanged.
				if (Validator.isEffective(((EcbReceipt) result[0]).getProducts())) {
					// totalSize is compared with pageIndex below, so it counts pages. For example,
					// with totalSize 3 the toast shows 2/3 on page 2, and loading page 3 disables
					// pulling on both views.
					this.activity.totalSize = Integer.valueOf(((EcbReceipt) result[0]).getTotalSize()).intValue();

					// Items are appended, so pages accumulate in goodsList; both adapters are
					// notified so whichever view is visible redraws.
					this.activity.goodsList.addAll(((EcbReceipt) result[0]).getProducts());
					this.activity.listAdapter.notifyDataSetChanged();
					this.activity.gridAdapter.notifyDataSetChanged();

					ButtomToast.makeText(
							this.activity,
							new StringBuilder(String.valueOf(this.activity.pageIndex)).append("/")
									.append(this.activity.totalSize).toString(), 0).show();

					if (this.activity.pageIndex >= this.activity.totalSize) {
						this.activity.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
						this.activity.pullGridView.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				}
				break;
			// 系统异常
			case 4:
				if (this.activity.filterText.getVisibility() == View.VISIBLE) {
					this.activity.filterText.setVisibility(View.GONE);
				}
				// One Toast is reused, so repeated errors replace its text instead of creating a
				// new toast each time.
				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(this.activity, "网络服务异常！", Toast.LENGTH_LONG);
				} else {
					this.activity.toast.setText("网络服务异常！");
				}
				this.activity.toast.show();
				// After a failed later page, pageIndex steps back so that page counts as not
				// loaded; page 1 stays at 1.
				if (this.activity.pageIndex > 1) {
					this.activity.pageIndex--;
				}
				break;
			// 检索关键字为店铺名称
			case 5:
				if (this.activity.pageIndex == 1) {
					this.activity.emptyText.setVisibility(View.GONE);
					this.activity.chateauPullList.setVisibility(View.VISIBLE);
					this.activity.pullListView.setVisibility(View.GONE);
					this.activity.pullGridView.setVisibility(View.GONE);
					if (this.activity.filterText.getVisibility() == View.VISIBLE) {
						this.activity.filterText.setVisibility(View.GONE);
					}
					this.activity.filterEnabled = true;
				}
				// For later pages the toast uses totalSize from the previous reply, because
				// totalSize is updated only below.
				if (this.activity.pageIndex > 1) {
					ButtomToast.makeText(
							this.activity,
							new StringBuilder(String.valueOf(this.activity.pageIndex)).append("/")
									.append(this.activity.totalSize).toString(), 0).show();
				}
				if (Validator.isEffective(((EcbReceipt) result[0]).getChateaus())) {
					this.activity.totalSize = Integer.valueOf(((EcbReceipt) result[0]).getTotalSize()).intValue();

					List<Chateau> list = ((EcbReceipt) result[0]).getChateaus();
					this.activity.chateaus.addAll(list);
					this.activity.chateauAdapter.notifyDataSetChanged();

					// Only the shop list's pull is disabled once the last page is reached.
					if (this.activity.pageIndex >= this.activity.totalSize) {
						this.activity.chateauPullList.setMode(PullToRefreshBase.Mode.DISABLED);
					}
				}
				break;
			}
			break;
		// 根据条码请求店铺编码
		case 320:
			// The barcode lookup sends only barcode, searchType and, on tab 2, priceSortType.
			map = new HashMap<String, String>();
			map.put("barcode", this.activity.barcode);
			map.put("searchType", String.valueOf(this.activity.tabIndex));
			if (this.activity.tabIndex == 2) {
				map.put("priceSortType", this.activity.sortAscending ? "1" : "0");
			}
			// This task reports to activity.handler with code 336 and gets no loading text.
			new ReceiptLoadTask<>(map, this.activity.handler, 336, this.activity, null, true, true, EcbReceipt.class,
					new String[] { "code" }, "phone/getOrgCodeByBarCode.jspx")
					.execute(new String[] { "getOrgCodeByBarCode" });
			break;
		// 店铺编码请求回调
		case 336:
			result = (Object[]) msg.obj;
			EcbReceipt receipt = (EcbReceipt) result[0];
			switch (Integer.valueOf(receipt.getCode())) {
			// 请求条码成功
			case 2:
				// On success the shop code and business type are stored, the reload flag is set to
				// 1, and the screen closes.
				DatabaseHelper.getInstance(this.activity).setOrgCode(receipt.getCopCode());
				DatabaseHelper.getInstance(this.activity).setIsReload("1");
				DatabaseHelper.getInstance(this.activity).setBusinessType(receipt.getBusinessType());
				this.activity.finish();
				break;
			// 系统异常
			case 4:
				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(this.activity, "网络服务异常！", Toast.LENGTH_LONG);
				} else {
					this.activity.toast.setText("网络服务异常！");
				}
				this.activity.toast.show();
				break;
			}
			break;
		// 选择标签
		case 352:
			this.activity.selectTab();
			break;
		// 显示筛选详情面板
		case 368:
			if (this.activity.filterPanel.getVisibility() == View.VISIBLE) {
				this.activity.filterPanel.setVisibility(View.GONE);
			}
			if (this.activity.filterDetailPanel.getVisibility() == View.GONE) {
				this.activity.filterDetailPanel.setVisibility(View.VISIBLE);
			}
			// sortMode 0, 1 and 2 pick priceFilters, categoryFilters and brandFilters with the
			// titles 分类, 品牌 and 价格; any other value keeps the previous filterAdapter.
			switch (this.activity.sortMode) {
			case 0:
				this.activity.filterAdapter = new FilterAdapter(this.activity.priceFilters, this.activity);
				this.activity.countText.setText("分类");
				break;
			case 1:
				this.activity.filterAdapter = new FilterAdapter(this.activity.categoryFilters, this.activity);
				this.activity.countText.setText("品牌");
				break;
			case 2:
				this.activity.filterAdapter = new FilterAdapter(this.activity.brandFilters, this.activity);
				this.activity.countText.setText("价格");
				break;
			}
			this.activity.filterListView.setAdapter(this.activity.filterAdapter);
			break;
		// 显示筛选条件面板
		case 384:
			if (this.activity.filterPanel.getVisibility() == View.GONE) {
				this.activity.filterPanel.setVisibility(View.VISIBLE);
			}
			if (this.activity.filterDetailPanel.getVisibility() == View.VISIBLE) {
				this.activity.filterDetailPanel.setVisibility(View.GONE);
			}
			// The summary texts are rebuilt from the current lists on each return to this panel;
			// the third uses a different StringUtil method from the first two.
			this.activity.priceFilterText.setText(StringUtil.cutStrBySearchfilterList(this.activity.priceFilters));
			this.activity.categoryFilterText.setText(StringUtil.cutStrBySearchfilterList(this.activity.categoryFilters));
			this.activity.brandFilterText.setText(StringUtil.getFilterNameBySearchFilterList(this.activity.brandFilters));
			break;
		}
	}
}
