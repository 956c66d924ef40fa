/*
 * Keeps the advert pager's auto-scroll timer, index view and title view in step with paging by the
 * user. Dragging (state 1) stops a running timer. Returning to idle (state 0) advances the pager
 * once and restarts a stopped timer, and the advTimerRunning check keeps either step from
 * repeating.
 */
package com.solnobex.importedGoods.fragment;

import android.support.v4.view.ViewPager;

/**
 * 首页广告切换监听器
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainFragment fragment;

    MainPageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0 && !fragment.advTimerRunning) {
            fragment.loopAdvPage();
            fragment.startAdvTimer();
        } else if (state == 1 && fragment.advTimerRunning) {
            fragment.stopAdvTimer();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The first page maps to the last advert, the last page maps to the first advert, and
        // other pages map to position - 1. With 3 adverts and 5 pages, page 0 shows index 2, page
        // 2 shows index 1 and page 4 shows index 0.
        fragment.pageIndex = position;
        if (position == 0) {
            fragment.advIndex.update(fragment.advList.size() - 1, fragment.advList.size(), fragment.advList);
            fragment.advTitle.update(fragment.advList.size() - 1, fragment.advList.size(), fragment.advList);
        } else if (position == (fragment.pageViews.size() - 1)) {
            fragment.advIndex.update(0, fragment.advList.size(), fragment.advList);
            fragment.advTitle.update(0, fragment.advList.size(), fragment.advList);
        } else {
            fragment.advIndex.update(position - 1, fragment.advList.size(), fragment.advList);
            fragment.advTitle.update(position - 1, fragment.advList.size(), fragment.advList);
        }
    }
}
