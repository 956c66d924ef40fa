/*
 * Gathers POI search parameters with chained setters that each store one package-private field and
 * return this builder.
 */
package com.baidu.mapapi.search.option;

import com.baidu.mapapi.b.b_2;

public class PoiSearchBuilder {
	b_2 location = null;
	String keyword = null;
	/**
	 * No setter changes zoomLevel, so it stays 12 unless same-package code writes it.
	 */
	float zoomLevel = 12;
	int pageIndex = 0;
	int pageCapacity = 10;

	public PoiSearchBuilder setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}

	public PoiSearchBuilder setLocation(b_2 location) {
		this.location = location;
		return this;
	}

	public PoiSearchBuilder setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public PoiSearchBuilder setPageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}

}
