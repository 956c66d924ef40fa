/*
 * Serializable delivery address linked to a member through memberId. It holds consignee, phone,
 * zip code, province, city and street address as Strings behind plain accessors, with a toString
 * that lists every field.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class ReceiptAddress implements Serializable{
	/**
	 * Fixed serialization identifier; changing it breaks reading of earlier serialized instances.
	 */
	private static final long serialVersionUID = -1183466255264489500L;
	
	private String id;
	
	private String memberId;

	private String consignee;

	private String liveAddress;

	private String phone;

	private String zipCode;

	private String city;

	private String province;

	public String getCity() {
		return city;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getId() {
		return id;
	}

	public String getLiveAddress() {
		return liveAddress;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLiveAddress(String liveAddress) {
		this.liveAddress = liveAddress;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * Builds the text by concatenation in declaration order. A null field prints as null rather
	 * than failing, and the phone number and address appear in full, so whatever receives this
	 * string sees them.
	 */
	@Override
	public String toString() {
		return "ReceiptAddress [id=" + id + ", memberId=" + memberId
				+ ", consignee=" + consignee + ", liveAddress=" + liveAddress
				+ ", phone=" + phone + ", zipCode=" + zipCode + ", city="
				+ city + ", province=" + province + "]";
	}

}
