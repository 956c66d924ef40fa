/*
 * Carries one reply's data as a flat bean: a code and msg pair, counts and totals kept as text,
 * and single values or lists of the other domain types such as Freight, OrderForm, LogisticsDetail
 * and ShoppingCart. Every instance field has a plain getter and setter with no checks, conversion
 * or copying, so a getter hands back the exact object last stored, or null if its setter was never
 * called. Nothing ties one field to another, so setting one never changes the others.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;
import java.util.List;

/**
*@description 
*我订单 中 所有数据字段
*
*/
public class EcbReceipt implements Serializable{
	
	
	/**
	 * Fixed so that instances serialized before a field is added or removed still deserialize;
	 * changing the number makes Java reject earlier serialized forms with InvalidClassException.
	 */
	private static final long serialVersionUID = 710007537766422616L;
	
	/**
	 * Counts such as this one, count, qty and totalSize are text; nothing here parses them, so a
	 * non-numeric value passes through unchanged and any arithmetic is left to callers.
	 */
	private String recordCount;
	private String code;//返回响应值
	private String msg;//返回的消息
	/**
	 * The list is stored by reference, as are all list fields here, so a caller that adds to the
	 * returned list changes what this object returns next.
	 */
	private List<Freight> freights;//运费
	/**
	 * The single product and the products list below are separate fields; setting one leaves the
	 * other as it was.
	 */
	private Product product;
	private List<SupplierMenu>menuList;
	private List<Product>products;
	private List<ShowGoods>showGoodsList;//晒单
	private List<ShoppingCart>carts;
	private List<SupplierList>supplierList;
	private List<Review>reviews;//评论
	private User user;
	/**
	 * Holds a list of addresses, while Freight keeps a single ReceiptAddress; getAddress returns
	 * the whole list.
	 */
	private List<ReceiptAddress>address;//地址
	/**
	 * orderForm and the orderForms list are independent, so a reply can carry one, the other, both
	 * or neither.
	 */
	private OrderForm orderForm;
	private OrderRefund orderRefund;//退款退货
	private List<OrderFormDialog>orderFormDialogs;
	private List<OrderFormDetail>details;
	private List<OrderForm> orderForms;//订单列表
	private String productId;
	private String markId;//标识id
	private String count;//返回的总和
	private String createTime;
	/**
	 * Kept as one string, unlike the structured ThirdPayCopUrlInfo below; neither is derived from
	 * the other.
	 */
	private String ccbUrlinfo;
	private String invitationCode;//分享码
	private String reviewCountInfo;//评论数
	private String limitedAmount;//限额
	private String payState;//支付情况
	private String payDate;//支付时间
	private String payCompanies;//支付公司
	private List<LogisticsDetail>logisticsDetails;
	private String copCode;//自主平台唯一标识码
	private String fproductType;
	private ThirdPayCopUrlInfo thirdPayCopUrlInfo;//第三方支付平台URL和参数
	private String qty;//总件数
	/**
	 * The payment list and the single orderPaymentInfo are set separately; nothing keeps the
	 * single one equal to any list element.
	 */
	private List<OrderPayment>orderPaymentList;//支付后返回值
	private OrderPayment orderPaymentInfo;//支付后信息
	/**
	 * Stored as given; nothing in this class limits it to the two values its comment lists, so
	 * other text reaches callers unchanged, and the same holds for businessType.
	 */
	private String flag;//我的订单 标识 0是 暂不晒单,1是 查看晒单列表
	private List<Adv>advList;//自主平台广告列表
	private String mailno;//快递单号
	private String supplier;//供应商名称
	/**
	 * productTypes is a typed list while pbrandList is a plain string; the class keeps both and
	 * converts neither into the other.
	 */
	private List<ProductType>productTypes;//热门品牌
	private List<Chateau>chateaus;//热门城堡
	private String pbrandList;
	/**
	 * Money totals here are text too, so their decimal format is whatever the setter received.
	 */
	private String totalPoints;//返利
	private String totalTax;//保税仓公税总计
	private String businessType;//业务类型 0保税仓 1自主 
	private String totalSize;//订单数量
	/**
	 * A single string rather than a list; this class does not split or join it, the same as the
	 * cartIds field of OrderFormConfirm.
	 */
	private String cartIds;
	
	public String getCartIds() {
		return cartIds;
	}
	public void setCartIds(String cartIds) {
		this.cartIds = cartIds;
	}
	public List<Adv> getAdvList() {
		return advList;
	}
	public void setAdvList(List<Adv> advList) {
		this.advList = advList;
	}
	public String getMailno() {
		return mailno;
	}
	public void setMailno(String mailno) {
		this.mailno = mailno;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	public List<ProductType> getProductTypes() {
		return productTypes;
	}
	public void setProductTypes(List<ProductType> productTypes) {
		this.productTypes = productTypes;
	}
	public List<Chateau> getChateaus() {
		return chateaus;
	}
	public void setChateaus(List<Chateau> chateaus) {
		this.chateaus = chateaus;
	}
	public String getPbrandList() {
		return pbrandList;
	}
	public void setPbrandList(String pbrandList) {
		this.pbrandList = pbrandList;
	}
	public String getTotalPoints() {
		return totalPoints;
	}
	public void setTotalPoints(String totalPoints) {
		this.totalPoints = totalPoints;
	}
	public String getTotalTax() {
		return totalTax;
	}
	public void setTotalTax(String totalTax) {
		this.totalTax = totalTax;
	}
	public String getBusinessType() {
		return businessType;
	}
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	public String getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(String totalSize) {
		this.totalSize = totalSize;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public OrderPayment getOrderPaymentInfo() {
		return orderPaymentInfo;
	}
	public void setOrderPaymentInfo(OrderPayment orderPaymentInfo) {
		this.orderPaymentInfo = orderPaymentInfo;
	}
	public List<OrderPayment> getOrderPaymentList() {
		return orderPaymentList;
	}
	public void setOrderPaymentList(List<OrderPayment> orderPaymentList) {
		this.orderPaymentList = orderPaymentList;
	}
	public String getQty() {
		return qty;
	}
	public void setQty(String qty) {
		this.qty = qty;
	}
	public ThirdPayCopUrlInfo getThirdPayCopUrlInfo() {
		return thirdPayCopUrlInfo;
	}
	public void setThirdPayCopUrlInfo(ThirdPayCopUrlInfo thirdPayCopUrlInfo) {
		this.thirdPayCopUrlInfo = thirdPayCopUrlInfo;
	}
	public String getFproductType() {
		return fproductType;
	}
	public void setFproductType(String fproductType) {
		this.fproductType = fproductType;
	}
	public String getCopCode() {
		return copCode;
	}
	public void setCopCode(String copCode) {
		this.copCode = copCode;
	}
	public List<LogisticsDetail> getLogisticsDetails() {
		return logisticsDetails;
	}
	public void setLogisticsDetails(List<LogisticsDetail> logisticsDetails) {
		this.logisticsDetails = logisticsDetails;
	}
	public String getPayDate() {
		return payDate;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public String getPayCompanies() {
		return payCompanies;
	}
	public void setPayCompanies(String payCompanies) {
		this.payCompanies = payCompanies;
	}
	public String getPayState() {
		return payState;
	}
	public void setPayState(String payState) {
		this.payState = payState;
	}
	public String getLimitedAmount() {
		return limitedAmount;
	}
	public void setLimitedAmount(String limitedAmount) {
		this.limitedAmount = limitedAmount;
	}
	public String getReviewCountInfo() {
		return reviewCountInfo;
	}
	public void setReviewCountInfo(String reviewCountInfo) {
		this.reviewCountInfo = reviewCountInfo;
	}
	public String getInvitationCode() {
		return invitationCode;
	}
	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}
	public String getCcbUrlinfo() {
		return ccbUrlinfo;
	}
	public void setCcbUrlinfo(String ccbUrlinfo) {
		this.ccbUrlinfo = ccbUrlinfo;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getMarkId() {
		return markId;
	}
	public void setMarkId(String markId) {
		this.markId = markId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public List<OrderForm> getOrderForms() {
		return orderForms;
	}
	public void setOrderForms(List<OrderForm> orderForms) {
		this.orderForms = orderForms;
	}
	public List<OrderFormDialog> getOrderFormDialogs() {
		return orderFormDialogs;
	}
	public void setOrderFormDialogs(List<OrderFormDialog> orderFormDialogs) {
		this.orderFormDialogs = orderFormDialogs;
	}
	public List<ReceiptAddress> getAddress() {
		return address;
	}
	public void setAddress(List<ReceiptAddress> address) {
		this.address = address;
	}
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}
	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}
	public OrderForm getOrderForm() {
		return orderForm;
	}
	public void setOrderForm(OrderForm orderForm) {
		this.orderForm = orderForm;
	}
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public List<SupplierList> getSupplierList() {
		return supplierList;
	}
	public void setSupplierList(List<SupplierList> supplierList) {
		this.supplierList = supplierList;
	}
	public List<ShoppingCart> getCarts() {
		return carts;
	}
	public void setCarts(List<ShoppingCart> carts) {
		this.carts = carts;
	}
	public List<ShowGoods> getShowGoodsList() {
		return showGoodsList;
	}
	public void setShowGoodsList(List<ShowGoods> showGoodsList) {
		this.showGoodsList = showGoodsList;
	}
	public List<Product> getProducts() {
		return products;
	}
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	public List<SupplierMenu> getMenuList() {
		return menuList;
	}
	public void setMenuList(List<SupplierMenu> menuList) {
		this.menuList = menuList;
	}
	public Product getProduct() {
		return product;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public List<Review> getReviews() {
		return reviews;
	}
	public void setReviews(List<Review> reviews) {
		this.reviews = reviews;
	}
	public List<Freight> getFreights() {
		return freights;
	}
	public void setFreights(List<Freight> freights) {
		this.freights = freights;
	}
	public String getRecordCount() {
		return recordCount;
	}
	public void setRecordCount(String recordCount) {
		this.recordCount = recordCount;
	}
	/**
	 * Returns the stored text as is; null here means setCode was never called, not a particular
	 * response value.
	 */
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public List<OrderFormDetail> getDetails() {
		return details;
	}
	public void setDetails(List<OrderFormDetail> details) {
		this.details = details;
	}
}
