/*
 * Holds one line of an order as a serializable bean: the order and product identifiers, quantity,
 * prices, taxes, delivery method, picture, spec, category and a selection flag. Every value except
 * the selection flag is kept as a String. Each getter returns its field directly, and each setter
 * replaces one field with no conversion, validation or cross-field update, so any string,
 * including empty or null, is accepted.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class OrderFormDetail implements Serializable{
	/**
	 * Fixed identifier for Java serialization; changing it makes instances written under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 376817271182752235L;
	private String id;
	private String orderFormNo;					//订单编号 
	private String orderFormId;					//订单ID 
	private String productId;
	private String productNo;
	private String postTax;//总税
	private String goodTax;//行邮税
	private String deliveryMethod;//配送方式
	private String productName;					
	private String number;						//数量
	private String isDelete;
	private String productPic;					//图片地址
	private String websitePrice;				//售价
	/**
	 * totalPrice is stored as given: setting number or websitePrice does not recompute it, so the
	 * three values agree only if whoever fills this object sets all of them.
	 */
	private String totalPrice;             			//合价
	/**
	 * Defaults to false on construction and, as a boolean, cannot be null like the String fields;
	 * its accessors are isCb and setCb.
	 */
	private boolean cb;						//checkbox 选中状态
	private String spec;						//规格
	private String typeName;					//商品类别
	
	public String getDeliveryMethod() {
		return deliveryMethod;
	}
	public String getGoodTax() {
		return goodTax;
	}
	public String getId() {
		return id;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public String getNumber() {
		return number;
	}
	public String getOrderFormId() {
		return orderFormId;
	}
	public String getOrderFormNo() {
		return orderFormNo;
	}
	public String getPostTax() {
		return postTax;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductNo() {
		return productNo;
	}
	public String getProductPic() {
		return productPic;
	}
	public String getSpec() {
		return spec;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getWebsitePrice() {
		return websitePrice;
	}
	public boolean isCb() {
		return cb;
	}
	public void setCb(boolean cb) {
		this.cb = cb;
	}
	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}
	public void setGoodTax(String goodTax) {
		this.goodTax = goodTax;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setOrderFormId(String orderFormId) {
		this.orderFormId = orderFormId;
	}
	public void setOrderFormNo(String orderFormNo) {
		this.orderFormNo = orderFormNo;
	}
	public void setPostTax(String postTax) {
		this.postTax = postTax;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setWebsitePrice(String websitePrice) {
		this.websitePrice = websitePrice;
	}
	
}
