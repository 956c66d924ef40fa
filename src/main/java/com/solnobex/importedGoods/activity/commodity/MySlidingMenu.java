/*
 * Stacks two pages in one ScrollView. The first page is inflated from the layout and the second is
 * a WebView added after inflation. onMeasure makes each page exactly one container height tall.
 * onInterceptTouchEvent decides which view owns a drag, and onTouchEvent snaps to the nearer page
 * when the finger lifts.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solnobex.importedGoods.utils.StringUtil;

/**
 * 商品详情的上下两页：第一页是布局里的MyScrollViewPageOne，第二页是这里加上的webView（商品的HTML描述）。
 * 第一页滚到底再上拉翻到第二页，第二页在顶部再下拉回到第一页，松手后停在较近的一页。
 */
public class MySlidingMenu extends ScrollView {
	public WebView webView;
	private MyScrollViewPageOne pageOne;

	public MySlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must give this view a LinearLayout child whose first child is a
		// MyScrollViewPageOne, or these casts throw.
		LinearLayout pages = (LinearLayout) getChildAt(0);
		pageOne = (MyScrollViewPageOne) pages.getChildAt(0);
		webView = new WebView(getContext());
		webView.setWebViewClient(new WebLinkClient(this));
		// Height 0 is replaced by the container height in onMeasure.
		pages.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
	}

	/**
	 * 第二页显示商品描述
	 */
	public void setBaseUrl(String html) {
		webView.loadDataWithBaseURL(null, StringUtil.getHtmlCode(html), "text/html", "utf-8", null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 每页占满本容器的高度
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Both pages get the full height before measuring, so page two starts exactly one height
		// down, which the snap in onTouchEvent relies on.
		pageOne.getLayoutParams().height = height;
		webView.getLayoutParams().height = height;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean drag = super.onInterceptTouchEvent(ev);
		// A scrollY above 0 means page two is showing, so the gesture is taken only when the
		// webView is at its own top; on page one it is taken only after pageOne cleared its flag.
		boolean take = getScrollY() > 0 ? !webView.canScrollVertically(-1) : !pageOne.flag;
		return take && drag;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// Snaps to the nearer page: with a height of 800, scrollY 450 exceeds 400 and settles
			// at 800, while scrollY 300 returns to 0.
			boolean pageTwo = getScrollY() > getHeight() / 2;
			// Settling on page one hands scrolling back to it; settling on page two keeps it
			// cleared.
			pageOne.flag = !pageTwo;
			smoothScrollTo(0, pageTwo ? getHeight() : 0);
		}
		return handled;
	}
}
