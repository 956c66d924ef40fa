/*
 * Read-only screen listing the selected cart lines held by the application object, under a header
 * with the item count and with a back button handled by OrderListBackListener.
 */
package com.solnobex.importedGoods.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;

public class CommonShoppingOrderListActivity extends Activity {
	private ListView listView;
	private CommonData app;
	private TextView countView;
	private Button backButton;

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.order_list_screen);
		super.onCreate(savedInstanceState);
		app = ((CommonData)CommonShoppingOrderListActivity.this.getApplication());
		countView = (TextView)findViewById(R.id.commodity_count_header);
		// The header counts over all carts through getCartSelectItemCount, while the list shows
		// getSelectedCarts; a count of 3 reads "共3件".
		countView.setText("共" + app.getCartSelectItemCount(app.getCarts()) + "件");
		listView = (ListView)findViewById(R.id.order_item_list);
		CommodityListItem adapter = new CommodityListItem(CommonShoppingOrderListActivity.this,app.getSelectedCarts());
		listView.setAdapter(adapter);
		backButton = (Button)findViewById(R.id.orderListClose);
		backButton.setOnClickListener(new OrderListBackListener(this));
	}
}
