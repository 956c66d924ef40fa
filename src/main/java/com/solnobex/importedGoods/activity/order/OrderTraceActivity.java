/*
 * Shows the logistics trace of one order. The order time and number come from the serialized
 * OrderForm in the intent. The trace rows come from list, through a LogisticsDetailItem bound to a
 * list view inside a pull-to-refresh scroll view. list starts empty. The handler and the refresh
 * listener both receive this activity, and the handler is sent message 272 once at the end of
 * setup.
 */
package com.solnobex.importedGoods.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.LogisticsDetail;
import com.solnobex.importedGoods.domain.OrderForm;
import com.solnobex.importedGoods.utils.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单物流追踪Activity类
 * 
 * 
 */
public class OrderTraceActivity extends Activity implements View.OnClickListener {
	OrderForm orderForm;
	private TextView orderTimeText, orderNoText;

	TextView deliveryStatusText;

	private ScrollView scrollView;

	ListViewForScrollView listView;

	LinearLayout logisticsContainer;

	PullToRefreshScrollView refreshLayout;

	/**
	 * Handed by reference to logisticsAdapter, so entries added here appear once the adapter is
	 * notified; it is package-private like the other fields read through this activity.
	 */
	List<LogisticsDetail> list = new ArrayList<LogisticsDetail>();

	LogisticsDetailItem logisticsAdapter;

	private Button backButton;

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderTraceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.order_treck_layout);
		super.onCreate(savedInstanceState);

		// 接收传入的orderForm参数
		orderForm = (OrderForm) getIntent().getSerializableExtra("orderForm");

		orderTimeText = (TextView) findViewById(R.id.tv_ordertime);
		orderNoText = (TextView) findViewById(R.id.tv_orderid_tv);

		// 物流状态
		deliveryStatusText = (TextView) findViewById(R.id.state_name_text);

		backButton = (Button) findViewById(R.id.bn_back_app);
		backButton.setOnClickListener(this);

		// 物流容器
		logisticsContainer = (LinearLayout) findViewById(R.id.line_with_lengths);

		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.scrollview_trace);

		listView = (ListViewForScrollView) findViewById(R.id.ancillary_list);

		logisticsAdapter = new LogisticsDetailItem(this, list);
		listView.setAdapter(logisticsAdapter);

		// Without an orderForm, the two header texts stay as the layout defines them.
		if (orderForm != null) {

			orderTimeText.setText(orderForm.getOrderTime());

			orderNoText.setText(orderForm.getOrderNo());
		}

		// Sent after listView, the adapter and the header texts are set up, so the handler finds
		// them in place when it runs.
		handler.sendEmptyMessage(272);

		refreshLayout
				.setOnRefreshListener(new OrderTraceRefreshListener(this));

		scrollView = refreshLayout.getRefreshableView();

	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回上一级
		case R.id.bn_back_app:
			this.onBackPressed();
			break;
		}
	}

}
