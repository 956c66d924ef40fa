/*
 * Drives the collection list screen on the main thread through message codes. Message 272 builds a
 * page request from the logged-in user (status "1") and the activity's markId paging cursor, and
 * the load task replies with 288, which fills or empties the list. Message 304 sends a delete for
 * the selected ids, and its reply, 320, removes those products locally and may fetch more. Message
 * 336 syncs the select-all checkbox with each product's flag string; 288 and the item click
 * listener post it after changing the list or the flags.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CollectionHandler extends Handler {
	
	final UserCollectionActivity activity;
	
	CollectionHandler(UserCollectionActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 272:

			User mUser = DatabaseHelper.getInstance(activity).getUserByStatus("1");

			Map<String, String> requstMap = new HashMap<String, String>();

			requstMap.put("memberId", mUser.getMemberId());
			requstMap.put("memberName", mUser.getMemberName());
			requstMap.put("password", mUser.getPassword());
			// markId is the paging cursor: when Validator does not accept it, "0" is sent to ask
			// for the first page, and each successful reply's markId replaces it.
			requstMap.put("markId", Validator.isEffective(activity.markId) ? activity.markId : "0");
			// Pages are 9 products; the delete reply compares the remaining count against the same
			// 9.
			requstMap.put("pageSize", 9 + "");

			// The reply comes back to this handler as message 288, and the flag after the loading
			// text is true only when no cursor is held yet, that is, for the first page.
			new ReceiptLoadTask<EcbReceipt>(requstMap, this, 288,
					activity, "正在加载中...", !Validator.isEffective(activity.markId), true,
					EcbReceipt.class, new String[] { "code" },
			"phone/getCollectionList2.jspx").execute(new String[] { "getCollections2" });

			break;

			// 网络请求返回，此标记为填充数据
		case 288:
			Object[] objs = (Object[]) msg.obj;
			// Ends any pull-to-refresh animation before the code is inspected, so it also stops on
			// failure codes.
			if (activity.pullListView.isRefreshing()) {
				activity.pullListView.onRefreshComplete();
			}
			int code = Integer.valueOf(((EcbReceipt) objs[0]).getCode());
			switch (code) {// 根据结果码填充数据
			case 0: // 先登录
				Intent login = new Intent();
				login.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(login);
				break;
			case 1: // 无我的收藏数据
				// The empty view is shown only for a first-page request; an empty later page keeps
				// the existing items on screen.
				if (!Validator.isEffective(activity.markId)) {
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.pullListView.setVisibility(View.GONE);
					activity.manageButton.setVisibility(View.GONE);
					DatabaseHelper.getInstance(activity).setCollectedCount("0");
					activity.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				activity.handler.sendEmptyMessage(336);
				break;
			case 2: // 请求我的收藏数据成功
				if (!Validator.isEffective(activity.markId)) {
					activity.emptyView.setVisibility(View.GONE);
					activity.pullListView.setVisibility(View.VISIBLE);
					activity.manageButton.setVisibility(View.VISIBLE);
				}
				List<Product> products = ((EcbReceipt) objs[0]).getProducts();
				// The server's markId becomes the next cursor; "0" means there are no more pages,
				// so pulling is disabled.
				activity.markId = ((EcbReceipt) objs[0]).getMarkId();
				activity.productList.addAll(products);
				activity.collectionAdapter.notifyDataSetChanged();
				if (activity.markId.equals("0")) {
					activity.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				// Rechecks select-all, because new items were appended with their own flags.
				activity.handler.sendEmptyMessage(336);
				break;
			case 4: // 网络请求异常
				Toast.makeText(activity, "网络异常,加载失败！", Toast.LENGTH_LONG).show();
				break;
			}// end switch

			break;

		// Deletes the selected products; the reply comes back as 320.
		case 304:

			User mUser2 = DatabaseHelper.getInstance(activity).getUserByStatus("1");

			Map<String, String> requestMap2 = new HashMap<String, String>();

			requestMap2.put("productIds", activity.getSelectedIds());
			requestMap2.put("memberId", mUser2.getMemberId());
			requestMap2.put("memberName", mUser2.getMemberName());
			requestMap2.put("password", mUser2.getPassword());

			// This second map carries only the ids; the 320 reply hands it back as obj[1] so the
			// handler knows which products to remove.
			Map<String, String> requestMap3 = new HashMap<String, String>();

			requestMap3.put("productIds", activity.getSelectedIds());

			new ReceiptLoadTask<>(requestMap2, requestMap3, this, 320, 
					activity, "正在删除中...", true, true, EcbReceipt.class, new String[] { "code" },
			"phone/getDeleteCollectionReceipt.jspx").execute(new String[] { "delCollections" });

			break;

		case 320:
			Object[] obj = (Object[]) msg.obj;
			int result = Integer.valueOf(((EcbReceipt) obj[0]).getCode());
			switch (result) {// 根据结果码填充数据
			case 0: // 先登录
				Intent login = new Intent();
				login.setAction("com.solnobex.importedGoods.activity.LOGIN");
				activity.startActivity(login);
				break;
			case 2:
				// The ids are split on commas. The single-row delete sends "id," and Java's split
				// drops trailing empty strings, so "12," gives ["12"].
				String[] ids = String.valueOf(((Map<String,String>)obj[1]).get("productIds")).split(",");
				// The loop iterates over a copy so that removing from productList does not disturb
				// it; the inner break removes each product at most once.
				List<Product> productsCopy = new ArrayList<Product>(activity.productList);
				for(Product product: productsCopy){
					for(String id: ids){
						if(product.getId().equals(id)){
							activity.productList.remove(product);
							break;
						}
					}
				}
				activity.collectionAdapter.notifyDataSetChanged();
				// Refills when 9 or fewer items remain and either more pages exist (markId
				// accepted and not "0") or no cursor is held. For example, deleting 2 of 10 leaves
				// 8, which triggers requestData.
				if(activity.collectionAdapter.getCount() <= 9
						&& ((Validator.isEffective(activity.markId) && !activity.markId.equals("0")) || !Validator.isEffective(activity.markId))){
					activity.requestData();
				}else if(Validator.isEffective(activity.markId) && activity.markId.equals("0")){
					if(Validator.isEmpty(activity.productList)){
						activity.emptyView.setVisibility(View.VISIBLE);
						activity.pullListView.setVisibility(View.GONE);
						activity.manageButton.setVisibility(View.GONE);
					}
					activity.pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				break;
			case 4: // 网络请求异常
				Toast.makeText(activity, "网络异常,删除失败！", Toast.LENGTH_LONG).show();
				break;
			}// end switch
			
			break;

		case 336:
			boolean isAllChecked = true;
			for(Product pro: activity.productList){
				// A product counts as unchecked when its flag is missing or "false"; any other
				// accepted value counts as checked. An empty list leaves isAllChecked true, so the
				// checkbox gets checked.
				if((Validator.isEffective(pro.getFlag()) && pro.getFlag().equals("false")) || !Validator.isEffective(pro.getFlag())){
					isAllChecked = false;
					break;
				}
			}
			activity.selectAllCheckBox.setChecked(isAllChecked);
			break;
		}
		super.handleMessage(msg);
	}
}
