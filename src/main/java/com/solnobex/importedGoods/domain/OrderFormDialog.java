/*
 * Serializable holder of an order number, creation time and total, all kept as Strings; the
 * accessors store and return them unchanged, so the total is not parsed or checked here.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class OrderFormDialog implements Serializable{
	private static final long serialVersionUID = -2850896118630286796L;
	private String orderFormNo;		//订单编号 
	private String createDate;		//创建时间
	private String total;           //合价
	public String getCreateDate() {
		return createDate;
	}
	public String getOrderFormNo() {
		return orderFormNo;
	}
	public String getTotal() {
		return total;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setOrderFormNo(String orderFormNo) {
		this.orderFormNo = orderFormNo;
	}
	public void setTotal(String total) {
		this.total = total;
	}
}
