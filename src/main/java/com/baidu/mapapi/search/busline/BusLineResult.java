/*
 * Result of one bus line search: the line uid, name, first and last departure times, a ticket
 * flag, and lists of stations and path segments, on top of the inherited error code. The setters
 * and constructors are package-private, so only code in this package, such as BusLineParser, fills
 * it in; outside callers can only read it.
 */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.mapapi.search.base.SearchResult;

import java.util.Date;
import java.util.List;

/**
 * 公交线路搜索的结果类
 *
 */
public class BusLineResult extends SearchResult {

    private String uid;
    private String name = null;
    private String description = null;
    /**
     * Null when the time was missing or did not parse.
     */
    private Date startTime;
    private Date endTime;
    private boolean monTicket; // 通票
    /**
     * Stations and segments stay null, not empty, until BusLineParser finds at least one entry.
     */
    private List<BusStation> stations = null;
    private List<BusLineSegment> segments = null;

    /**
     * Leaves error as NO_ERROR through the base constructor.
     */
    BusLineResult() {
    }

    /**
     * Builds a result that carries only an error, as BusLineListener does with RESULT_NOT_FOUND.
     */
    BusLineResult(SearchErrorCode SearchErrorCode) {
        super(SearchErrorCode);
    }

    /**
     * 获取首班车时间
     *
     * @return 日期 Date
     */
    public Date getStartTime() {
        return startTime;
    }

    void setName(String name) {
        this.name = name;
    }

    void setStartTime(Date date) {
        startTime = date;
    }

    /**
     * 判断是否为通票
     *
     * @return 是否为通票
     */
    public boolean isMonTicket() {
        return monTicket;
    }

    /**
     * 获取详细描述信息
     *
     * @return 详细描述信息
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取公交线路名称
     *
     * @return 返回公交线路名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取公交线路uid
     *
     * @return uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * 获取末班车时间
     *
     * @return 日期 Date
     */
    public Date getEndTime() {
        return endTime;
    }

    void setEndTime(Date date) {
        endTime = date;
    }

    void setStations(List<BusStation> stations) {
        this.stations = stations;
    }

    /**
     * 获取公交站点信息
     *
     * @return 公交站点信息列表，可能为null
     */
    public List<BusStation> getStations() {
        return stations;
    }

    /**
     * 获取公交线路点信息
     *
     * @return 公交路段信息列表，可能为null
     */
    public List<BusLineSegment> getSegments() {
        return segments;
    }

    void setSegments(List<BusLineSegment> segments) {
        this.segments = segments;
    }

    void setMonTicket(boolean monTicket) {
        this.monTicket = monTicket;
    }

    void setUid(String uid) {
        this.uid = uid;
    }
}
