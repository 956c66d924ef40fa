/*
 * Serializable description of a catalogue product: identity, pricing, tax rates, customs
 * declaration codes, stock and sales counters, brand, supplier, and flags such as collected and
 * member status. Every field is a String, including numbers and flags. Each accessor only reads or
 * assigns its own field, so no value is parsed, range-checked or derived from another. A caller
 * that needs arithmetic, for example applying discount to price, must convert the text itself and
 * decide how to treat null or empty strings.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class Product implements Serializable{
	/**
	 * Fixed identifier for Java serialization; altering it stops previously serialized Product
	 * instances from being read back.
	 */
	private static final long serialVersionUID = 7110784696653363970L;
	private String id;						
	private String productNo;				//商品编号
	private String productPic;				//商品图片
	/**
	 * The price-like fields (price, discount, dpv, marketPrice, memberPrice) are independent:
	 * setting one does not update another, and this class fixes no form for discount.
	 */
	private String price;					//商品价格
	private String productName;				//商品名称								
	private String productTypeId;					//商品类别ID
	private String discount;                //商品折扣
	/**
	 * limitedNumber, store, salesVolume and productClick are counts held as text; nothing in this
	 * class caps a quantity at limitedNumber or changes store or salesVolume.
	 */
	private String limitedNumber;           //商品单次购买的上限
	/**
	 * isOnline, flag, isDelete, isCollected and isMember are String flags, so their accepted
	 * values are set by the code that fills them, not here.
	 */
	private String isOnline;
	private String sort;
	private String salesVolume;				//总销量
	private String productClick;				//总访问量
	private String productDelieryType;			//商品快递类型
	/**
	 * The customs fields copCode, codeTs, ncadCode, copGNo and lastHGGood_ID, along with currSymb
	 * and grossWt, are stored verbatim with no format check.
	 */
	private String copCode;					//商品口岸报关代码
	private String codeTs;					//商品清单税目代码
	private String ncadCode;					//商品清单原币拆减总金额币代
	private String copGNo;					//商品打印序号
	private String lastHGGood_ID;			//商品口岸报关代码
	private String flag;						//商品是否是特品
	private String coutryName;				//产地
	private String regId;					//商品注册号
	private String store;					//产品库存
	private String brandId;					//商品品牌
	private String brandName;				//商品品牌名称
	private String isDelete;				//是否有效删除
	private String grossWt;					//商品毛重
	private String spec;					//规格
	private String unit;					//单位 
	private String currSymb;				//报送币制
	/**
	 * Tax rates are stored separately from valueAddedTax, and no tax amount is computed from them
	 * or from price in this class.
	 */
	private String valueAddedTax;			//增值税
	private String taxRate;					//税率
	private String consumptionTaxRate;		//消费税率
	private String postTaxRate;				//邮递税率
	private String dpv;						//进口商品价格
	private String description;				//描述信息
	private String marketPrice;				//市场价格
	/**
	 * memberSpecialty, memberID, memberPrice and isMember are set independently, and nothing here
	 * ties one to another.
	 */
	private String memberSpecialty;			//商品会员特惠
	private String typeName;                //商品类别名称
	private String memberID;				//商品会员ID
	private String memberPrice;				//会员优惠价格
	private String supplier;				//供货商
	private String supplierDelieryType; //供货商配送商品类
	private String isCollected;				//是否收藏
	private String isMember;				//是否是会员
	public String getBrandId() {
		return brandId;
	}
	public String getBrandName() {
		return brandName;
	}
	public String getCodeTs() {
		return codeTs;
	}
	public String getConsumptionTaxRate() {
		return consumptionTaxRate;
	}
	public String getCopCode() {
		return copCode;
	}
	public String getCopGNo() {
		return copGNo;
	}
	/**
	 * coutryName keeps that spelling in both accessors, so anything binding by property name must
	 * use coutryName.
	 */
	public String getCoutryName() {
		return coutryName;
	}
	public String getCurrSymb() {
		return currSymb;
	}
	public String getDescription() {
		return description;
	}
	public String getDiscount() {
		return discount;
	}
	public String getDpv() {
		return dpv;
	}
	public String getFlag() {
		return flag;
	}
	public String getGrossWt() {
		return grossWt;
	}
	public String getId() {
		return id;
	}
	public String getIsCollected() {
		return isCollected;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public String getIsMember() {
		return isMember;
	}
	public String getIsOnline() {
		return isOnline;
	}
	/**
	 * The getter and setter for lastHGGood_ID keep the underscore, so bean-style property lookup
	 * resolves the name lastHGGood_ID.
	 */
	public String getLastHGGood_ID() {
		return lastHGGood_ID;
	}
	public String getLimitedNumber() {
		return limitedNumber;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public String getMemberID() {
		return memberID;
	}
	public String getMemberPrice() {
		return memberPrice;
	}
	public String getMemberSpecialty() {
		return memberSpecialty;
	}
	public String getNcadCode() {
		return ncadCode;
	}
	public String getPostTaxRate() {
		return postTaxRate;
	}
	public String getPrice() {
		return price;
	}
	public String getProductClick() {
		return productClick;
	}
	/**
	 * The accessors for productDelieryType and supplierDelieryType keep that spelling, so
	 * property-name lookups must match it.
	 */
	public String getProductDelieryType() {
		return productDelieryType;
	}
	public String getProductName() {
		return productName;
	}
	public String getProductNo() {
		return productNo;
	}
	public String getProductPic() {
		return productPic;
	}
	public String getProductTypeId() {
		return productTypeId;
	}
	public String getRegId() {
		return regId;
	}
	public String getSalesVolume() {
		return salesVolume;
	}
	public String getSort() {
		return sort;
	}
	public String getSpec() {
		return spec;
	}
	public String getStore() {
		return store;
	}
	public String getSupplier() {
		return supplier;
	}
	public String getSupplierDelieryType() {
		return supplierDelieryType;
	}
	public String getTaxRate() {
		return taxRate;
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
	public void setCodeTs(String codeTs) {
		this.codeTs = codeTs;
	}
	public void setConsumptionTaxRate(String consumptionTaxRate) {
		this.consumptionTaxRate = consumptionTaxRate;
	}
	public void setCopCode(String copCode) {
		this.copCode = copCode;
	}
	public void setCopGNo(String copGNo) {
		this.copGNo = copGNo;
	}
	public void setCoutryName(String coutryName) {
		this.coutryName = coutryName;
	}
	public void setCurrSymb(String currSymb) {
		this.currSymb = currSymb;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setDpv(String dpv) {
		this.dpv = dpv;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setGrossWt(String grossWt) {
		this.grossWt = grossWt;
	}
	/**
	 * setId replaces the identifier with no uniqueness check; equals and hashCode are not
	 * overridden, so two Products with the same id are still distinct objects.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public void setIsCollected(String isCollected) {
		this.isCollected = isCollected;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}
	public void setIsMember(String isMember) {
		this.isMember = isMember;
	}
	public void setIsOnline(String isOnline) {
		this.isOnline = isOnline;
	}
	public void setLastHGGood_ID(String lastHGGood_ID) {
		this.lastHGGood_ID = lastHGGood_ID;
	}
	public void setLimitedNumber(String limitedNumber) {
		this.limitedNumber = limitedNumber;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}
	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}
	public void setMemberSpecialty(String memberSpecialty) {
		this.memberSpecialty = memberSpecialty;
	}
	public void setNcadCode(String ncadCode) {
		this.ncadCode = ncadCode;
	}
	public void setPostTaxRate(String postTaxRate) {
		this.postTaxRate = postTaxRate;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProductClick(String productClick) {
		this.productClick = productClick;
	}
	public void setProductDelieryType(String productDelieryType) {
		this.productDelieryType = productDelieryType;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}
	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}
	public void setRegId(String regId) {
		this.regId = regId;
	}
	public void setSalesVolume(String salesVolume) {
		this.salesVolume = salesVolume;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	/**
	 * setStore takes the stock figure as given, including negative or non-numeric text.
	 */
	public void setStore(String store) {
		this.store = store;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	public void setSupplierDelieryType(String supplierDelieryType) {
		this.supplierDelieryType = supplierDelieryType;
	}
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	/**
	 * As with every setter here, the value is assigned directly with no normalisation, and null is
	 * accepted.
	 */
	public void setValueAddedTax(String valueAddedTax) {
		this.valueAddedTax = valueAddedTax;
	}
	
	
	
}
