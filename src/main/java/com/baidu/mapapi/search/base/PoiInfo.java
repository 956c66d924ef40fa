/*
 * Plain data holder for one point of interest, with public address parts, a type, a location, a
 * name and start/end flags. It has no behavior of its own.
 */
package com.baidu.mapapi.search.base;

import com.baidu.mapapi.b.a_2;

/**
 * poi检索的结构
 *
 */
public class PoiInfo {
    public String address;
    public String city;
    public String province;
    public String street;
    public String district;
    public PoiType pointType;
    public a_2 location;
    
    /** poi名称 */
    public String name;
    public boolean isStart;
    public boolean isEnd;
}
