/*
 * Holds one merchant row of a shop list: who the merchant is (member ID, member name, shop name),
 * its logo file name and three counts. Every field, the counts included, is a String that the
 * accessors store and return unchanged, with no checks.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
 * 商家(酒庄)列表项, as getChateauList and the shop search return it.
 */
public class Chateau implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String memberId;		//商家会员ID
	private String memberName;		//商家会员名
	private String factName;		//商家名称
	private String logo;		//商家图标文件名
	/**
	 * The type count, stock and sales are text, so a caller that sorts or sums them must parse
	 * them, and it must handle null or non-numeric values.
	 */
	private String typeNum;		//商品种类数
	private String stock;		//库存
	private String totalSales;		//总销量
	public String getMemberId() {
		return memberId;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public String getMemberName() {
		return memberName;
	}
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}
	public String getFactName() {
		return factName;
	}
	public void setFactName(String factName) {
		this.factName = factName;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getTypeNum() {
		return typeNum;
	}
	public void setTypeNum(String typeNum) {
		this.typeNum = typeNum;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public String getTotalSales() {
		return totalSales;
	}
	public void setTotalSales(String totalSales) {
		this.totalSales = totalSales;
	}
}
