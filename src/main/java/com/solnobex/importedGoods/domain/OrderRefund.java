/*
 * Serializable record of a refund request tied to an order by both its table ID and its order
 * number. It also carries a contact name and phone, the amount, the reason, and a state given as
 * both an ID and a name. Each accessor reads or writes one String field with no checks.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class OrderRefund implements Serializable{
	private static final long serialVersionUID = -6079207820578213122L;
	private String contactName;
    private String id;
	private String orderFormID;				//订单表ID
	private String orderFormNo;
	private String phone;
	/**
	 * refundAmount is text and is not compared with any order total in this class.
	 */
	private String refundAmount;
	private String refundReason;
	/**
	 * refundStateID and refundStateName are separate fields, and setting one leaves the other
	 * unchanged, so the two match only if both are set.
	 */
	private String refundStateID;
	private String refundStateName;
	public String getContactName() {
		return contactName;
	}
	public String getId() {
		return id;
	}
	public String getOrderFormID() {
		return orderFormID;
	}
	public String getOrderFormNo() {
		return orderFormNo;
	}
	public String getPhone() {
		return phone;
	}
	public String getRefundAmount() {
		return refundAmount;
	}
	public String getRefundReason() {
		return refundReason;
	}
	public String getRefundStateID() {
		return refundStateID;
	}
	public String getRefundStateName() {
		return refundStateName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrderFormID(String orderFormID) {
		this.orderFormID = orderFormID;
	}
	public void setOrderFormNo(String orderFormNo) {
		this.orderFormNo = orderFormNo;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}
	public void setRefundStateID(String refundStateID) {
		this.refundStateID = refundStateID;
	}
	public void setRefundStateName(String refundStateName) {
		this.refundStateName = refundStateName;
	}
	
	
}
