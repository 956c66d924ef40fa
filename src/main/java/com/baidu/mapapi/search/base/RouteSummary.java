/*
 * Summary of part of a route: a start index, an end index, a count, a uid and a title, each behind
 * a plain getter and setter. Nothing ties count to the two indexes; the setters store whatever
 * values they get.
 */
package com.baidu.mapapi.search.base;

/**
 * 路线概要
 *
 */
public class RouteSummary {
    private int startIndex;
    private int endIndex;
    private int count;
    private String uid;
    private String title;
    
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
    
    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
    
    public int getCount() {
        return count;
    }
    
    public void setUid(String uid) {
        this.uid = uid;
    }
    
    public int getStartIndex() {
        return startIndex;
    }
    
    public int getEndIndex() {
        return endIndex;
    }
    
    public String getUid() {
        return uid;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
}
