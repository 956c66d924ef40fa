/*
 * Mutable bean for one navigation route entry: a position, text, a duration, a route type and a
 * score. Each is read and written through a plain getter and setter pair with no checks.
 */
package com.baidu.mapapi.search.base;

/** 导航路线信息 */
public class RouteInfo {
	
	/**
	 * Stored as float, so a coordinate keeps only about seven significant decimal digits.
	 */
	private float latitude;
	private float longitude;
	
	private String text;
	private int duration;
	private int routeType;
	private float score;

	public int getRouteType() {
		return routeType;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getDuration() {
		return duration;
	}

	public float getLatitude() {
		return latitude;
	}
	public float getLongitude() {
		return longitude;
	}
	public float getScore() {
		return score;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setRouteType(int routeType) {
		this.routeType = routeType;
	}

}
