/*
 * Shows the user's shopping orders as five pages, one UserShoppingOrderFragment per tab title,
 * with indexes 0 to 4 shared by the fragments, the tab view ids and the pager. onCreate binds the
 * views, builds the pager and then the tab row, and both start on index 1. A tab click posts two
 * messages to handler, codes 256 then 320, each carrying the tab index. Results from launched
 * activities are forwarded to the fragment on the current page.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.ScrollViewCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物订单页
 */
public class UserShoppingOrderActivity extends FragmentActivity implements
		View.OnClickListener {
	// 返回按钮
	private Button backButton;
	// 选项卡列表
	LinearLayout tabContainer;
	ScrollViewCustom scrollView;
	EcbImageView leftBanner;
	EcbImageView rightBanner;

	/**
	 * Position i labels tab i, whose view id is also i, and lines up with fragment i in the pager.
	 */
	private String[] tabTitles = { "全部", "待付款", "待收货", "待评价", "待退款" };

	List<View> tabViews = new ArrayList<View>();

	ViewPager viewPager;

	List<Fragment> fragments = new ArrayList<Fragment>();

	private FragmentPagerAdapter pagerAdapter;

	private String orgCode;

	@SuppressLint("HandlerLeak")
	Handler handler = new ShoppingOrderHandler(this);

	/**
	 * Each tab is (screen width minus two banner widths) / 4 wide; with a 1080 px screen and 60 px
	 * banners that is (1080 - 120) / 4 = 240 px. Every tab gets id i and this activity as click
	 * listener, so onClick's default branch receives the tab index.
	 */
	@SuppressLint("InflateParams")
	private void addTabs(String[] tabTitles) {
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < tabTitles.length; i++) {
			View tabItem = inflater.inflate(
					R.layout.item_order_list_tab, null);
			int screenWidth = DialogHelper.getScreenWidth(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(screenWidth - leftBanner.getWidth() * 2) / 4,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			TextView title = (TextView) tabItem.findViewById(R.id.text_title);
			title.setText(tabTitles[i]);
			tabItem.setId(i);
			tabItem.setTag(tabTitles[i]);
			tabItem.setOnClickListener(this);
			tabItem.setLayoutParams(params);
			tabViews.add(tabItem);
		}

		for (int i = 0; i < tabViews.size(); i++) {
			tabContainer.addView(tabViews.get(i));
		}
		// Index 1 matches viewPager.setCurrentItem(1), so the highlighted tab and the shown page
		// agree at start.
		tabViews.get(1).setSelected(true);
	}

	private void setupViewPager() {
		// Fragments are built with indexes 0 to 4 in list order and all share orgCode from the
		// Intent.
		Fragment one = new UserShoppingOrderFragment(orgCode, 0);
		Fragment two = new UserShoppingOrderFragment(orgCode, 1);
		Fragment three = new UserShoppingOrderFragment(orgCode, 2);
		Fragment four = new UserShoppingOrderFragment(orgCode, 3);
		Fragment five = new UserShoppingOrderFragment(orgCode, 4);

		fragments.add(one);
		fragments.add(two);
		fragments.add(three);
		fragments.add(four);
		fragments.add(five);

		pagerAdapter = new OrderPagerAdapter(this, getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(1);
		viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards only when resultCode is 0, the value of Activity.RESULT_CANCELED, the upper 16
		// bits of requestCode are zero and the current page's fragment is attached; the fragment
		// gets the low 16 bits, so request 5 arrives as 5. super still runs in every case.
		if (resultCode == 0 && (requestCode >>> 16) == 0
				&& fragments.get(viewPager.getCurrentItem()).isAdded()) {
			fragments.get(viewPager.getCurrentItem())
					.onActivityResult(
							requestCode & 0xffff,
							resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 后退
	 */
	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			onBackPressed();
			break;
		default:
			// Only the back button and the tabs use this listener, so here the view is a tab and
			// both messages carry its index 0 to 4.
			Message msg = new Message();
			msg.what = 256;
			msg.obj = view.getId();
			handler.sendMessage(msg);

			Message msg2 = new Message();
			msg2.what = 320;
			msg2.obj = view.getId();
			handler.sendMessage(msg2);
			break;
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_order_form);
		super.onCreate(savedInstanceState);

		// 获取Intent对象
		Intent intent = this.getIntent();
		// Read before setupViewPager, which hands it to every fragment.
		orgCode = intent.getStringExtra("orgCode");

		// 初始化选项卡
		tabContainer = (LinearLayout) findViewById(R.id.tab_container);

		// 后退按钮
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		scrollView = (ScrollViewCustom) findViewById(R.id.scroll_view);
		leftBanner = (EcbImageView) findViewById(R.id.image_left);
		rightBanner = (EcbImageView) findViewById(R.id.image_right);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		setupViewPager();
		addTabs(tabTitles);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		scrollView.setOnScrollStopListner(new ScrollStopListener(this));
	}
}
