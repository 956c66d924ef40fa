package com.baidu.mapapi.search.busline;

/**
 * 公交线路结果监听接口
 * 
 */
public interface BusLineResultListener {
    /**
     * 获取公交线路详情结果
     *
     * @param result 公交线路详情查询结果
     */
    public void onBusLineResult(BusLineResult result);
}
