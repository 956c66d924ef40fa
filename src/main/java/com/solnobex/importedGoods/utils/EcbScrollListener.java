/*
 * Loads further pages of a ListView when the user stops scrolling at the end of the loaded items.
 * onScroll records the last visible position and removes the footer once the last page is reached.
 * onScrollStateChanged advances pageIndex and sends it to the Handler under the caller's what
 * code. isLoading changes only through setLoading, so it blocks requests only when the caller sets
 * it.
 */
package com.solnobex.importedGoods.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.solnobex.importedGoods.helper.NetworkStatus;

public class EcbScrollListener implements AbsListView.OnScrollListener {

	private Context context;
	private Adapter adapter;
	private Handler handler;
	private View loadingLayout;
	private ListView listView;
	private int pageIndex;
	private int totalSize;
	private int what;

	private int visibleLastIndex;
	private boolean isLoading;

	public EcbScrollListener(Context context, ListView listView,
			Adapter adapter, Handler handler, View footerView, int pageIndex,
			int totalSize, int what) {

		this.context = context;
		this.adapter = adapter;
		this.handler = handler;
		this.loadingLayout = footerView;
		this.listView = listView;
		this.pageIndex = pageIndex;
		this.totalSize = totalSize;
		this.what = what;
	}

	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		/*
		 * visibleLastIndex表示最后一条可见数据的位置 firstVisibleItem表示第一条可见数据的位置
		 * visibleItemCount表示可见的条数
		 */
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		// Runs on every scroll callback once the last page is reached.
		if (pageIndex == totalSize) {

			listView.removeFooterView(loadingLayout);//删除Footer View
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE // 滚动停止
				&& visibleLastIndex == adapter.getCount() // 滚动到已加载数据的末尾
				&& pageIndex < totalSize && !isLoading()) {// 当前页小于总页数且未在加载
			if (!NetworkStatus.isNetworkAvailable(context)) {// 无网络情况

				// The context must be an Activity here, or the cast throws.
				CommonControls.showDialog("提示", "网络不通，请检查网络!",
						(Activity) context);

			} else {
				pageIndex++;// 加载下一页
				Message msg = new Message();// 定义一个消息
				msg.what = what;// 不同的接口，仅仅用于判断执行那个接口。

				msg.obj = pageIndex;// 页码作为消息内容
				handler.sendMessage(msg);// 发递消息
			}

		}

	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
}
