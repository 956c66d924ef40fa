package com.baidu.mapapi.route.search;

/**
 * 结果回调接口
 * 提供搜索结果回调接口
 *
 */
public interface RouteCallback {
	/**
	 * 公交路线规划结果回调
	 * @param result 公交路线规划结果
	 */
	void onTransitResult(TransitRouteResult result);

	/**
	 * 步行路线规划结果回调
	 * @param result 步行路线规划结果
	 */
	void onWalkingResult(WalkingRouteResult result);

	/**
	 * 驾车路线规划结果回调
	 * @param result 驾车路线规划结果
	 */
	void onDrivingResult(DrivingRouteResult result);
}
