package com.solnobex.importedGoods.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A ViewPager page that loads its data only when it is shown: lazyLoad runs once the page is both
 * visible to the user and has its view, and again each time it is shown.
 */
public abstract class BaseViewPagerFragment extends Fragment {

	/**
	 * 当前页面是否对用户可见
	 */
	protected boolean isVisible;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser && getView() != null) {
			lazyLoad();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isVisible = getUserVisibleHint();
		if (isVisible) {
			lazyLoad();
		}
	}

	/**
	 * Loads the page's data; called only while the page is visible.
	 */
	protected abstract void lazyLoad();
}
