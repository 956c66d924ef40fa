package com.baidu.mapapi.route.search;

/**
 * 步行路线规划参数类
 * 发起步行路线检索时所需要的参数
 * 用于配置路线的起、终点信息
 *
 */
public class WalkingRoutePlanOption {
	/**
	 * 起点
	 */
	RouteNode from = null;
	
	/**
	 * 终点
	 */
	RouteNode to = null;

	/**
	 * 步行路线规划参数类构造方法
	 */
	public WalkingRoutePlanOption() {

	}
	
	/**
	 * 设置起点
	 * 起点可以为坐标也可以为起点的地名或名称
	 * @param from 路线起点
	 * @return 步行路线规划参数类
	 */
	public WalkingRoutePlanOption setFrom(RouteNode from) {
		// Null is stored as well; each setter returns this so calls chain.
		this.from = from;
		return this;
	}
	
	/**
	 * 设置终点，终点可以为坐标也可以为终点的地名或名称
	 * @param to 路线终点 
	 * @return 步行路线规划参数类
	 */
    public WalkingRoutePlanOption setTo(RouteNode to) {
		this.to = to;
		return this;
	}
}
