/*
 * Groups the cart lines of one supplier and derives display amounts from them on each call. Every
 * call parses each line's String price and qty anew, so nothing is cached. getTotalPrice adds the
 * product total of selected lines to the postal tax, which counts only selected lines with an
 * effective regId.
 */
package com.solnobex.importedGoods.domain;

import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.List;

/**
 * 购物车商家分类model
 * getProductTotal 获取已选商品总价  getTotalPrice 获取商品总价和行邮总价
 *
 */
public class ShoppingCartList {

	private List<ShoppingCart> carts;
	
	private String supplierId;

	/**
	 * Same sum as getProductTotal, limited to lines whose regId Validator.isEffective accepts.
	 */
	public String getB2CProductTotal() {
		double total = 0;
		for (ShoppingCart cart : getCarts()) {
			if(cart.getIsSelected().equals("true")){
				if(Validator.isEffective(cart.getRegId())){
					total = total + Double.valueOf(cart.getPrice())*Integer.valueOf(cart.getQty());
				}
			}
		}
		return StringUtil.changePriceFormat(String.valueOf(total));
	}

	public List<ShoppingCart> getCarts() {
		return carts;
	}

	/**
	 * Returns "true" unless some line is exactly "false"; an empty list gives "true".
	 */
	public String getIsSelected() {
		boolean flag = true;
		for (ShoppingCart cart : getCarts()) {
			if(cart.getIsSelected().equals("false")){
				flag=false;
				break;
			}
		}
		return String.valueOf(flag);
	}

	public String getProductTotal() {
		double total = 0;
		for (ShoppingCart cart : getCarts()) {
			if(cart.getIsSelected().equals("true"))
				total = total + Double.valueOf(cart.getPrice())*Integer.valueOf(cart.getQty());
		}
		return StringUtil.changePriceFormat(String.valueOf(total));
	}

	public String getSupplierId() {
		return supplierId;
	}

	/**
	 * Takes the first line, so an empty list throws.
	 */
	public String getSupplierName() {
		return getCarts().get(0).getSupplierName();
	}

	public String getTax() {
		double tax = 0;
		for (ShoppingCart cart : getCarts()) {
			if(cart.getIsSelected().equals("true")){
				if(Validator.isEffective(cart.getRegId())){
					tax = tax + (Double.valueOf(cart.getPrice())*(Double.valueOf(cart.getPostTaxRate())/100))*Integer.valueOf(cart.getQty());
				}
			}
		}
		// Example: price 100, postTaxRate 10 and qty 3 give 30, which drops to 0 here; qty 6 gives
		// 60, which is kept.
		tax=tax > 50.0 ? tax : 0;
		return StringUtil.changePriceFormat(String.valueOf(tax));
	}
	
	/**
	 * Parses the formatted strings back, so changePriceFormat output must be readable by
	 * Double.valueOf.
	 */
	public String getTotalPrice() {
		double price = 0;
		price = price + Double.valueOf(getProductTotal());
		price = price + Double.valueOf(getTax());
		return StringUtil.changePriceFormat(String.valueOf(price));
	}

	public boolean isShowWarning() {
		if(Double.valueOf(getB2CProductTotal()) > 1000){
			// This counts every line, selected or not.
			if(getCarts().size() > 1)
				return true;
			else if(Integer.valueOf(getCarts().get(0).getQty()) > 1)
				return true;
		}
		return false;
	}

	public void setCarts(List<ShoppingCart> carts) {
		this.carts = carts;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	
}
