/*
 * Carries the values for one third-party payment request as Strings with plain accessors: merchant
 * id, key, order number, amount, order time, product name and a receive URL.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class ThirdPayCopUrlInfo implements Serializable {
	private static final long serialVersionUID = -1000857735393124447L;
	
private String merchantId;
	
	/**
	 * Serialized along with the other fields. The class defines no toString, so printing an
	 * instance shows only the class name and hash.
	 */
	private String key;
	
	private String orderNo;
	
	/**
	 * No format or range check is made on the amount here.
	 */
	private String orderAmount;
	
	private String receiveUrl;
	
	private String orderDatetime;

	private String productName;
	
	
	public String getKey() {
		return key;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderDatetime() {
		return orderDatetime;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getProductName() {
		return productName;
	}

	public String getReceiveUrl() {
		return receiveUrl;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderDatetime(String orderDatetime) {
		this.orderDatetime = orderDatetime;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setReceiveUrl(String receiveUrl) {
		this.receiveUrl = receiveUrl;
	}

}
