/*
 * Shows product categories as a ListView of top-level types and a grid of sub-types. Each is
 * backed by an adapter holding one of this fragment's own lists, productTypes or subProductTypes.
 * The root view is inflated once and kept in a field, so later onCreateView calls return the same
 * view and adapters. onDestroyView detaches that view from its parent so it can be attached again.
 * While loaded is false, each onCreateView starts a request whose reply is handled by
 * ShoppingMessageHandler as message 256.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ProductType;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类Fragment
 * 
 */
public class ShoppingFragment extends Fragment {
	EcbGridView subProductTypeGrid;
	ListView listView;
	ProductListItem productListAdapter;
	SubProductTypeItem subProductTypeAdapter;
	private View view;
	/**
	 * Only read here; while it is false, every onCreateView starts a new category request.
	 */
	boolean loaded;

	// 商品分类菜单列表
	List<ProductType> productTypes = new ArrayList<ProductType>();
	// 商品子分类列表
	List<ProductType> subProductTypes = new ArrayList<ProductType>();

	/**
	 * The handler is given this fragment, so it can reach the fragment's lists and adapters when
	 * replies arrive.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ShoppingMessageHandler(this);

	/**
	 * 加载分类数据
	 **/
	private void loadProductTypes() {
		// Without a network, a dialog is shown and no request is sent.
		if (!NetworkStatus.isNetworkAvailable(getActivity())) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!", getActivity());
		} else {
			// The task posts its result to the handler under code 256, parsing the reply into
			// EcbReceipt.
			new ReceiptLoadTask<EcbReceipt>(null, handler, 256, getActivity(), null, true, true, EcbReceipt.class,
					new String[] { "code" }, "phone/getProductTypeList.jspx").execute(new String[] { "getProductTypeList" });
		}
	}

	/**
	 * 加载视图
	 * 
	 * @param layoutInflater
	 *            LayoutInflater对象
	 * @param viewGroup
	 *            ViewGroup对象
	 * @param paramBundle
	 *            Bundle对象
	 * @return 返回视图对象
	 */
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle paramBundle) {
		// The view and adapters are built only the first time; later calls reuse them.
		if (view == null) {
			view = layoutInflater.inflate(R.layout.shopping_category, viewGroup, false);
			listView = (ListView) view.findViewById(R.id.productTypeList);
			productListAdapter = new ProductListItem(getActivity(), productTypes);
			listView.setAdapter(productListAdapter);

			subProductTypeGrid = (EcbGridView) view.findViewById(R.id.subProductTypeGrid);
			subProductTypeAdapter = new SubProductTypeItem(getActivity(), subProductTypes);
			subProductTypeGrid.setAdapter(subProductTypeAdapter);
		}
		if (!loaded) {
			loadProductTypes();
		}

		// 商品分类项单击事件监听
		listView.setOnItemClickListener(new ProductTypeItemClickListener(this));
		// 商品分类子项单击事件监听
		subProductTypeGrid.setOnItemClickListener(new SubProductTypeClickListener(this));
		return view;
	}

	/**
	 * 从父容器中移除视图
	 */
	@Override
	public void onDestroyView() {
		// The kept view still has its old parent, and Android lets a view have only one parent.
		// Removing it here lets onCreateView return it again without an error on attach.
		super.onDestroyView();
		((ViewGroup) view.getParent()).removeView(view);
	}

}
