package com.baidu.mapapi.route.search;

import java.util.List;

/**
 * 驾车路线规划参数类
 * 发起驾车路线检索时所需要的参数
 * 用于配置路线的起、终点信息以及策略、途经点信息等
 *
 */
public class DrivingRoutePlanOption {
	/**
	 * 起点
	 */
	RouteNode from = null;
	
	/**
	 * 终点
	 */
	RouteNode to = null;
	
	/**
	 * 路线检索策略：默认推荐时间优先，其他策略查看{@link DrivingPolicy}
	 */
	DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;
	
	/**
	 * 途经点
	 */
	List<RouteNode> waypoints = null;
	
	/**
	 * from and to start null and policy starts as ECAR_TIME_FIRST; other classes in this package
	 * read these fields directly.
	 */
	public DrivingRoutePlanOption() {
		
	}
	
	/**
	 * 设置路线检索策略,具体参考{@link DrivingPolicy}
	 * @param policy 路线检索策略
	 * @return 驾车路线规划参数类
	 * 检索策略包括：
	 * 避开拥堵{@link DrivingPolicy#ECAR_AVOID_JAM}
	 * 时间优先{@link DrivingPolicy#ECAR_TIME_FIRST}
	 * 最短距离{@link DrivingPolicy#ECAR_DIS_FIRST}
	 * 费用优先{@link DrivingPolicy#ECAR_FEE_FIRST}
	 */
	public DrivingRoutePlanOption setPolicy(DrivingPolicy policy) {
		// No null check; each setter returns this so calls can be chained.
		this.policy = policy;
		return this;
	}
	
	/**
	 * 设置起点
	 * @param from 起点信息
	 * @return 驾车路线规划参数类
	 */
	public DrivingRoutePlanOption setFrom(RouteNode from) {
		this.from = from;
		return this;
	}
	
	/** 
	 * 设置途经点
	 * @param waypoints 途经点信息
	 * @return 驾车路线规划参数类
	 */
	public DrivingRoutePlanOption setWaypoints(List<RouteNode> waypoints) {
		// Keeps the caller's list by reference rather than a copy.
		this.waypoints = waypoints;
		return this;
	}
	
	/**
	 * 设置终点
	 * @param to 终点信息
	 * @return 驾车路线规划参数类
	 */
    public DrivingRoutePlanOption setTo(RouteNode to) {
		this.to = to;
		return this;
	}
}
