/*
 * Serializable record of a member's review of a product from an order, with the review type given
 * as both an ID and a name, the review text and date, a reply, and the order's ID and time. Fields
 * are Strings read and written by plain accessors with no validation. No link is enforced between
 * productId and productName or between reviewTypeID and reviewTypeName.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class Review implements Serializable{
	private static final long serialVersionUID = 5213774465292818205L;
	private String id;
	private String memberId;
	private String orderTime;
	private String productId;
	private String reviewName;
	private String reviewTypeID;
	private String reviewTypeName;
	/**
	 * reviewDate and orderTime are free-form text whose format is fixed by the code that fills
	 * them, so comparing them as strings sorts correctly only if that format allows it.
	 */
	private String reviewDate;
	private String reviewContent;
	/**
	 * replyContent is separate from reviewContent and stays null until set.
	 */
	private String replyContent;
	private String orderFormID; 	// 订单表ID
	private String productName;
	public String getId() {
		return id;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getOrderFormID() {
		return orderFormID;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public String getReplyContent() {
		return replyContent;
	}
	public String getReviewContent() {
		return reviewContent;
	}
	public String getReviewDate() {
		return reviewDate;
	}
	public String getReviewName() {
		return reviewName;
	}
	public String getReviewTypeID() {
		return reviewTypeID;
	}
	public String getReviewTypeName() {
		return reviewTypeName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setOrderFormID(String orderFormID) {
		this.orderFormID = orderFormID;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}
	public void setReviewContent(String reviewContent) {
		this.reviewContent = reviewContent;
	}
	public void setReviewDate(String reviewDate) {
		this.reviewDate = reviewDate;
	}
	public void setReviewName(String reviewName) {
		this.reviewName = reviewName;
	}
	public void setReviewTypeID(String reviewTypeID) {
		this.reviewTypeID = reviewTypeID;
	}
	public void setReviewTypeName(String reviewTypeName) {
		this.reviewTypeName = reviewTypeName;
	}
   
}
