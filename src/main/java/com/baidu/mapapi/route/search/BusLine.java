package com.baidu.mapapi.route.search;

import com.baidu.mapapi.search.base.NodeInfo;
import com.baidu.mapapi.search.base.RouteResultBase;
import java.util.List;

/**
 * 路线结果
 * 路线规划结果中的一条线路，由{@link BusStep}路段组成
 */
public class BusLine extends RouteResultBase<BusStep> {
	/**
	 * 节点列表
	 */
	private List<NodeInfo> steps;
	
	/**
	 * 是否完成
	 */
	private boolean finished;
	
	/**
	 * 禁止外部手动初始化
	 */
	BusLine() {
	}
	
	/**
	 * 是否完成
	 * @return true：已完成
	 *        false：未完成
	 */
	public boolean isFinished() {
		return this.finished;
	}
	
	/**
	 * 设置节点列表
	 * @param steps 节点列表
	 */
	void setSteps(List<NodeInfo> steps) {
		// Stores the list as given, without a copy, so later changes by the caller show through
		// getSteps.
		this.steps = steps;
	}
	
	/**
	 * 获取节点列表
	 * @return 节点列表
	 */
	public List<NodeInfo> getSteps() {
		return this.steps;
	}
	
	/**
	 * 设置是否完成
	 * @param finished true：已完成
	 *        		   false：未完成
	 */
	void setFinished(boolean finished) {
		this.finished = finished;
	}
	
}
