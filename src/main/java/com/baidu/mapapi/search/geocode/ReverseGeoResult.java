/*
 * Result of a reverse geocode: an address, a location, nearby POIs, a business name and an address
 * split into parts, plus the inherited error code. The constructors and every setter are
 * package-private, so code outside this package can only read it. A result built with an error
 * code has all of these fields null.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.b.a_2;
import com.baidu.mapapi.search.base.PoiInfo;
import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.mapapi.search.base.SearchResult;

import java.util.List;

/**
 * 反向地址解析结果
 *
 */
public class ReverseGeoResult extends SearchResult {

    private String address;
    private a_2 location;
    /**
     * 返回的poi结果
     */
    private List<PoiInfo> pois;
    /**
     * 地址检索位置属于business的名字
     */
    private String businessName;
    private AddressComponent addressComponent;

	ReverseGeoResult() {
		// Error starts as NO_ERROR through the base constructor.
		super();
	}

	ReverseGeoResult(SearchErrorCode err) {
		super(err);
	}

    /**
     * 获取地址详细信息
     * 
     * @return AddressComponent 详细信息对象，可能为null
     */
    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    void setAddressComponent(AddressComponent component) {
        this.addressComponent = component;
    }


	void setBusinessName(String name) {
		this.businessName = name;
	}

    /**
     * 获取地址所处的商圈名称
     * @return 商圈名称
     */
    public String getBusinessName() {
        return businessName;
    }


	/**
	 * Keeps the given list reference, so later changes to that list show through getPois.
	 */
	void setPois(List<PoiInfo> poiList) {
		this.pois = poiList;
	}

    /**
     * 获取坐标值
     * @return 坐标值
     */
    public a_2 getLocation() {
        return location;
    }

    /**
     * 获取坐标周围的poi结果
     * @return 周围poi结果
     */
    public List<PoiInfo> getPois() {
        return pois;
    }

	void setLocation(a_2 location) {
		this.location = location;
	}

    /**
     * 获取地址
     * @return 地址信息
     */
    public String getAddress() {
        return address;
    }

	void setAddress(String address) {
		this.address = address;
	}
}
