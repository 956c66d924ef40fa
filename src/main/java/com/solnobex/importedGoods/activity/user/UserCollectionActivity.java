/*
 * Shows the member's favorited products in a pull-to-refresh list that loads from the end, with
 * rows drawn by UserCollectionItem over the shared productList. Loading starts by posting code 272
 * to CollectionHandler after a network check, both at start and when the list gets short after a
 * removal. The manage button toggles the adapter between type "0" and "1" and shows or hides the
 * edit and delete bars. Selection lives in each product's string flag: select-all sets or clears
 * it, and getSelectedIds reads it before the delete confirmation. A request-code-0 result saying a
 * product is no longer collected drops it from the list.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserCollectionActivity extends Activity implements OnClickListener {
	/**
	 * Shared by reference with the adapter; any change here needs notifyDataSetChanged before it
	 * shows.
	 */
	List<Product> productList = new ArrayList<Product>();
	PullToRefreshListView pullListView;
	/**
	 * Set outside this class; the value "0" makes a removal stop paging instead of requesting more
	 * data.
	 */
	String markId;
	UserCollectionItem collectionAdapter;
	CheckBox selectAllCheckBox;
	@SuppressLint("HandlerLeak")
	Handler handler = new CollectionHandler(UserCollectionActivity.this);
	private LinearLayout deleteBar;
	private Button backButton;
	private Button deleteButton;
	Button manageButton;
	private LinearLayout editBar;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ecb_user_collection);
		super.onCreate(savedInstanceState);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.delete_collection);
		deleteButton.setOnClickListener(this);
		manageButton = (Button) findViewById(R.id.manage);
		manageButton.setOnClickListener(this);
		selectAllCheckBox = (CheckBox) findViewById(R.id.select_all_checkbox);
		selectAllCheckBox.setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.empty);
		editBar = (LinearLayout) findViewById(R.id.editcollectionbar);
		deleteBar = (LinearLayout) findViewById(R.id.deletebar);
		pullListView = (PullToRefreshListView) findViewById(R.id.collection_listview);
		// Only pulling up at the end of the list triggers the refresh listener.
		pullListView.setMode(Mode.PULL_FROM_END);
		pullListView
				.setOnRefreshListener(new CollectionRefreshListener(this));
		ListView notifyListView = pullListView.getRefreshableView();
		collectionAdapter = new UserCollectionItem(productList, this, handler);
		// getView reads this type on every bind, so it is set before the adapter is attached.
		collectionAdapter.setType("0");
		notifyListView.setAdapter(collectionAdapter);
		// 首次获取收藏信息
		requestData();
		// list视图事件监听器
		notifyListView
				.setOnItemClickListener(new CollectionItemClickListener(this));
	}

	/**
	 * When offline the handler gets no message at all; only the dialog appears.
	 */
	final void requestData() {
		if (!NetworkStatus.isNetworkAvailable(this)) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
			return;
		}
		handler.sendEmptyMessage(272);
	}

	// 统计被选中的商品
	final String getSelectedIds() {
		// Builds a comma-terminated list; for example, selected ids 12 and 34 give "12,34,". The
		// string is returned only when Validator.isEffective accepts it, otherwise null.
		StringBuilder builder = new StringBuilder();
		for (Product product : productList) {
			if (product.getFlag() != null && product.getFlag().equals("true")) {
				builder.append(product.getId()).append(",");
			}
		}
		if (Validator.isEffective(builder.toString())) {
			return builder.toString();
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK with request code 0 is handled here; a removal also needs extras carrying a
		// productId and an isCollected value of "false".
		if (resultCode == RESULT_OK && requestCode == 0) {
			// 处理删除收藏信息
			if (data != null
					&& Validator.isEffective((data.getExtras()
							.getString("productId")))
					&& Validator.isEffective((data.getExtras()
							.getString("isCollected")))
					&& data.getExtras().getString("isCollected")
							.equals("false")) {
				// 对copy集合循环移除理论上更加规范
				List<Product> copyList = new ArrayList<Product>(productList);
				// Iterating the copy lets productList shrink without a
				// ConcurrentModificationException; every entry with the matching id is removed,
				// not just the first.
				for (Product product : copyList) {
					if (product.getId().equals(
							data.getExtras().getString("productId"))) {
						productList.remove(product);
					}
				}
				collectionAdapter.notifyDataSetChanged();
				// Example: with 10 items and markId not "0", one removal leaves getCount at 9,
				// which is not above 9, so requestData asks for more; with 11 items the list is
				// only redrawn.
				if (collectionAdapter.getCount() > 9
						|| (Validator.isEffective(markId) && markId.equals("0"))) {
					// With markId "0" nothing more is requested; if the list became empty, the
					// empty view replaces the list and the manage button is hidden.
					if (Validator.isEffective(markId) && markId.equals("0")) {
						if (!Validator.isNotEmpty(productList)) {
							emptyView.setVisibility(LinearLayout.VISIBLE);
							pullListView.setVisibility(LinearLayout.GONE);
							manageButton.setVisibility(LinearLayout.GONE);
						}
						// 不分页
						pullListView.setMode(Mode.DISABLED);
					}
				} else {
					requestData();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.manage:
			// Type "1" shows each row's checkbox and delete button; switching back to "0" hides
			// them but leaves the product flags as they were.
			if (collectionAdapter.getType().equals("0")) {
				manageButton.setText(getString(R.string.complete));
				editBar.setVisibility(LinearLayout.VISIBLE);
				deleteBar.setVisibility(LinearLayout.VISIBLE);
				collectionAdapter.setType("1");
				collectionAdapter.notifyDataSetChanged();
			} else if (collectionAdapter.getType().equals("1")) {
				manageButton.setText(getString(R.string.manage));
				editBar.setVisibility(LinearLayout.GONE);
				deleteBar.setVisibility(LinearLayout.GONE);
				collectionAdapter.setType("0");
				collectionAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.select_all_checkbox:
			// The box's new checked state decides the action: checking marks every product "true",
			// including those with null flags, while unchecking resets only "true" flags to
			// "false".
			if (selectAllCheckBox.isChecked()) {
				for (Product product : productList) {
					if (!Validator.isEffective(product.getFlag())
							|| product.getFlag().equals("false")) {
						product.setFlag("true");
					}
				}
			} else {
				for (Product product : productList) {
					if ("true".equals(product.getFlag())) {
						product.setFlag("false");
					}
				}
			}
			collectionAdapter.notifyDataSetChanged();
			break;

		case R.id.delete_collection:
			// With nothing selected getSelectedIds gives null and the click does nothing; deletion
			// itself happens only in the confirm listener.
			if (Validator.isEffective(getSelectedIds())) {
				AlertDialog dialog = new AlertDialog.Builder(this).create();
				DialogHelper.showLabeledTwoButtonDialog(
						dialog,
						this,
						"提示",
						"你确定要删除商品吗？",
						new ClearCollectionConfirmListener(this, dialog),
						"删除",
						new DismissCollectionDialogListener(this, dialog),
						"取消");
			}
			break;
		}
	}
}
