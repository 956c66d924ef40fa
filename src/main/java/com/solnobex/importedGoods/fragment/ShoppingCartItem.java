/*
 * Binds each ShoppingCart in a list to a cart-item row, showing its selection box, name, quantity,
 * unit price, unit, line total, thumbnail, stock hints, purchase limit and tax rate. getView keeps
 * the row's views in a holder stored in the view tag, fills them from carts.get(position), and
 * attaches click listeners that hold this adapter and the row position. The two
 * changeCommdityQtyByNoLoggined methods handle quantity changes. Each one edits the ShoppingCart
 * in place, recomputes its total as price times quantity, writes it through DatabaseHelper,
 * refills the list when it is the app's own cart list, and then sends message 272 to the handler.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 购物车Item适配器
 * 
 */
public class ShoppingCartItem extends BaseAdapter {
	// 购物车列表
	List<ShoppingCart> carts;
	/**
	 * Only compared by identity with app.getCarts(), to decide whether a quantity change reloads
	 * the list.
	 */
	CommonData app;
	private LayoutInflater inflater;
	Context context;
	Handler handler;
	/**
	 * Only the value "1" makes the delete button visible; any other value hides it.
	 */
	String num;

	/**
	 * Built once in the constructor and shared by every thumbnail load of this adapter.
	 */
	private DisplayImageOptions options;
	/**
	 * Passed only when the row has a picture name; the no-picture load goes without it.
	 */
	private ImageLoadingListener animateFirstListener = new FadeInImageLoadingListener();

	/**
	 * 构造函数
	 * 
	 * @param carts
	 *            购物车列表
	 * @param context
	 *            上下文
	 * @param handler
	 *            handler 对象
	 * @param app
	 *            应用程序
	 * @param num
	 *            序号
	 */
	public ShoppingCartItem(List<ShoppingCart> carts, Context context, CommonData app, String num, Handler handler) {
		// The list is kept by reference, not copied. When it is the app's cart list, the quantity
		// methods clear and refill this same object.
		this.carts = carts;
		this.context = context;
		this.app = app;
		this.num = num;
		this.handler = handler;

		// 加载中、空地址和加载失败时显示同一张占位图
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_placeholder)
				.showImageForEmptyUri(R.drawable.image_placeholder).showImageOnFail(R.drawable.image_placeholder)
				/* 通过调用 cacheInMemory(true) 和 cacheOnDisk(true) 设置是否将图片缓存到内存和磁盘中 */
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
		// Created once and used for every row that has no recycled view.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows, so getView is never asked for a position.
		return carts != null && carts.size() > 0 ? carts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// On a non-empty list an out-of-range position still reaches List.get and throws.
		return carts != null && carts.size() > 0 ? carts.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * 修改购物车商品数量;
	 * 
	 * @param position
	 *            位置
	 * @param operate
	 *            操作符
	 */
	final void changeCommdityQtyByNoLoggined(int position, String operate) {
		// The ShoppingCart is changed in place, so the list and anything else holding it see the
		// new values.
		ShoppingCart cart = carts.get(position);
		// The stored quantity must be a decimal integer string; anything else throws
		// NumberFormatException.
		int qty = Integer.valueOf(cart.getQty());
		// Any operate other than "plus" decrements, and nothing here stops at zero: 1 becomes 0,
		// and 0 becomes -1.
		if (operate.equals("plus")) {
			qty++;
		} else {
			qty--;
		}
		cart.setQty(String.valueOf(qty));
		// The total is unit price times the new quantity, run through changePriceFormat. For
		// example, price "12.5" and qty 3 pass "37.5".
		cart.setTotal(StringUtil.changePriceFormat(String.valueOf(Double.valueOf(cart.getPrice()) * qty)));
		// The row is written before the reload below, so the reloaded list already holds the new
		// quantity.
		DatabaseHelper.getInstance(context).updateCart(cart);
		// Only the app's whole cart list is reloaded from the database, which holds every
		// supplier's carts. A supplier's own list keeps its rows, the changed one included.
		if (carts == app.getCarts()) {
			if (carts != null && carts.size() > 0) {
				carts.clear();
			}
			carts.addAll(DatabaseHelper.getInstance(context).getCarts());
		}
		// Sent after the database write whether or not the list was reloaded.
		handler.sendEmptyMessage(272);
	}

	/**
	 * Sets the quantity straight from a typed string with no bounds. Parsing normalizes it, so
	 * "007" is stored as "7". With price "2.0" and qty "5" the total passed on is "10.0".
	 */
	final void changeCommdityQtyByNoLoggined2(int position, String qty) {
		ShoppingCart cart = carts.get(position);
		int number = Integer.valueOf(qty);
		cart.setQty(String.valueOf(number));
		cart.setTotal(StringUtil.changePriceFormat(String.valueOf(Double.valueOf(cart.getPrice()) * number)));
		DatabaseHelper.getInstance(context).updateCart(cart);
		if (carts == app.getCarts()) {
			if (carts != null && carts.size() > 0) {
				carts.clear();
			}
			carts.addAll(DatabaseHelper.getInstance(context).getCarts());
		}
		handler.sendEmptyMessage(272);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ShoppingCartItemHolder holder;
		// Views are looked up only when a row is first inflated; a recycled row reads its holder
		// back from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.shopping_cart_item, null);
			holder = new ShoppingCartItemHolder(this);
			holder.selectBox = (CheckBox) view.findViewById(R.id.cartSelect);
			holder.productImage = (EcbImageView) view.findViewById(R.id.commdityImage);
			holder.thumbImage = (EcbImageView) view.findViewById(R.id.thumbImage);
			holder.remarkText = (TextView) view.findViewById(R.id.commodity_norms);
			holder.addButton = (Button) view.findViewById(R.id.commodity_add);
			holder.subtractButton = (Button) view.findViewById(R.id.commodity_decrease);
			holder.deleteButton = (Button) view.findViewById(R.id.deleteButton);
			holder.quantityText = (TextView) view.findViewById(R.id.commodity_count);
			holder.tagText = (TextView) view.findViewById(R.id.commodity_countstr);
			holder.subtotalText = (TextView) view.findViewById(R.id.subtotalText);
			holder.stockText = (TextView) view.findViewById(R.id.stockText);
			holder.discountText = (TextView) view.findViewById(R.id.discountText);
			holder.unitText = (TextView) view.findViewById(R.id.unitText);
			holder.originalPriceText = (TextView) view.findViewById(R.id.originalPriceText);
			holder.priceText = (TextView) view.findViewById(R.id.limitText);
			holder.specText = (TextView) view.findViewById(R.id.specText);
			holder.nameText = (TextView) view.findViewById(R.id.commodity_title);
			holder.detailLayout = (LinearLayout) view.findViewById(R.id.detailLayout);
			holder.actionLayout = (LinearLayout) view.findViewById(R.id.actionLayout);
			holder.priceLayout = (LinearLayout) view.findViewById(R.id.priceLayout);
			view.setTag(holder);
		} else {
			holder = (ShoppingCartItemHolder) view.getTag();
		}
		// Values reach views by holder field, not by view id. The product name goes to remarkText,
		// the unit price to tagText, the unit to subtotalText and the line total to stockText. The
		// box is checked only when getIsSelected is exactly "true".
		holder.selectBox.setChecked(carts.get(position).getIsSelected().equals("true"));
		holder.remarkText.setText(carts.get(position).getProductName());
		holder.quantityText.setText(carts.get(position).getQty());
		holder.tagText.setText(StringUtil.getCurrSign(carts.get(position).getCurrSymb()) + StringUtil.changePriceFormat(carts.get(position).getPrice()));
		holder.subtotalText.setText(carts.get(position).getUnit());
		// The total is shown as stored. The quantity methods store it already passed through
		// changePriceFormat.
		holder.stockText.setText(StringUtil.getCurrSign(carts.get(position).getCurrSymb()) + carts.get(position).getTotal());
		
		// With a picture name, the URL is a fixed upload path plus that name, and it is also set
		// as the view's tag. Without one, a null URL makes the loader show the empty-URI
		// placeholder from options.
		if (Validator.isEffective(carts.get(position).getProductPic())) {
			String url = "http://www.shop.example/admin/upfile/product/" + carts.get(position).getProductPic();
			holder.thumbImage.setTag(url);
			ImageLoader.getInstance().displayImage(url, holder.thumbImage, options, animateFirstListener);
		} else {
			ImageLoader.getInstance().displayImage(null, holder.thumbImage, options);
		}
		if (num.equals("1")) {
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind, because a recycled view now stands for a
		// different position.
		holder.deleteButton.setOnClickListener(new DeleteCartItemClickListener(this, position));

		// Stock hints need both sales volume and stock count. Without either, the hint views are
		// hidden.
		if (Validator.isEffective(carts.get(position).getSalesVolumn()) && Validator.isEffective(carts.get(position).getProductNum())) {
			// 判断是否已下架和已删除
			if ((Validator.isEffective(carts.get(position).getIsOnline()) && carts.get(position).getIsOnline().equals("false"))
					|| (Validator.isEffective(carts.get(position).getIsDelete()) && carts.get(position).getIsDelete().equals("true"))) {
				// An offline or deleted item hides the stock text and shows nameText instead.
				holder.discountText.setVisibility(View.GONE);
				holder.nameText.setVisibility(View.VISIBLE);
			} else {
				holder.nameText.setVisibility(View.GONE);
				// Compares sales plus the cart quantity with stock. Sales 95, qty 10 and stock 100
				// give 105 > 100, so "库存不足，仅剩5件" appears. Sales 92, qty 5 and stock 100 give 8
				// left, which is 10 or fewer, so "仅剩8件" appears. Sales 85 leaves 15, so the text
				// is hidden.
				if ((Integer.valueOf(carts.get(position).getSalesVolumn()) + Integer.valueOf(carts.get(position).getQty())) > Integer.valueOf(carts
						.get(position).getProductNum())) {
					holder.discountText.setVisibility(View.VISIBLE);
					holder.discountText.setText("库存不足，仅剩" + (Integer.valueOf(carts.get(position).getProductNum()) - Integer.valueOf(carts.get(position)
							.getSalesVolumn())) + "件");
				} else if ((Integer.valueOf(carts.get(position).getProductNum()) - Integer.valueOf(carts.get(position).getSalesVolumn())) <= 10) {
					holder.discountText.setVisibility(View.VISIBLE);
					holder.discountText.setText("仅剩" + (Integer.valueOf(carts.get(position).getProductNum()) - Integer.valueOf(carts.get(position)
							.getSalesVolumn())) + "件");
				} else {
					holder.discountText.setVisibility(View.GONE);
				}
			}
		} else {
			holder.discountText.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.GONE);
		}

		if (Validator.isEffective(carts.get(position).getRegId())) {
			holder.specText.setVisibility(View.VISIBLE);
		} else {
			holder.specText.setVisibility(View.GONE);
		}
		holder.selectBox.setOnClickListener(new CartItemCheckListener(this, position, holder));
		// The limit row is shown only for a positive integer limit; "0" hides it.
		if (Validator.isEffective(carts.get(position).getLimitedNumber()) && Integer.valueOf(carts.get(position).getLimitedNumber()) > 0) {
			// 显示限购数量
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.unitText.setText(carts.get(position).getLimitedNumber());
			holder.unitText.setVisibility(View.VISIBLE);
		} else {
			holder.actionLayout.setVisibility(View.GONE);
			// The text is cleared as well, so a recycled row does not keep the previous item's
			// limit.
			holder.unitText.setText("");
			holder.unitText.setVisibility(View.GONE);
		}
		// The tax-rate row depends on dpv parsing to a positive number, yet the text shown is
		// getPostTaxRate followed by "%".
		if (Validator.isEffective(carts.get(position).getDpv()) && Double.valueOf(carts.get(position).getDpv()) > 0) {
			holder.detailLayout.setVisibility(View.VISIBLE);
			holder.originalPriceText.setVisibility(View.VISIBLE);
			// 显示税率
			holder.originalPriceText.setText(carts.get(position).getPostTaxRate() + "%");
		} else {
			holder.detailLayout.setVisibility(View.GONE);
			holder.originalPriceText.setVisibility(View.GONE);
			holder.originalPriceText.setText("");
		}
		// Each quantity and favorite listener gets this adapter and the row position.
		holder.addButton.setOnClickListener(new IncreaseQtyClickListener(this, position));
		holder.subtractButton.setOnClickListener(new MinusQtyClickListener(this, position));
		holder.quantityText.setOnClickListener(new EditQtyClickListener(this, position));
		holder.priceLayout.setOnClickListener(new FavoriteClickListener(this, position));
		return view;
	}

}
