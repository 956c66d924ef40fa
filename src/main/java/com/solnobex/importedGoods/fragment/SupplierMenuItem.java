/*
 * Lists supplier menus, one row each, showing the menu name, its description and a logo. The logo
 * is set here only from a local drawable, and only when the menu has no picture address. Holders
 * stored in view tags let recycled rows skip view lookups.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.SupplierMenu;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;

import java.util.List;

/**
 * 供货商菜单Item适配器
 * 
 */
public class SupplierMenuItem extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SupplierMenu> menus;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param menus
	 *            供货商菜单列表
	 */
	public SupplierMenuItem(Context context, List<SupplierMenu> menus) {
		// The list is kept by reference, not copied.
		this.menus = menus;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows.
		return Validator.isNotEmpty(menus) ? menus.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(menus) ? menus.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SupplierMenuHolder holder;

		// Views are looked up only for a newly inflated row.
		if (view == null) {
			view = inflater.inflate(R.layout.supplier_menu_item, null);
			holder = new SupplierMenuHolder(this);
			holder.logoImage = (EcbImageView) view.findViewById(R.id.menuIcon);
			holder.nameText = (TextView) view.findViewById(R.id.menuName);
			holder.addressText = (TextView) view.findViewById(R.id.menuDescript);
			view.setTag(holder);
		} else {
			holder = (SupplierMenuHolder) view.getTag();
		}
		holder.nameText.setText(menus.get(position).getMenuName());
		holder.addressText.setText(menus.get(position).getMenuDescript());

		// 无图片地址时使用本地图片资源
		if (!Validator.isEffective(menus.get(position).getMenuPic())) {
			holder.logoImage.setImageResource(menus.get(position).getDrawable());
		}
		return view;
	}
}
