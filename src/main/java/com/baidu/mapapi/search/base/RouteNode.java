/*
 * Describes one endpoint of a route: a title, a location and a uid, each private behind plain
 * accessors. The two static factories create a node in one call, and uid is only ever set through
 * setUid.
 */
package com.baidu.mapapi.search.base;

import com.baidu.mapapi.b.a_2;

/**
 * 路线起终点
 *
 */
public class RouteNode {

    private String title;
    private a_2 location;
    /** 起点/终点的uid */
    private String uid;
    
    /**
     * A node built here has a null title and uid until the setters are called.
     */
    public static RouteNode ofLocation(a_2 latLng) {
        RouteNode node = new RouteNode();
        node.setLocation(latLng);
        return node;
    }

    public static RouteNode ofTitleLocation(String title,
            a_2 latLng) {
        RouteNode node = new RouteNode();
        node.setTitle(title);
        node.setLocation(latLng);
        return node;
    }
    
    public void setUid(String uid) {
        this.uid = uid;
    }
    
    public String getUid() {
        return this.uid;
    }

    /**
     * 获得路线顶点坐标
     *
     * @return 坐标
     */
    public a_2 getLocation() {
        return location;
    }

    public void setLocation(a_2 location) {
        this.location = location;
    }

    /**
     * 获得该路线顶点的描述
     *
     * @return 路线顶点描述
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
