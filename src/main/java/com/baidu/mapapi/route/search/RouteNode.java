package com.baidu.mapapi.route.search;

import com.baidu.mapapi.model.GeoPoint;

/**
 * 路线节点信息
 * 包含起点/终点或者途经点的经纬度或名称与城市
 *
 */
public class RouteNode {
	private GeoPoint line = null;
	private String name = null;
	private String city = null;
	
	/**
	 * 禁止外部初始化
	 * @param line 经纬度
	 * @param name 地名或者名称
	 * @param city 城市
	 */
	RouteNode(GeoPoint line, String name, String city) {
		this.line = line;
		this.name = name;
		this.city = city;
	}
	
	/**
	 * 设置通过经纬度搜索路线的节点
	 * @param line 经纬度坐标
	 * @return 路线检索节点
	 */
	public static RouteNode ofLine(GeoPoint line) {
		// Sets only the coordinate; name and city stay null.
		return new RouteNode(line, null, null);
	}
	
	/**
	 * 设置通过名称和城市搜索路线的节点
	 * @param name 地名或名称
	 * @param city 城市
	 * @return 路线检索节点
	 */
	public static RouteNode ofNameAndCity(String name, String city) {
		// Sets only name and city; the coordinate stays null, so a node from these factories never
		// holds both.
		return new RouteNode(null, name, city);
	}
	
	/**
	 * 获取节点地名或者名称
	 * @return 节点地名或者名称
	 */
	String getName() {
		return this.name;
	}
	
	/**
	 * 获取节点经纬度坐标
	 * @return 经纬度
	 */
	GeoPoint getLine() {
		return this.line;
	}
	
	/**
	 * 获取节点所在城市名
	 * @return 节点所在城市名
	 */
	String getCity() {
		return this.city;
	}
}
