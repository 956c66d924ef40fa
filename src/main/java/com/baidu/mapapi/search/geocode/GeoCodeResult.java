/*
 * Result of a forward geocode: the inherited error code plus a location and an address. The
 * constructors and setLocation are package-private, while setAddress is public, so outside code
 * can change the address but not the location.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.b.a_2;
import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.mapapi.search.base.SearchResult;

/**
 * 地址编码搜索返回结果
 * 
 */
public class GeoCodeResult extends SearchResult {

    private a_2 location;
    /**
     * 地址
     */
    private String address;

	GeoCodeResult() {
	}

	GeoCodeResult(SearchErrorCode err) {
		super(err);
	}

    /**
     * 获取地址坐标
     *
     * @return 坐标点
     */
    public a_2 getLocation() {
        return location;
    }

    void setLocation(a_2 location) {
        this.location = location;
    }

    /**
     * 获取地址信息
     *
     * @return 地址描述
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
