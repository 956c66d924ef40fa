/*
 * Shows one review type's list for a product as a pager page, fetching one page at a time. The
 * type and product id are kept in the fragment arguments, so a fragment the system recreates
 * through the empty constructor gets them back in onCreate. onCreate asks ReviewFragmentHandler
 * for the first page. onCreateView builds a pull-from-end list whose adapter shares the reviews
 * list, so rows added there appear once the adapter is notified.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Review;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.utils.CommonControls;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论页面
 */
public class CommodityReviewFragment extends Fragment {
	/**
	 * 评论类型
	 */
	String reviewType;
	
	/**
	 * 页码
	 */
	int pageIndex;

	/**
	 * 评论合计数
	 */
	int totalSize;

	/**
	 * 商品编号
	 */
	String productId;
	
	/**
	 * 空视图
	 */
	TextView emptyView;
	
	/**
	 * 评论列表
	 */
	PullToRefreshListView reviewList;

	/**
	 * 提示内容
	 */
	Toast toast;
	
	/**
	 * 评论数据
	 */
	List<Review> reviews = new ArrayList<Review>();
	
	/**
	 * 评论适配器
	 */
	CommodityReviewItem reviewAdapter;

	/**
	 * 处理器
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ReviewFragmentHandler(this);
	/**
	 * 构造函数
	 * 
	 * @param reviewType
	 *            评论类型
	 */
	public CommodityReviewFragment(String reviewType, String productId) {
		this.reviewType = reviewType;
		this.productId = productId;
		// The arguments come back to the fragment that the system re-creates through the empty
		// constructor.
		Bundle arguments = new Bundle();
		arguments.putString("reviewType", reviewType);
		arguments.putString("productId", productId);
		setArguments(arguments);
	}

	/**
	 * Used when the system recreates the fragment; onCreate then relies on the arguments the other
	 * constructor stored.
	 */
	public CommodityReviewFragment() {
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getArguments() is null if no arguments were ever set, and this line would then throw.
		reviewType = getArguments().getString("reviewType");
		productId = getArguments().getString("productId");

		// 刷新评论列表
		if (!NetworkStatus.isNetworkAvailable(getActivity())) {
			// Offline, the dialog is shown and pageIndex stays 0, so no page is requested.
			CommonControls.showDialog("提示", "网络不通，请检查网络!", getActivity());
		} else {
			loadNextPage();
		}
		super.onCreate(savedInstanceState);
	}
		

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.product_comment_layout, container, false);
		emptyView = (TextView) view.findViewById(R.id.product_infos);

		// 设置商品列表
		reviewList = (PullToRefreshListView) view.findViewById(R.id.comment);
		// 设置加载更多
		reviewList.setMode(Mode.PULL_FROM_END);
		// In PULL_FROM_END mode, only a pull at the bottom of the list fires
		// ReviewRefreshListener.
		reviewList
				.setOnRefreshListener(new ReviewRefreshListener(this));
		// 加载商品列表
		ListView listView = reviewList.getRefreshableView();
		// The adapter keeps the same reviews list object that this fragment fills.
		reviewAdapter = new CommodityReviewItem(getActivity(),
				reviews);
		listView.setAdapter(reviewAdapter);
		return view;
	}

	/**
	 * 加载下一页
	 */
	final void loadNextPage() {
		// Incremented before sending, so the first call asks for page "1" and the next for "2".
		pageIndex++;
		
		Message message = new Message();
		message.what = 256;
		message.obj = String.valueOf(pageIndex);
		// The page number is passed as a string in msg.obj, with what 256, to this fragment's own
		// handler.
		handler.sendMessage(message);
	}
}
