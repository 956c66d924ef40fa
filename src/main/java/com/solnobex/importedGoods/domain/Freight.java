/*
 * Holds one freight entry as text (hasRegId, total gross weight, supplier id, the freight amount
 * and delivery method) plus a single ReceiptAddress, each behind a plain getter and setter with no
 * checks. EcbReceipt carries a list of these.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**运费
 * 我订单
 *
 */
public class Freight implements Serializable {
	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -4985638338723721674L;

	private String hasRegId;
	
	/**
	 * Kept as a string and never computed here, unlike OrderFormConfirm.getTotalGrossWt, which
	 * derives a weight from cart lines.
	 */
	private String grossWtTotal;

	private String supplierId;
	
	private String freight;
	
	private String deliveryMethod;
	
	private ReceiptAddress address;

	
	



	public String getHasRegId() {
		return hasRegId;
	}

	public void setHasRegId(String hasRegId) {
		this.hasRegId = hasRegId;
	}

	public String getGrossWtTotal() {
		return grossWtTotal;
	}

	public void setGrossWtTotal(String grossWtTotal) {
		this.grossWtTotal = grossWtTotal;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getDeliveryMethod() {
		return deliveryMethod;
	}

	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public ReceiptAddress getAddress() {
		return address;
	}

	public void setAddress(ReceiptAddress address) {
		this.address = address;
	}
}
