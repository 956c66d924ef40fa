/*
 * Query options for a bus line search, holding start and end names. Each setter returns this, so
 * calls can be chained.
 */
package com.baidu.mapapi.search.busline;

/**
 * 公交详情查询参数类
 * 
 */
public class BusLineOptions {
    String startName;
    String endName;

    /**
     * 设置路线终点
     * 
     * @param endName
     *            路线终点
     * @return 查询参数对象
     */
    public BusLineOptions setEndName(String endName) {
        this.endName = endName;
        return this;
    }

    public BusLineOptions setStartName(String startName) {
        this.startName = startName;
        return this;
    }
}
