/*
 * Receives search outcomes: detail results and paged POI list results, including not-found errors.
 */
package com.baidu.mapapi.search.option;

/**
 * 此接口用于响应POI搜索和POI详情返回晾给上层的数据
 * */
public interface SearchListener {
	
	public void onDetailResult(DetailSearchResult result);
	
	public void onListResult(PoiSearchResult result);

}
