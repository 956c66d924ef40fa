/*
 * Base for search results, holding only an error code that subclasses pass up through the second
 * constructor.
 */
package com.baidu.mapapi.search.base;

/**
 * 搜索结果基类
 * 
 */
public class SearchResult {
	
	/**
	 * 错误码
	 */
	public SearchErrorCode error;
	
	public SearchResult() {
		error = SearchErrorCode.NO_ERROR; //默认没有错误
	}
	
	public SearchResult(SearchErrorCode err) {
		this.error = err;
	}
}
