/*
 * Holds a city name and its numeric city code as two public fields.
 */
package com.baidu.mapapi.search.base;

public class CityInfo2 {
    /** 城市名 */
    public String city;
    /** 城市代码 */
    public int cityCode;
}
