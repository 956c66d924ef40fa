/*
 * One piece of a route: a distance, a duration and the list of points for it.
 */
package com.baidu.mapapi.search.base;

import com.baidu.mapapi.b.a_2;

import java.util.List;

/**
 * 路线片段
 *
 */
public class RouteSegment {
    /**
     * Package-private rather than private, so classes in this package can read and write distance
     * and duration directly without the setters.
     */
    int distance;

    int duration;

    protected List<a_2> points;

    /**
     * 路段长度
     *
     * @return 路线片段长度。
     */
    public int getDistance() {
        return distance;
    }

    /**
     * 获取路段的位置
     *
     * @return 路段片段的坐标点
     */
    public List<a_2> getPoints() {
        return points;
    }
    
    public void setPoints(List<a_2> list) {
         this.points = list;
    }

    /**
     * 获取表示路段的耗时
     *
     * @return 路段耗时
     */
    public int getDuration() {
        return duration;
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
