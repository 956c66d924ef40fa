/*
 * Carries one resolved location: the address parts from province down to street number, a full
 * address string, and the latitude and longitude as doubles. The accessors store and return values
 * unchanged. Nothing derives fullAddr from the parts, so a caller that sets the parts must set
 * fullAddr separately.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
 * The current location, as the location service reports it.
 */
public class GeoInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String province;		//省
	private String city;		//市
	private String district;		//区县
	private String street;		//街道
	/**
	 * Renaming this field would change the accessor names getStreet_number and setStreet_number
	 * that callers use.
	 */
	private String street_number;		//门牌号
	/**
	 * The latitude and longitude are primitives, so a location that was never set reads as 0.0,
	 * 0.0 rather than null.
	 */
	private double lat;		//纬度
	private double lng;		//经度
	private String fullAddr;		//详细地址
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getStreet_number() {
		return street_number;
	}
	public void setStreet_number(String street_number) {
		this.street_number = street_number;
	}
	public double getLat() {
		return lat;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLng() {
		return lng;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public String getFullAddr() {
		return fullAddr;
	}
	public void setFullAddr(String fullAddr) {
		this.fullAddr = fullAddr;
	}
}
