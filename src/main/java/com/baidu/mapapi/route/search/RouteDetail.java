/*
 * Holds the candidate places and regions returned when a route's start or end point is ambiguous;
 * RouteSearchListener builds one from the reply text and attaches it to a transit, walking or
 * driving result. Same-package code fills it through the package-private setters, and callers read
 * it through the public getters.
 */
package com.baidu.mapapi.route.search;

import com.baidu.mapapi.search.base.PlaceCandidate;
import com.baidu.mapapi.search.base.RegionCandidate;
import java.util.List;

/**
 * 起终点有歧义时返回的候选信息
 */
public class RouteDetail {
	/**
	 * 候选地点列表
	 */
	private List<PlaceCandidate> steps;
	
	/**
	 * 候选地点列表
	 */
	private List<PlaceCandidate> busSteps;
	
	/**
	 * 多组候选地点列表
	 */
	private List<List<PlaceCandidate>> busStepGroups;
	
	/**
	 * 候选区域列表
	 */
	private List<RegionCandidate> lines;
	
	/**
	 * 候选区域列表
	 */
	private List<RegionCandidate> busLines;
	
	/**
	 * 多组候选区域列表
	 */
	private List<List<RegionCandidate>> busLineGroups;
	
	/**
	 * 设置候选地点列表
	 */
	void setSteps(List<PlaceCandidate> steps) {
		// Each setter stores the given list itself, so later changes to that list show through the
		// getter; a list that is never set stays null.
		this.steps = steps;
	}
	
	/**
	 * 设置候选地点列表
	 */
	void setBusSteps(List<PlaceCandidate> busSteps) {
		this.busSteps = busSteps;
	}
	
	/**
	 * 设置多组候选地点列表
	 */
	void setBusStepGroups(List<List<PlaceCandidate>> busStepGroups) {
		this.busStepGroups = busStepGroups;
	}
	
	/**
	 * 设置候选区域列表
	 */
	void setLines(List<RegionCandidate> lines) {
		this.lines = lines;
	}
	
	/**
	 * 设置候选区域列表
	 */
	void setBusLines(List<RegionCandidate> busLines) {
		this.busLines = busLines;
	}
	
	/**
	 * 设置多组候选区域列表
	 */
	void setBusLineGroups(List<List<RegionCandidate>> busLineGroups) {
		this.busLineGroups = busLineGroups;
	}
	/**
	 * 获取候选地点列表
	 * @return 候选地点列表
	 */
	public List<PlaceCandidate> getSteps() {
		return this.steps;
	}
	
	/**
	 * 获取候选地点列表
	 * @return 候选地点列表
	 */
	public List<PlaceCandidate> getBusSteps() {
		return this.busSteps;
	}
	
	/**
	 * 获取多组候选地点列表
	 * @return 多组候选地点列表
	 */
	public List<List<PlaceCandidate>> getBusStepGroups() {
		// Returns a list of groups, each group being its own list of candidate places.
		return this.busStepGroups;
	}
	
	/**
	 * 获取候选区域列表
	 * @return 候选区域列表
	 */
	public List<RegionCandidate> getLines() {
		return this.lines;
	}
	
	/**
	 * 获取候选区域列表
	 * @return 候选区域列表
	 */
	public List<RegionCandidate> getBusLines() {
		return this.busLines;
	}
	
	/**
	 * 获取多组候选区域列表
	 * @return 多组候选区域列表
	 */
	public List<List<RegionCandidate>> getBusLineGroups() {
		return this.busLineGroups;
	}
}
