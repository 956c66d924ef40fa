/*
 * Hosts two payment-list pages in a ViewPager under a row of tabs titled unpaid and paid.
 * initViews binds the tab container, back button and pager; initTabs builds one tab view per
 * title; initPager creates fragments with filters 0 and 1 in that order, so pager page i, tab id i
 * and filter i line up. A tab click moves the pager to that page, selectTab marks the tab for an
 * index, and cancelled results are passed on to the page showing.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.List;

public class UserOrderPaymentListActivity extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager viewPager;
	private LinearLayout tabContainer;
	private List<View> tabViews = new ArrayList<View>();
	private String[] tabTitles = new String[] { "未支付", "已支付" };
	private Button backButton;
	@SuppressLint("HandlerLeak")
	Handler handler = new PaymentListHandler(this);
	private FragmentPagerAdapter pagerAdapter;
	List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Selects the tab whose index matches and clears the rest; an index outside the range clears
	 * them all.
	 */
	final void selectTab(int index) {
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			if (index == i) {
				tabViews.get(i).setSelected(true);
			} else {
				tabViews.get(i).setSelected(false);
			}
		}
	}

	@SuppressLint("InflateParams")
	private void initTabs() {
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < tabTitles.length; i++) {
			// Each tab is half the screen wide, which fits the two titles. The first tab hides its
			// left divider and the last hides its right one, so no line sits at the outer edges.
			View view = inflater.inflate(R.layout.userheader, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					DialogHelper.getScreenWidth(this) / 2,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			View leftLine = view.findViewById(R.id.leftline);
			View rightLine = view.findViewById(R.id.rightline);
			TextView textView = (TextView) view.findViewById(R.id.centertext);
			textView.setText(tabTitles[i]);
			if (i == 0) {
				leftLine.setVisibility(View.GONE);
				rightLine.setVisibility(View.VISIBLE);
			} else {
				if (i == tabTitles.length - 1) {
					leftLine.setVisibility(View.VISIBLE);
					rightLine.setVisibility(View.GONE);
				} else {
					leftLine.setVisibility(View.VISIBLE);
					rightLine.setVisibility(View.VISIBLE);

				}
			}
			view.setBackgroundColor(getResources().getColor(
					R.color.userpagetabback));
			// The tab's id is its index so onClick can pass it straight to setCurrentItem; ids 0
			// and 1 must not equal R.id.back.
			view.setId(i);
			view.setOnClickListener(this);
			view.setLayoutParams(params);
			tabViews.add(view);

		}
		for (int i = 0; i < tabViews.size(); i++) {
			tabContainer.addView(tabViews.get(i));
		}
		tabViews.get(0).setSelected(true);

	}

	private void initPager() {
		
		UserOrderPaymentFragment allOrderFragment = new UserOrderPaymentFragment(0);

	    UserOrderPaymentFragment secondPageFragment = new UserOrderPaymentFragment(1);

	    fragments.add(allOrderFragment);
	    fragments.add(secondPageFragment);
		
		pagerAdapter = new PaymentListPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PaymentListPageChangeListener(this));

	}
	
	private void initViews() {
	    tabContainer = (LinearLayout) findViewById(R.id.userheaderlayout);
	    backButton = (Button) findViewById (R.id.back);
	    backButton.setOnClickListener(this);
	    viewPager = (ViewPager) findViewById(R.id.orderpager);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The support FragmentActivity puts a fragment's index in the upper 16 bits of request
		// codes started from that fragment and routes those results itself. A code with zero upper
		// bits, such as 3, was started by the activity, so a cancelled one is handed to the
		// current page's fragment with its low 16 bits; a code such as 0x10003 is left to the
		// default routing.
		if (resultCode == RESULT_CANCELED && (requestCode >>> 16) == 0
				&& fragments.get(viewPager.getCurrentItem()).isAdded()) {
			fragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode & 0xffff, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			default:
				// Tab ids are their indices, so tapping tab 1 opens page 1.
				viewPager.setCurrentItem(v.getId());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.userorderpaymentlist);
		super.onCreate(savedInstanceState);
		initViews();
		initTabs();
		initPager();
	}
}
