/*
 * Lists ShowGoods categories, one row each, showing the type name, a grid of that category's goods
 * through a SalesPromotionGridView adapter, and a container view. Each bind gives the grid and the
 * container listeners that hold this adapter and the row position. The holder stored in the view
 * tag lets recycled rows skip the view lookups.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.ShowGoods;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbGridView;

import java.util.List;

/**
 * 分类商品Item适配器
 * 
 */
public class ShowGoodsItem extends BaseAdapter {
	/**
	 * Replaced on each bind that has goods, so it only holds the adapter of the last such row.
	 */
	private SalesPromotionGridView goodsAdapter;
	Context context;
	List<ShowGoods> showGoodsList;
	private LayoutInflater inflater;

	public ShowGoodsItem(Context context, List<ShowGoods> showGoodsList) {
		this.context = context;
		this.showGoodsList = showGoodsList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		return Validator.isNotEmpty(showGoodsList) ? showGoodsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(showGoodsList) ? showGoodsList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ShowGoodsHolder holder;

		// Views are looked up only for a newly inflated row; recycled rows read the holder from
		// the tag.
		if (view == null) {
			holder = new ShowGoodsHolder(this);
			view = inflater.inflate(R.layout.show_goods_item, null);
			holder.titleText = (TextView) view.findViewById(R.id.titleText);
			holder.gridView = (EcbGridView) view.findViewById(R.id.gridViewLayout);
			holder.container = (LinearLayout)view.findViewById(R.id.clearWebview);
			view.setTag(holder);
		} else {
			holder = (ShowGoodsHolder) view.getTag();
		}
		
		holder.titleText.setText(showGoodsList.get(position).getProductTypeName());
		// A row with no goods has its grid adapter and item listener cleared here.
		if (Validator.isNotEmpty(showGoodsList.get(position).getGoods())) {
			goodsAdapter = new SalesPromotionGridView(context, showGoodsList.get(position).getGoods());
			holder.gridView.setAdapter(goodsAdapter);
			// The listener carries the row position so a grid click can be tied to its category.
			holder.gridView.setOnItemClickListener(new ShowGoodsItemClickListener(this, position));
		} else {
			holder.gridView.setAdapter(null);
			holder.gridView.setOnItemClickListener(null);
		}

		// Set on every bind, whether or not the row has goods.
		holder.container.setOnClickListener(new ShowGoodsMoreClickListener(this, position));
		
		return view;
	}

}
