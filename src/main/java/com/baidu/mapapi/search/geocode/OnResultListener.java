package com.baidu.mapapi.search.geocode;

/**
 * 地址信息搜索结果的监听接口
 * 
 */
public interface OnResultListener {
	/**
	 * 获取地址信息搜索结果回调
	 * 
	 * @param result
	 *            地址信息搜索结果对象
	 */
	public void onGeoCodeResult(GeoCodeResult result);

	/**
	 * 获取反向地址信息搜索结果回调
	 * 
	 * @param result
	 *            反向地址信息搜索结果对象
	 */
	public void onReverseGeoCodeResult(ReverseGeoResult result);
}
