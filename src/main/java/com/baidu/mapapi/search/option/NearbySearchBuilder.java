/*
 * Collects nearby search parameters through chained setters, each storing one package-private
 * field and returning this builder; page index and capacity start at 0 and 10.
 */
package com.baidu.mapapi.search.option;

import com.baidu.mapapi.b.a_2;

public class NearbySearchBuilder {
	String keyword = null;
	a_2 location = null;
	/**
	 * Stays -1 until setRadius runs; no setter here checks ranges, so zero or negative values are
	 * stored unchanged.
	 */
	int radius = -1;
	float zoomLevel = 12;
	int pageIndex = 0;
	int pageCapacity = 10;

	public NearbySearchBuilder setRadius(int radius) {
		this.radius = radius;
		return this;
	}

	public NearbySearchBuilder setLocation(a_2 location) {
		this.location = location;
		return this;
	}

	public NearbySearchBuilder setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public NearbySearchBuilder setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}

	public NearbySearchBuilder setPageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}

}
