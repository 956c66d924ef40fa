package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.b.a_2;

/**
 * 地理编码查询参数类
 * 
 */
public class GeoCodeOptions {
	/**
	 * Null until setLocation is called; the setter returns this for chaining.
	 */
	a_2 location = null;

	/**
	 * 设置查询坐标点
	 * 
	 * @param loc
	 *            坐标点
	 * @return 查询参数对象
	 */
	public GeoCodeOptions setLocation(a_2 loc) {
		this.location = loc;
		return this;
	}

}
