/*
 * Holds one city or province row: its ID, its name, the ID of the province it belongs to, an int
 * type and its coordinates. Latitude and longitude are kept as Strings, unlike GeoInfo's doubles,
 * so callers parse them before doing any arithmetic.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
 * A city or province, as the city database rows give them.
 */
public class CityInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String id;		//城市或省份ID
	private String name;		//名称
	private String provinceId;		//所属省份ID
	/**
	 * Because type is a primitive int, an unset value reads as 0 rather than null.
	 */
	private int type;		//类型
	private String lat;		//纬度
	private String lng;		//经度
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLng() {
		return lng;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
}
