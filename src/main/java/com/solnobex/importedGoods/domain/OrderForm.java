/*
 * Describes one order as flat text fields: number, amounts, times, status and check state,
 * payment, buyer and delivery details, supplier and review permissions. Each field has a plain
 * getter and setter that store and return the value as is, with no parsing, so amounts such as
 * orderAmount, transFee and tax and times such as orderTime keep whatever format the setter
 * received. toString joins most fields into one readable line. EcbReceipt carries one of these and
 * a list of them.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**订单
 * 我订单接口专用
 *
 */
public class OrderForm implements Serializable {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = -994280605167336867L;
	
	/**
	 * orderNo and id are separate fields; nothing here links or checks one against the other.
	 */
	private String orderNo;// 订单编号
	private String orderType;// 交易类型
	/**
	 * orderAmount, productTotalPrice, transFee and tax are independent strings; this class never
	 * sums them, so orderAmount is not checked against the other three.
	 */
	private String orderAmount;// 订单总金额
	private String orderTime;// 下单时间
	/**
	 * The readable status and its id are set separately, so changing one leaves the other as
	 * before unless the caller sets both.
	 */
	private String orderStatus;// 订单状态
	private String orderStatusId;// 订单状态id
	private String statusTime;
	private String checkState;// 审核状态
	private String checkDate;// 审核时间
	private String payState;//付款状态
	private String payDate;//付款时间
	private String orderPics;// 商品图片
	private String productName;// 商品名称
	/**
	 * A count kept as text; it is not derived from any list or other field in this class.
	 */
	private String detailSize;// 商品数量
	private String id;// 订单id

	/**
	 * Purchaser and consignee are separate fields, so the buyer and the receiver can differ;
	 * nothing here copies one into the other.
	 */
	private String purchaser;// 购买人
	private String consignee;// 收货人
	private String memberId;// 会员ID
	private String liveAddress;// 收货地址
	private String zipCode;// 邮政Id
	private String phone;//联系电话
	private String productTotalPrice;
	private String transFee;
	private String tax;
	private String supplierId;
	private String supplier;
	/**
	 * Stored as strings rather than booleans, so the bean properties stay isBuyerReview and
	 * isSellerReview, read through getIsBuyerReview and getIsSellerReview.
	 */
	private String isBuyerReview;//买家是否可评论
	private String isSellerReview;//卖家是否可评论
	private String wlCompany;//物流公司
	private String payFlowNum;//支付流水号
	private String orderRefundId;//退货退补款id
	private String deliveryType;//物流类型
	private String payCompanyName;//第3方支付名称
	/**
	 * Read and written like the other fields, but it is left out of the toString line, so it never
	 * shows in that output.
	 */
	private String isMustDelivery;
	

	/**
	 * Declared explicitly so the class keeps a public no-argument constructor; the compiler adds
	 * one only while no other constructor exists, so without this line adding any constructor
	 * would remove it.
	 */
	public OrderForm(){
		super();
	}


	public String getIsMustDelivery() {
		return isMustDelivery;
	}


	public void setIsMustDelivery(String isMustDelivery) {
		this.isMustDelivery = isMustDelivery;
	}


	public String getPayFlowNum() {
		return payFlowNum;
	}




	public void setPayFlowNum(String payFlowNum) {
		this.payFlowNum = payFlowNum;
	}




	public String getOrderRefundId() {
		return orderRefundId;
	}




	public void setOrderRefundId(String orderRefundId) {
		this.orderRefundId = orderRefundId;
	}




	public String getPayCompanyName() {
		return payCompanyName;
	}




	public void setPayCompanyName(String payCompanyName) {
		this.payCompanyName = payCompanyName;
	}




	public String getPayState() {
		return payState;
	}




	public void setPayState(String payState) {
		this.payState = payState;
	}




	public String getPayDate() {
		return payDate;
	}




	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	
	
	public String getOrderStatusId() {
		return orderStatusId;
	}




	public void setOrderStatusId(String orderStatusId) {
		this.orderStatusId = orderStatusId;
	}




	public String getIsBuyerReview() {
		return isBuyerReview;
	}




	public void setIsBuyerReview(String isBuyerReview) {
		this.isBuyerReview = isBuyerReview;
	}




	public String getIsSellerReview() {
		return isSellerReview;
	}




	public void setIsSellerReview(String isSellerReview) {
		this.isSellerReview = isSellerReview;
	}




	public String getWlCompany() {
		return wlCompany;
	}

	public void setWlCompany(String wlCompany) {
		this.wlCompany = wlCompany;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	
	public String getTransFee() {
		return transFee;
	}

	public String getDeliveryType() {
		return deliveryType;
	}


	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}


	public void setTransFee(String transFee) {
		this.transFee = transFee;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public String getProductTotalPrice() {
		return productTotalPrice;
	}

	public void setProductTotalPrice(String productTotalPrice) {
		this.productTotalPrice = productTotalPrice;
	}	
	
	public String getPurchaser() {
		return purchaser;
	}

	public void setPurchaser(String purchaser) {
		this.purchaser = purchaser;
	}
	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	
	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getLiveAddress() {
		return liveAddress;
	}

	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}
	
	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getDetailSize() {
		return detailSize;
	}

	public void setDetailSize(String detailSize) {
		this.detailSize = detailSize;
	}
	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getOrderPics() {
		return orderPics;
	}

	public void setOrderPics(String orderPics) {
		this.orderPics = orderPics;
	}
	
	public String getStatusTime() {
		return statusTime;
	}
	
	public void setStatusTime(String statusTime) {
		this.statusTime = statusTime;
	}
	
	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}
	
	public String getOrderStatus() {
		return orderStatus;
	}
	
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	
	public String getOrderTime() {
		return orderTime;
	}
	
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	
	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	
	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	
	public String getOrderNo() {
		return orderNo;
	}
	
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}


	/**
	 * Builds the text by plain concatenation in declaration order, so a null field prints as the
	 * word null; personal fields such as phone and liveAddress are included, so any log of this
	 * string holds them, and a new field shows up here only if added by hand.
	 */
	@Override
	public String toString() {
		// For an order with only orderNo set to A1, the result starts "OrderForm [orderNo=A1,
		// orderType=null" and ends "payCompanyName=null]".
		return "OrderForm [orderNo=" + orderNo + ", orderType=" + orderType
				+ ", orderAmount=" + orderAmount + ", orderTime=" + orderTime
				+ ", orderStatus=" + orderStatus + ", orderStatusId="
				+ orderStatusId + ", statusTime=" + statusTime
				+ ", checkState=" + checkState + ", checkDate=" + checkDate
				+ ", payState=" + payState + ", payDate=" + payDate
				+ ", orderPics=" + orderPics + ", productName=" + productName
				+ ", detailSize=" + detailSize + ", id=" + id + ", purchaser="
				+ purchaser + ", consignee=" + consignee + ", memberId="
				+ memberId + ", liveAddress=" + liveAddress + ", zipCode="
				+ zipCode + ", phone=" + phone + ", productTotalPrice="
				+ productTotalPrice + ", transFee=" + transFee + ", tax=" + tax
				+ ", supplierId=" + supplierId + ", supplier=" + supplier
				+ ", isBuyerReview=" + isBuyerReview + ", isSellerReview="
				+ isSellerReview + ", wlCompany=" + wlCompany + ", payFlowNum="
				+ payFlowNum + ", orderRefundId=" + orderRefundId
				+ ", deliveryType=" + deliveryType + ", payCompanyName="
				+ payCompanyName + "]";
	}
	
}
