/*
 * Collects city search parameters through chained setters, each storing one package-private field
 * and returning this builder; unset paging stays at index 0 with 10 results.
 */
package com.baidu.mapapi.search.option;

import com.baidu.mapapi.b.a_2;

public class CitySearchBuilder {
	String city = null;
	String keyword = null;
	/**
	 * No setter here changes zoomLevel or location, so they keep 12 and null unless same-package
	 * code assigns them.
	 */
	float zoomLevel = 12;
	a_2 location = null;
	int pageIndex = 0;
	int pageCapacity = 10;

	public CitySearchBuilder setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}

	public CitySearchBuilder setCity(String city) {
		this.city = city;
		return this;
	}

	public CitySearchBuilder setPageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}

	public CitySearchBuilder setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

}
