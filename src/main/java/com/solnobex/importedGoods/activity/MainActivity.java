/*
 * Hosts the app's five bottom tabs and the location client. onCreate reads the stored user whose
 * status is "1". With no logged-in user, it copies the locally saved carts into the application's
 * shared cart list. With a logged-in user and a network, it starts address and cart load tasks
 * that report to MainHandler. It then starts location setup and builds the tabs. The back key
 * returns to the home tab first, and on the home tab a second press within 2 seconds clears shared
 * application state, resets the login state and finishes.
 */
package com.solnobex.importedGoods.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.ah;
import com.baidu.location.ak;
import com.baidu.location.am;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.fragment.AccountFragment;
import com.solnobex.importedGoods.fragment.MainFragment;
import com.solnobex.importedGoods.fragment.NoneFragment;
import com.solnobex.importedGoods.fragment.ShoppingCartFragment;
import com.solnobex.importedGoods.fragment.ShoppingFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends FragmentActivity {

	private FragmentTabHost tabHost;
	private LayoutInflater layoutInflater;
	// 底部标签图片数组
	private int tabIcons[] = new int[] { R.drawable.ic_action_menu_home,
			R.drawable.ic_action_menu_goods, 0,
			R.drawable.ic_action_menu_shopping_cart,
			R.drawable.ic_action_menu_account };

	/**
	 * Order must match tabIcons and tabTitles. The array's length drives the loop in setupTabs,
	 * and index 2 is the inert middle tab.
	 */
	private Class[] tabFragments = new Class[] { MainFragment.class,
			ShoppingFragment.class, NoneFragment.class,
			ShoppingCartFragment.class, AccountFragment.class };
	private String[] tabTitles;
	User user;
	CommonData app;
	Button button;
	/**
	 * Created in startLocation during onCreate, which runs before onResume, onPause and onDestroy
	 * use it.
	 */
	ah locationClient = null;
	private ImageButton navButton;
	/**
	 * Starting at 0 makes the first back press on the home tab always differ by more than 2000 ms,
	 * so it only shows the toast.
	 */
	private long lastBackPressTime = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(this);
	TextView cityText;
	private com.baidu.location.h locationListener = new LocationReceiver(this);

	@SuppressLint("InflateParams")
	private View createTabView(int tabPostion) {
		View view = null;
		// Position 3, the cart tab, uses a second item layout; every other position uses the
		// common one.
		if (tabPostion != 3) {
			view = layoutInflater.inflate(R.layout.main_tab_item_view, null);
		} else {
			view = layoutInflater.inflate(
					R.layout.main_tab_item2_view, null);
		}
		// The middle tab keeps a blank view, with no icon or title.
		if (tabPostion != 2) {
			ImageView imageView = (ImageView) view
					.findViewById(R.id.tab_icon_iv);
			imageView.setImageResource(tabIcons[tabPostion]);
			TextView textView = (TextView) view.findViewById(R.id.tab_icon_tv);
			textView.setText(tabTitles[tabPostion]);
		}
		return view;
	}

	/**
	 * Builds the location client with an option set, registers locationListener for results and
	 * posts message 273 to the handler while the client is not started. onResume is where start()
	 * is called.
	 */
	private void startLocation() {
		locationClient = new ah(getApplicationContext());
		ak option = new ak();
		option.a(am.Hight_Accuracy);
		option.g(true);
		option.n("all");
		option.e("bd09ll");
		option.l(5000);
		locationClient.a(option);
		locationClient.b(locationListener);
		if (locationClient != null) {
			if (!locationClient.isStarted()) {
				Message msg = new Message();
				msg.what = 273;
				handler.sendMessage(msg);
			}
		}
	}

	private void setupTabs() {
		layoutInflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		int tabLength = tabFragments.length;
		for (int i = 0; i < tabLength; i++) {
			// Each tab's tag is its title string, and its indicator comes from createTabView for
			// the same index.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i])
					.setIndicator(createTabView(i));
			tabHost.addTab(tabSpec, tabFragments[i], null);
			// 中间的标签不可点击
			if (i == 2) {
				tabHost.getTabWidget().getChildAt(i).setFocusable(false);
				tabHost.getTabWidget().getChildAt(i).setClickable(false);
				tabHost.getTabWidget().getChildAt(i).setSelected(false);
			}
		}
		tabHost.setCurrentTab(0);
		cityText = (TextView) findViewById(R.id.cityText);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_container);
		super.onCreate(savedInstanceState);
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
		user = databaseHelper.getUserByStatus("1");
		app = (CommonData) getApplication();
		navButton = (ImageButton) findViewById(R.id.navButton);
		boolean isLogin = false;
		// A user counts as logged in only if a status-"1" row exists and has a member id.
		if (user != null && user.getMemberId() != null) {
			isLogin = true;
		} else {
			List<ShoppingCart> carts = DatabaseHelper.getInstance(this)
					.getCarts();
			// The shared cart list is emptied before the saved carts are added, so entries are not
			// duplicated across runs.
			if (app.getCarts() != null && app.getCarts().size() > 0) {
				app.getCarts().clear();
			}
			if (carts != null && carts.size() > 0) {
				app.getCarts().addAll(carts);
				// Message 272 is posted after 200 ms, and only when saved carts were found.
				handler.sendEmptyMessageDelayed(272, 200);
			}
		}
		if (!NetworkStatus.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络不通，请检查网络!", Toast.LENGTH_LONG).show();
		} else {
			if (isLogin) {
				Map<String, Object> addrParams = new HashMap<String, Object>();
				addrParams.put("memberName", user.getMemberName());
				addrParams.put("password", user.getPassword());
				// The address task sends the member name and password and reports as 288; the cart
				// task below sends the member id and reports as 304. Both report through the same
				// handler.
				ReceiptLoadTask<EcbReceipt> addrTask = new ReceiptLoadTask<EcbReceipt>(
						addrParams, handler,
						288, this, null,
						false, false, EcbReceipt.class,
						new String[] { "code" },
						"phone/getReceiptAddress.jspx");
				addrTask.execute("getAddrInfo");

				Map<String, Object> params = new HashMap<String, Object>();
				params.put("memberId", user.getMemberId());
				ReceiptLoadTask<EcbReceipt> getCartTask = new ReceiptLoadTask<EcbReceipt>(
						params, handler, 304, this, null,
						false, false, EcbReceipt.class,
						new String[] { "code" }, "phone/getCartsListByMemberId.jspx");
				getCartTask.execute("getCarts");
			}
		}
		// The titles must be loaded before setupTabs, because createTabView and newTabSpec index
		// into them.
		tabTitles = getResources().getStringArray(R.array.tab_title);
		layoutInflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		navButton.setOnClickListener(new ScanClickListener(this));
		startLocation();
		setupTabs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the id that onOptionsItemSelected matches to show the exit confirmation.
		menu.add(1, 1, 0, getString(R.string.action_exit)).setIcon(
				R.drawable.ic_action_exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Stops location updates, then ends the whole app process.
		locationClient.stop();
		this.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (tabHost.getCurrentTab() != 0) {
				tabHost.setCurrentTab(0);
			} else {
				// Example: with the last press at 10000 ms, a press at 11500 (1500 ms apart)
				// exits, while one at 12500 (2500 ms apart) only shows the toast again and resets
				// the time.
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
					Toast.makeText(this, "再按一次退出进口货",
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					// Clearing the shared cart, location, pay-company and product-type data makes
					// the next launch rebuild them.
					if (app.getCarts() != null && app.getCarts().size() > 0) {
						app.getCarts().clear();
					}
					if (app.getGeoInfo() != null) {
						app.setGeoInfo(null);
					}
					if (app.getPayCompanies() != null
							&& app.getPayCompanies().length > 0) {
						app.setPayCompanies(null);
					}
					if (app.getProductTypeItemPostion() != null) {
						app.setProductTypeItemPostion(null);
					}
					DatabaseHelper.getInstance(this).setLoginState(0);
					this.finish();
				}
				// The back key is reported as handled on the home tab whether it showed the toast
				// or exited.
				flag = true;
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			DialogHelper.showConfirmDialog(new AlertDialog.Builder(this)
					.create(), this, getString(R.string.confirm_exist_title),
					getString(R.string.confirm_exist_msg), "确定", "取消");
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		locationClient.stop();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Posts message 272 after 200 ms each time the activity comes back from being stopped.
		handler.sendEmptyMessageDelayed(272, 200);
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause stops the location client, so each return to the front starts it again.
		locationClient.start();
	}

	@Override
	protected void onResumeFragments() {
		// When the stored reload flag is "1", the view switches back to the home tab before the
		// fragments resume.
		if (Validator.isEffective(DatabaseHelper.getInstance(this)
				.getIsReload())) {
			if (DatabaseHelper.getInstance(this).getIsReload().equals("1")) {
				if (tabHost.getCurrentTab() != 0) {
					tabHost.setCurrentTab(0);
				}
			}
		}
		super.onResumeFragments();
	}
}
