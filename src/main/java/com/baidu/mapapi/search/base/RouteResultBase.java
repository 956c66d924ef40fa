/*
 * Generic base for route search results: a total count, start and end nodes, a total duration, a
 * title and a list of segments whose type T must extend RouteSegment. Every field is filled after
 * construction through setters; until then object fields are null and the ints are zero.
 */
package com.baidu.mapapi.search.base;

import java.util.List;

/**
 * 路线结果基类
 *
 * @param <T> 路段类型
 */
public class RouteResultBase<T extends RouteSegment> {

	/**
	 * 总路线条目,比如:驾车并行路线数量
	 */
	private int totalCount;
	
	private RouteNode startNode;
	
	private RouteNode endNode;
	
	/** 路段总耗时 */
	private int duration;
	
	/**
	 * 标题
	 */
	private String title;
	
	private List<T> items;
	
	public int getTotalCount() {
		return totalCount;
	}
	
	public RouteNode getStartNode() {
		return startNode;
	}
	

	public void setStartNode(RouteNode node) {
		this.startNode = node;
	}
	
	public RouteNode getEndNode() {
		return endNode;
	}
	

	public void setEndNode(RouteNode node) {
		this.endNode = node;
	}

	
	public List<T> getItems() {
		return items;
	}
	
	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getItems.
	 */
	public void setItems(List<T> list) {
		this.items = list;
	}
	
	/**
     * 获取表示路段的整体总耗时
     *
     * @return 总耗时
     */
	public int getDuration() {
		return duration;
	}
	
	/**
	 * 获取该并行路线描述
	 * @return 路线描述
	 */
	public String getTitle() {
		return title;
	}
	
	
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
