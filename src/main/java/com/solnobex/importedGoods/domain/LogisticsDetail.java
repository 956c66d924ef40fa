/*
 * Holds one logistics entry as two strings, a time and a state text, each with a plain getter and
 * setter; EcbReceipt carries a list of them and nothing here parses the time.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
* @description 
* 我的订单 订单物流信息
*/
public class LogisticsDetail implements Serializable{

	private static final long serialVersionUID = 401073391580738288L;
	private String createDate;//物流信息时间
	private String stateName;//物流信息内容
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}
