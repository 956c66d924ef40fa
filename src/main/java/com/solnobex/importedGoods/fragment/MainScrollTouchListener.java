/*
 * During a touch, shows the back-to-top image once the content scroll is at or past refreshHeight
 * and hides it when the scroll is above that. pagerDragging records which side was seen last, so
 * visibility changes only when the threshold is crossed.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 首页视图滚动触摸监听器
 */
class MainScrollTouchListener implements View.OnTouchListener {

    final MainFragment fragment;

    MainScrollTouchListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.contentScroll.getScrollY() >= fragment.refreshHeight) {
            if (!fragment.pagerDragging) {
                fragment.pagerDragging = true;
                if (fragment.backToTopImage.getVisibility() == View.GONE) {
                    fragment.backToTopImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (fragment.pagerDragging) {
                fragment.pagerDragging = false;
                if (fragment.backToTopImage.getVisibility() == View.VISIBLE) {
                    fragment.backToTopImage.setVisibility(View.GONE);
                }
            }
        }
        // Returns false so the scroll view still receives and handles the touch itself.
        return false;
    }
}
