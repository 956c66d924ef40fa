/*
 * Holds checkout data, a list of ShoppingCart lines plus tax, freight, address and delivery
 * settings, and works out counts, weight and money from the cart lines on each call, caching
 * nothing. getTotalPrice adds the cart totals to getTransFee, and getTotalMoney adds the tax to
 * that result, so the money getters form one chain.
 */
package com.solnobex.importedGoods.domain;

import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**订单
 * 我订单接口专用
 *
 */
public class OrderFormConfirm implements Serializable {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -3269684677387389679L;

	private List<ShoppingCart> carts;//商品数据
	
	private String tax;
	
	private String transFee;
	
	private ReceiptAddress receiptAddress;//收货地址
	
	private String supplier;

	private String supplierId;
	
	private String deliveryMethod;
	
	private String hasTax;
	
	private String supplierDelieryType;
	
	private String cartIds;
	
	private boolean isBySelf;
	
	public List<ShoppingCart> getCarts() {
		return carts;
	}

	public void setCarts(List<ShoppingCart> carts) {
		this.carts = carts;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public ReceiptAddress getReceiptAddress() {
		return receiptAddress;
	}

	public void setReceiptAddress(ReceiptAddress receiptAddress) {
		this.receiptAddress = receiptAddress;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getTransFee() {
		// When Validator.isEffective rejects the stored fee, "0.00" is returned instead, so
		// getTotalPrice adds zero freight in that case.
		return Validator.isEffective(transFee)?transFee:"0.00";
	}

	public void setTransFee(String transFee) {
		this.transFee = transFee;
	}

	public String getCount(){
		
		// Each cart's qty goes through Integer.valueOf and is summed: carts with qty 2 and 3 give
		// "5". A null carts list makes the loop throw.
		int count = 0;
		for(ShoppingCart cart:this.getCarts()){
			count += Integer.valueOf(cart.getQty());
		}
		return String.valueOf(count);
	}
	
	public String getTotalGrossWt(){
		
		// Weight per line is grossWt times qty: 1.5 x 2 plus 0.5 x 4 gives 5.0, returned as "5.0"
		// by String.valueOf.
		double totalGrossWt = 0;
		for(ShoppingCart cart:this.getCarts()){
			totalGrossWt += Double.valueOf(cart.getGrossWt()) * Integer.valueOf(cart.getQty());
		}
		return String.valueOf(totalGrossWt);
	}
	
	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public String getHasTax() {
		return hasTax;
	}

	public void setHasTax(String hasTax) {
		this.hasTax = hasTax;
	}

	public String getSupplierDelieryType() {
		return supplierDelieryType;
	}

	public void setSupplierDelieryType(String supplierDelieryType) {
		this.supplierDelieryType = supplierDelieryType;
	}
	
	public String getCartIds() {
		return cartIds;
	}

	public void setCartIds(String cartIds) {
		this.cartIds = cartIds;
	}
	
	public boolean isBySelf() {
		return isBySelf;
	}

	public void setBySelf(boolean isBySelf) {
		this.isBySelf = isBySelf;
	}

	public String getTotalPrice(){
		
		double totalPrice = 0.00;
		for(ShoppingCart cart:this.getCarts()){
			// A null total counts as 0.00 instead of failing; totals "10.5" and "4.5" with a fee
			// of "3" sum to 18.0 before formatting.
			totalPrice += cart.getTotal() != null ? Double.valueOf(cart.getTotal()):0.00;
		}
		totalPrice += Double.valueOf(this.getTransFee());
		return StringUtil.changePriceFormat(String.valueOf(totalPrice));
	}
	
	public String getTotalMoney(){
		
		double shuiwu = Validator.isEffective(this.getTax()) ? Double.valueOf(this.getTax()) : 0.00;
		double totalMoney = shuiwu;
		// Parses getTotalPrice's formatted text back into a double, so
		// StringUtil.changePriceFormat must return text Double.valueOf accepts; a tax of "2" on
		// the 18.0 above gives 20.0 before formatting.
		totalMoney+=Double.valueOf(this.getTotalPrice());
		return StringUtil.changePriceFormat(String.valueOf(totalMoney));
	}
}
