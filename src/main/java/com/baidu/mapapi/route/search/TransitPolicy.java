package com.baidu.mapapi.route.search;

/**
 * 规划策略
 * 根据不同的需求设置不同的规划策略
 *
 */
public enum TransitPolicy {
	
	/**
	 * 推荐时间最短
	 */
	EBUS_TIME_FIRST(3),
	
	/**
	 * 推荐换乘次数最少
	 */
	EBUS_TRANSFER_FIRST(4),
	
	/**
	 * 推荐步行距离最少
	 */
	EBUS_WALK_FIRST(5),
	
	/**
	 * 推荐不含地铁公交
	 */
	EBUS_NO_SUBWAY(6);
	
	private int value = 0;
	
	/**
	 * getInt returns this number unchanged, e.g. EBUS_TIME_FIRST gives 3 and EBUS_NO_SUBWAY gives
	 * 6.
	 */
	private TransitPolicy(int value) {
		this.value = value;
	}
	
	/**
	 * 获取策略在公交检索中整型对应的数字
	 * @return 策略对应的整型
	 */
	public int getInt() {
		return value;
	}
}
