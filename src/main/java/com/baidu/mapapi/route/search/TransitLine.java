/*
 * One transit route plan made of TransitStep segments held by RouteResultBase, plus a deprecated
 * accessor for extra route info.
 */
package com.baidu.mapapi.route.search;

import com.baidu.mapapi.search.base.RouteInfo;
import com.baidu.mapapi.search.base.RouteResultBase;

/**
 * 路线结果
 * 公交换乘路线结果中的一条路线
 */
public final class TransitLine extends RouteResultBase<TransitStep> {
	/**
	 * 路线结果附加信息
	 */
	private RouteInfo info;
	
	TransitLine() {}
	
	/**
	 * 获取路线结果附加信息
	 * @return 返回路线结果附加信息
	 */
	@Deprecated
    public RouteInfo getInfo() {
		return info;
	}
}
