/*
 * Carries one page of POI search results, made of paging counts, a POI list and a district list,
 * on top of the error state kept by SearchResult. Its setters are package-private, so only code in
 * this package fills it, while other callers read it through the public getters.
 */
package com.baidu.mapapi.search.option;

import com.baidu.mapapi.search.base.CityInfo2;
import com.baidu.mapapi.search.base.PoiInfo;
import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.mapapi.search.base.SearchResult;
import java.util.List;

/**
 * POI搜索结果类
 * 
 * */
public class PoiSearchResult extends SearchResult {

	private int totalNum;
	private int pageNum;
	private int pageSize;
	private int pageIndex;

	private List<PoiInfo> poiList;
	private List<CityInfo2> districtList;

	/**
	 * Used for a result that will be filled in; counts start at zero and both lists stay null
	 * until their setters run.
	 */
	PoiSearchResult() {
		super();
		this.totalNum = 0;
		pageNum = 0;
		pageSize = 0;
		pageIndex = 0;
	}

	/**
	 * Builds an error-only result; counts keep Java's default of 0 and both lists stay null.
	 */
	PoiSearchResult(SearchErrorCode error) {
		super(error);
	}

	void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	void setPoiList(List<PoiInfo> poiList) {
		this.poiList = poiList;
	}

	void setDistrictList(List<CityInfo2> districtList) {
		this.districtList = districtList;
	}

	/**
	 * Returns null when setPoiList was never called, as on the error constructor path, so callers
	 * must check before iterating.
	 */
	public List<PoiInfo> getPoiList() {
		return poiList;
	}

	public List<CityInfo2> getDistrictList() {
		return districtList;
	}

	void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
}
