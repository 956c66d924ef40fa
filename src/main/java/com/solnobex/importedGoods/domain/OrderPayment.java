/*
 * Serializable record of a payment: its order number, creation and payment dates, total amount,
 * flow number and state, all Strings set and read through plain accessors with no parsing.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class OrderPayment implements Serializable{
	private static final long serialVersionUID = 1150962700704876700L;
	private String paymentOrderNo;	//支付订单号
	private String creatDate;	//创建时间
	private String totalMoney;	//总金额
	private String payFlowNum;	//支付流水号
	/**
	 * State and dates are free text here, and no allowed set of states or date format is enforced,
	 * so readers must agree on the values with whatever writes them.
	 */
	private String payState;	//支付状态
	private String payDate;	//支付日期
	public String getCreatDate() {
		return creatDate;
	}
	public String getPayDate() {
		return payDate;
	}
	public String getPayFlowNum() {
		return payFlowNum;
	}
	public String getPayState() {
		return payState;
	}
	public String getPaymentOrderNo() {
		return paymentOrderNo;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setCreatDate(String creatDate) {
		this.creatDate = creatDate;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public void setPayFlowNum(String payFlowNum) {
		this.payFlowNum = payFlowNum;
	}
	public void setPayState(String payState) {
		this.payState = payState;
	}
	public void setPaymentOrderNo(String paymentOrderNo) {
		this.paymentOrderNo = paymentOrderNo;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	
}
