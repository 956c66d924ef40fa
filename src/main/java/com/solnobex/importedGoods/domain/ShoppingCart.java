/*
 * Holds one shopping-cart line as plain String properties: the member, the product with its brand,
 * category and supplier, price and quantity, customs and tax data, and status flags. The class has
 * no logic of its own. ShoppingCartList turns price and qty into numbers, tests isSelected against
 * "true" and "false", and uses regId and postTaxRate to choose lines for its tax. toString prints
 * every instance field in declaration order.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class ShoppingCart implements Serializable {

	/**
	 * Fixed so that serialized carts stay readable across builds; change it only when the
	 * serialized fields change incompatibly.
	 */
	private static final long serialVersionUID = 4331517979618241170L;

	private String id;//购物车主键
	private String productTypeId;//商品类目
	private String memberId;//用户主键
	private String productId;//商品主键
	private String productNo;//商品编号
	private String productName;//商品名称
	private String spec;//商品规格
	private String brandId;//品牌ID
	private String brandName;//品牌名称
	private String typeName;//类目名称
	/**
	 * ShoppingCartList.getSupplierName reports this value from the first line of its list only.
	 */
	private String supplierName;//商家名称
	/**
	 * ShoppingCartList keeps its own supplierId, set separately, and neither class checks that the
	 * lines in a list share this value.
	 */
	private String supplierId;//商家ID
	private String supplierDelieryType;//商家配送方式
	/**
	 * Kept as text; ShoppingCartList parses it with Double.valueOf on every total, so a null or
	 * non-numeric value makes those totals throw.
	 */
	private String price;//商品价格
	/**
	 * ShoppingCartList parses this with Integer.valueOf, so it must be a whole number: "3" works,
	 * while "3.0" or a blank throws NumberFormatException.
	 */
	private String qty;//商品数量
	/**
	 * Stored as given; ShoppingCartList derives its totals from price and qty rather than from
	 * this value.
	 */
	private String total;//购物车总金额
	private String productPic;//单品图片
	private String productDelieryType;//单品的配送方式
	/**
	 * Matched by exact text: ShoppingCartList totals count a line only when this is "true", while
	 * its getIsSelected fails only on "false". A value like "TRUE" is therefore left out of totals
	 * yet still counts as selected.
	 */
	private String isSelected;//是否已选
	private String productNum;//单品的多张图片合一
	private String salesVolumn;//销量

	private String grossWt;//毛重
	private String dpv;//完税价格
	private String taxRate;//关税率
	private String consumptionTaxRate;//消费税率
	private String valueAddedTax;//增值税
	/**
	 * Read as a percentage: ShoppingCartList.getTax divides it by 100, so "10" on price 20 and qty
	 * 2 adds 4 to the tax.
	 */
	private String postTaxRate;//行邮税率
	private String currSymb;//币制（跨境贸易编码）
	/**
	 * A line enters ShoppingCartList.getB2CProductTotal and getTax only when Validator.isEffective
	 * accepts this value.
	 */
	private String regId;//备案号（跨境贸易编码）
	private String limitedNumber;//实际限购数
	private String copCode;//许可证号或账册号（跨境贸易编码）
	private String isDelete;//是否已删除
	private String isOnline;//是否启用
	private String deliveryMethod;//配送方式 
	private String unit;//计量单位
	
	/**
	 * The getters and setters below only read and write the matching field, with no conversion or
	 * checks, so any text or null is accepted.
	 */
	public String getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getConsumptionTaxRate() {
		return consumptionTaxRate;
	}
	public String getCopCode() {
		return copCode;
	}
	public String getCurrSymb() {
		return currSymb;
	}
	public String getDeliveryMethod() {
		return deliveryMethod;
	}
	public String getDpv() {
		return dpv;
	}
	public String getGrossWt() {
		return grossWt;
	}
	public String getId() {
		return id;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public String getIsOnline() {
		return isOnline;
	}
	public String getIsSelected() {
		return isSelected;
	}
	public String getLimitedNumber() {
		return limitedNumber;
	}
	public String getMemberId() {
		return memberId;
	}
	public String getPostTaxRate() {
		return postTaxRate;
	}
	public String getPrice() {
		return price;
	}
	public String getProductDelieryType() {
		return productDelieryType;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductNo() {
		return productNo;
	}
	public String getProductNum() {
		return productNum;
	}
	public String getProductPic() {
		return productPic;
	}
	public String getProductTypeId() {
		return productTypeId;
	}
	public String getQty() {
		return qty;
	}
	public String getRegId() {
		return regId;
	}
	public String getSalesVolumn() {
		return salesVolumn;
	}
	public String getSpec() {
		return spec;
	}
	public String getSupplierDelieryType() {
		return supplierDelieryType;
	}
	public String getSupplierId() {
		return supplierId;
	}
	public String getSupplierName() {
		return supplierName;
	}
	public String getTaxRate() {
		return taxRate;
	}
	public String getTotal() {
		return total;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getUnit() {
		return unit;
	}
	public String getValueAddedTax() {
		return valueAddedTax;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setConsumptionTaxRate(String consumptionTaxRate) {
		this.consumptionTaxRate = consumptionTaxRate;
	}
	public void setCopCode(String copCode) {
		this.copCode = copCode;
	}
	public void setCurrSymb(String currSymb) {
		this.currSymb = currSymb;
	}
	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}
	public void setDpv(String dpv) {
		this.dpv = dpv;
	}
	public void setGrossWt(String grossWt) {
		this.grossWt = grossWt;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}
	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}
	public void setLimitedNumber(String limitedNumber) {
		this.limitedNumber = limitedNumber;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setPostTaxRate(String postTaxRate) {
		this.postTaxRate = postTaxRate;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductDelieryType(String productDelieryType) {
		this.productDelieryType = productDelieryType;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public void setProductNum(String productNum) {
		this.productNum = productNum;
	}
	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}
	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}
	/**
	 * A bad quantity is accepted here and only fails later, when ShoppingCartList parses it.
	 */
	public void setQty(String qty) {
		this.qty = qty;
	}
	public void setRegId(String regId) {
		this.regId = regId;
	}
	public void setSalesVolumn(String salesVolumn) {
		this.salesVolumn = salesVolumn;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public void setSupplierDelieryType(String supplierDelieryType) {
		this.supplierDelieryType = supplierDelieryType;
	}
	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setValueAddedTax(String valueAddedTax) {
		this.valueAddedTax = valueAddedTax;
	}
	/**
	 * Fields are concatenated without quoting, so a null prints as null and an empty value leaves
	 * nothing after the equals sign.
	 */
	@Override
	public String toString() {
		return "ShoppingCart [id=" + id + ", productTypeId=" + productTypeId
				+ ", memberId=" + memberId + ", productId=" + productId
				+ ", productNo=" + productNo + ", productName=" + productName
				+ ", spec=" + spec + ", brandId=" + brandId + ", brandName="
				+ brandName + ", typeName=" + typeName + ", supplierName="
				+ supplierName + ", supplierId=" + supplierId
				+ ", supplierDelieryType=" + supplierDelieryType + ", price="
				+ price + ", qty=" + qty + ", total=" + total + ", productPic="
				+ productPic + ", productDelieryType=" + productDelieryType
				+ ", isSelected=" + isSelected + ", productNum=" + productNum
				+ ", salesVolumn=" + salesVolumn + ", grossWt=" + grossWt
				+ ", dpv=" + dpv + ", taxRate=" + taxRate
				+ ", consumptionTaxRate=" + consumptionTaxRate
				+ ", valueAddedTax=" + valueAddedTax + ", postTaxRate="
				+ postTaxRate + ", currSymb=" + currSymb + ", regId=" + regId
				+ ", limitedNumber=" + limitedNumber + ", copCode=" + copCode
				+ ", isDelete=" + isDelete + ", isOnline=" + isOnline
				+ ", deliveryMethod=" + deliveryMethod + ", unit=" + unit + "]";
	}
	
}
