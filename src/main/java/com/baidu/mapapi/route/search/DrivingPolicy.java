package com.baidu.mapapi.route.search;

/**
 * 规划策略
 * 根据不同的需求设置不同的规划策略
 */
public enum DrivingPolicy {
	 /**
	 * 避开拥堵
	 */
	ECAR_AVOID_JAM(-1),
	 
	/**
	 * 推荐时间最短
	 */
	ECAR_TIME_FIRST(0),
	
	/**
	 * 推荐距离最短
	 */
	ECAR_DIS_FIRST(1),

	/**
	 * 费用优先
	 */
	ECAR_FEE_FIRST(2);
	
	
	private int value = 0;
	
	/**
	 * getInt returns this number unchanged, e.g. ECAR_AVOID_JAM gives -1 and ECAR_FEE_FIRST gives
	 * 2.
	 */
	private DrivingPolicy(int value) {
		this.value = value;
	}
	
	/**
	 * 获取策略对于值对应在驾车检索中的整型数字
	 * @return 策略对应的整型数字
	 */
	public int getInt() {
		return value;
	}
}
