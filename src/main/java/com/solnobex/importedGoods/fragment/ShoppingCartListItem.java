/*
 * Lists supplier groups (ShoppingCartList), one row each, showing a selection box, supplier name,
 * tax, product total, grand total and an optional warning. Each row nests that supplier's carts in
 * a ListViewForScrollView through a ShoppingCartItem adapter. The list stays null until setList is
 * called, and until then the count is 0. The context, app, num and handler given to the
 * constructor are passed unchanged to every child adapter, so quantity edits inside any group
 * report to the same handler.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.domain.ShoppingCartList;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.ListViewForScrollView;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.List;

/**
 * 购物车Item适配器
 * 
 */
public class ShoppingCartListItem extends BaseAdapter {
	// 购物车列表
	List<ShoppingCartList> list;
	CommonData app;
	private LayoutInflater inflater;
	Context context;
	Handler handler;
	private ShoppingCartItem cartAdapter = null;
	/**
	 * Not used here except to forward to each child adapter, where it controls the delete button.
	 */
	private String num;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param handler
	 *            handler 对象
	 * @param app
	 *            应用程序
	 * @param num
	 *            序号
	 */
	public ShoppingCartListItem(Context context, CommonData app, String num, Handler handler) {

		this.context = context;
		this.app = app;
		this.num = num;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list, including before setList is called, yields 0 rows.
		return Validator.isNotEmpty(list) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(list) ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every group row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ShoppingCartListHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.shopping_cart_group_item, null);
			holder = new ShoppingCartListHolder(this);
			holder.selectBox = (CheckBox) view.findViewById(R.id.supplierSelect);
			holder.titleText = (TextView) view.findViewById(R.id.subtotalText);
			holder.priceText = (TextView) view.findViewById(R.id.totalPriceText);
			holder.countText = (TextView) view.findViewById(R.id.totalQuantityText);
			holder.totalText = (TextView) view.findViewById(R.id.totalText);			
			holder.supplierText = (TextView) view.findViewById(R.id.supplierText);
			holder.subListView = (ListViewForScrollView) view.findViewById(R.id.cartSubList);
			view.setTag(holder);
		} else {
			holder = (ShoppingCartListHolder) view.getTag();
		}
		// The supplier box is checked only when getIsSelected is exactly "true".
		holder.selectBox.setChecked(list.get(position).getIsSelected().equals("true"));
		holder.titleText.setText(list.get(position).getSupplierName());	
		//合计
		holder.countText.setText(StringUtil.getCurrSign("CNY")+list.get(position).getTax());
		holder.priceText.setText(StringUtil.getCurrSign("CNY")+list.get(position).getProductTotal());
		holder.totalText.setText(StringUtil.getCurrSign("CNY")+list.get(position).getTotalPrice());
		
		// The warning text shows only when the group's isShowWarning flag is set.
		if(list.get(position).isShowWarning()){
			holder.supplierText.setVisibility(View.VISIBLE);
		}else{
			holder.supplierText.setVisibility(View.GONE);
		}
		
		// A new child adapter is built on every bind, so this field only holds the one for the
		// most recently bound supplier. The child shares this supplier's cart list.
		cartAdapter = new ShoppingCartItem(list.get(position).getCarts(), context, app, num, handler);
		holder.subListView.setAdapter(cartAdapter);

		// Set on every bind so a recycled row's listener refers to its current position.
		holder.selectBox.setOnClickListener(new ShoppingCartSelectClickListener(this, position));

		return view;
	}

	/**
	 * 设置商品列表数据
	 * 
	 * @param list
	 *            商品列表数据
	 */
	public void setList(List<ShoppingCartList> list) {
		// Only the reference is stored; nothing here refreshes the list view.
		this.list = list;
	}
}
