/*
 * Holds one product review as it is being written for an order line: the product's ID, name,
 * picture and type name, and the quantity bought, plus the chosen review grade and text. All
 * values are Strings passed through plain accessors without checks, the quantity and grade
 * included, so any validation falls to the code that fills or sends it.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
 * A review of an order's product, built on the phone from an order line and sent with the review.
 */
public class OrderComment implements Serializable{

	private static final long serialVersionUID = 1L;
	private String productId;		//商品ID
	private String productName;		//商品名称
	private String productPic;		//商品图片
	/**
	 * The quantity is kept as text; callers parse it when they need a number.
	 */
	private String number;		//购买数量
	private String typeName;		//商品类别
	/**
	 * The grade is an ID string, and this class enforces no range or set of allowed values.
	 */
	private String reviewTypeId;		//评价等级
	private String reviewContent;		//评价内容
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductPic() {
		return productPic;
	}
	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getReviewTypeId() {
		return reviewTypeId;
	}
	public void setReviewTypeId(String reviewTypeId) {
		this.reviewTypeId = reviewTypeId;
	}
	public String getReviewContent() {
		return reviewContent;
	}
	public void setReviewContent(String reviewContent) {
		this.reviewContent = reviewContent;
	}
}
