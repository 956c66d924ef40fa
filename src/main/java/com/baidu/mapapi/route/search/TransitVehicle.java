package com.baidu.mapapi.route.search;

/**
 * 公交路段类型
 *
 */
public enum TransitVehicle {
	/**
	 * 公交路段
	 */
	BUSLINE,

	/**
	 * 地铁路段
	 */
	SUBWAY,

	/**
	 * 步行路段
	 */
	WAKLING
}
