package com.baidu.mapapi.route.search;

/**
 * 公交路线规划参数类
 * 发起公交路线检索时所需要的参数
 * 用于配置路线的起、终点信息以及策略、城市信息等
 *
 */
public class TransitRoutePlanOption {
	/**
	 * 起点
	 */
	RouteNode from = null;
	
	/**
	 * 终点
	 */
	RouteNode to = null;
	
	/**
	 * 城市信息
	 */
	String city = null;
	
	/**
	 * 路线检索策略：默认推荐时间优先，其他策略查看{@link TransitPolicy}
	 */
	TransitPolicy policy = TransitPolicy.EBUS_TIME_FIRST;
	
	/**
	 * from, to and city start null and policy starts as EBUS_TIME_FIRST; other classes in this
	 * package read the fields directly.
	 */
	public TransitRoutePlanOption() {
		
	}
	
	/**
	 * 设置起点
	 * 起点可以为坐标也可以为起点的地名或名称
	 * @param from 起点
	 * @return 公交路线规划参数类
	 */
	public TransitRoutePlanOption setFrom(RouteNode from) {
		this.from = from;
		return this;
	}
	
	/**
	 * 设置路线检索策略,具体参考{@link TransitPolicy}
	 * @param policy 路线检索策略
	 * @return 公交路线规划参数类
	 * 检索策略包括：
	 * 推荐时间优先{@link TransitPolicy#EBUS_TIME_FIRST}
	 * 推荐换乘最少{@link TransitPolicy#EBUS_TRANSFER_FIRST}
	 * 推荐步行最少{@link TransitPolicy#EBUS_WALK_FIRST}
	 * 推荐不坐地铁{@link TransitPolicy#EBUS_NO_SUBWAY}
	 */
	public TransitRoutePlanOption setPolicy(TransitPolicy policy) {
		// No null check; each setter returns this so calls chain.
		this.policy = policy;
		return this;
	}
	
	/**
	 * 设置城市
	 * @param city 城市
	 * @return 公交路线规划参数类
	 */
	public TransitRoutePlanOption setCity(String city) {
		// Kept apart from any city held in a RouteNode; this class does not reconcile the two.
		this.city = city;
		return this;
	}
	
	/**
	 * 设置终点，终点可以为坐标也可以为终点的地名或名称
	 * @param to  路线终点
	 * @return 公交路线规划参数类
	 */
    public TransitRoutePlanOption setTo(RouteNode to) {
		this.to = to;
		return this;
	}
}
