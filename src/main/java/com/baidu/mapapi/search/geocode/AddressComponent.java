package com.baidu.mapapi.search.geocode;

/**
 * 地址信息
 * 
 */
public class AddressComponent {
	/** 街道号码 */
	public String streetNumber;
	/** 街道名称 */
	public String street;
	/** 区县名称 */
	public String district;
	/** 城市名称 */
	public String city;
	/** 省份名称 */
	public String province;
}
