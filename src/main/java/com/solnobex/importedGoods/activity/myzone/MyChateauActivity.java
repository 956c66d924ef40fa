/*
 * Screen that lists chateaus page by page, with default, sales and stock sort tabs and a filter
 * panel that can be toggled. Its package-level fields are the shared state that ChateauHandler,
 * the adapter and the listeners read and write. Every load goes through loadNextPage, which raises
 * pageIndex and posts message 272. Sort clicks reset paging and post 304, which clears the list
 * and loads page 1 again. Pulling from the end of the list loads further pages until pageIndex
 * reaches totalSize.
 */
package com.solnobex.importedGoods.activity.myzone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Chateau;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 查询酒庄
 * 
 */
public class MyChateauActivity extends Activity implements OnClickListener {

	/**
	 * Read from the intent's "type" extra. The value "1" adds memberId to requests, and any set
	 * value is forwarded on item clicks.
	 */
	String type;

	/**
	 * pageIndex is the last page requested and starts at 0. totalSize comes from replies and is
	 * compared with pageIndex as a page count.
	 */
	int pageIndex, totalSize;

	/**
	 * The same list object the adapter holds, so it is only cleared or appended to and never
	 * replaced.
	 */
	List<Chateau> chateaus = new ArrayList<Chateau>();
	ChateauItem adapter;

	PullToRefreshListView refreshListView;

	TextView emptyText;

	/**
	 * One toast is reused for network errors and cancelled in onDestroy.
	 */
	Toast toast;

	private Button backButton;

	private TextView shopInfoTitle, filterToggle;

	private LinearLayout filterPanel;

	private ListView listView;

	/**
	 * 0 is default, 1 is sales and 2 is stock, as used by refreshList and by the request
	 * parameters.
	 */
	int sortType; // 排序字段

	/**
	 * Each is 0 or 1, and 1 shows the down arrow. Only the direction of the active sort is sent.
	 */
	int salesOrder, stockOrder; // 排序方向

	private RelativeLayout defaultTab, salesTab, stockTab;
	private EcbImageView salesArrow, stockArrow;
	private View filterMask;

	private EcbImageView closeImage;

	private boolean filterOpen;

	/**
	 * Created with the no-argument constructor while the activity is constructed, so its messages
	 * run on the thread that built the activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ChateauHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_chateau_info_layout);
		super.onCreate(savedInstanceState);

		type = getIntent().getStringExtra("type");

		filterPanel = (LinearLayout) findViewById(R.id.filterPanel);

		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		filterToggle = (TextView) findViewById(R.id.custom_topview_right);
		filterToggle.setOnClickListener(this);

		emptyText = (TextView) findViewById(R.id.emptyText);
		shopInfoTitle = (TextView) findViewById(R.id.shopInfoTitle);

		closeImage = (EcbImageView) findViewById(R.id.closeImage);
		closeImage.setOnClickListener(this);

		stockArrow = (EcbImageView) findViewById(R.id.stockArrow);
		salesArrow = (EcbImageView) findViewById(R.id.salesArrow);

		filterMask = findViewById(R.id.filterMask);
		filterMask.setOnClickListener(this);

		defaultTab = (RelativeLayout) findViewById(R.id.defaultTab);
		defaultTab.setOnClickListener(this);
		defaultTab.setSelected(true);

		salesTab = (RelativeLayout) findViewById(R.id.salesTab);
		salesTab.setOnClickListener(this);
		stockTab = (RelativeLayout) findViewById(R.id.stockTab);
		stockTab.setOnClickListener(this);

		// The title text changes only when the stored business type equals the literal tested
		// here.
		if (DatabaseHelper.getInstance(this).getBusinessType()
				.equals("网购平台")) {
			shopInfoTitle.setText("商家信息");
		}

		refreshListView = (PullToRefreshListView) findViewById(R.id.chateauListView);
		// Pulling from the bottom loads the next page. The handler switches this to DISABLED on
		// the last page, and refreshList restores it.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshListView
				.setOnRefreshListener(new ChateauRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		adapter = new ChateauItem(this, chateaus);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChateauItemClickListener(this));

		// The first load raises pageIndex from 0 to 1.
		loadNextPage();
	}

	/**
	 * pageIndex is raised before the message is posted, so the 272 handler reads the new page. If
	 * that load fails, the handler steps it back.
	 */
	final void loadNextPage() {
		pageIndex++;

		// 272: 加载酒庄数据
		handler.sendEmptyMessageDelayed(272, 200);
	}

	/**
	 * Shows sortType and the sort directions on the tabs and arrows, empties the list, and lets
	 * paging start over. It does not touch pageIndex; the callers reset it first.
	 */
	final void refreshList() {
		switch (sortType) {
		case 0:
			defaultTab.setSelected(true);
			salesTab.setSelected(false);
			stockTab.setSelected(false);
			salesArrow.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_default));
			stockArrow.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_default));
			break;
		case 1:
			defaultTab.setSelected(false);
			salesTab.setSelected(true);
			stockTab.setSelected(false);
			if (salesOrder == 1) {
				salesArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_down));
			} else {
				salesArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_up));
			}
			stockArrow.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_default));
			break;
		case 2:
			defaultTab.setSelected(false);
			salesTab.setSelected(false);
			stockTab.setSelected(true);
			if (stockOrder == 1) {
				stockArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_down));
			} else {
				stockArrow.setImageDrawable(getResources().getDrawable(
						R.drawable.arrow_up));
			}
			salesArrow.setImageDrawable(getResources().getDrawable(
					R.drawable.arrow_default));
			break;
		}

		chateaus.clear();
		adapter.notifyDataSetChanged();

		// Once the last page has been reached, the mode stays DISABLED, so it is reopened here for
		// the new ordering to page.
		if (refreshListView.getMode() == PullToRefreshBase.Mode.DISABLED) {
			refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		}
	}

	private void hideFilterPanel() {
		filterOpen = false;
		listView.setEnabled(true);
		filterPanel.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			onBackPressed();
			break;
		case R.id.custom_topview_right:
			// The list is disabled while the panel is open, so taps meant for the panel do not
			// open a chateau.
			filterOpen = !filterOpen;
			listView.setEnabled(!filterOpen);
			filterPanel.setVisibility(filterOpen ? View.VISIBLE : View.GONE);
			break;
		// Falls through to closeImage, so both only hide the panel and leave the sort unchanged.
		case R.id.filterMask:
			// 点击这里时不重置排序条件
		case R.id.closeImage:
			hideFilterPanel();
			break;
		case R.id.defaultTab:
			// 默认
			if (sortType != 0) {
				sortType = 0; // 重置排序信息
				salesOrder = 0;
				stockOrder = 0;
				pageIndex = 0; // 重置页码信息
				totalSize = 0;
				// 304: 刷新列表
				handler.sendEmptyMessage(304);
			}
			break;
		case R.id.salesTab:
			// The first tap on sales sets sortType 1 with salesOrder 0, which shows the up arrow.
			// The next tap flips salesOrder to 1, which shows the down arrow, and every tap
			// reloads.
			if (sortType != 1) {
				salesOrder = 0;
				sortType = 1;
				stockOrder = 0;
			} else {
				// 切换排序方向
				salesOrder = salesOrder == 0 ? 1 : 0;
			}
			// Setting pageIndex to 0 makes the reload ask for page 1, which the handler treats as
			// a fresh list.
			pageIndex = 0; // 重置页码信息
			totalSize = 0;
			handler.sendEmptyMessage(304);
			break;
		case R.id.stockTab:
			if (sortType != 2) {
				stockOrder = 0;
				salesOrder = 0;
				sortType = 2;
			} else {
				// 切换排序方向
				stockOrder = stockOrder == 0 ? 1 : 0;
			}
			pageIndex = 0; // 重置页码信息
			totalSize = 0;
			handler.sendEmptyMessage(304);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the toast keeps a pending error message from showing after the screen is
		// gone.
		if (toast != null) {
			toast.cancel();
		}
		super.onDestroy();
	}

}
