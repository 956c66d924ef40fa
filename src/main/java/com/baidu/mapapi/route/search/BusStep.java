package com.baidu.mapapi.route.search;

import com.baidu.mapapi.b.a_2;
import com.baidu.mapapi.model.PolylineUtil;
import com.baidu.mapapi.search.base.NodeInfo;
import com.baidu.mapapi.search.base.RouteSegment;
import java.util.List;

/**
 * 路段信息
 * 包含路段的起点、终点、方向角、描述等信息
 */
public class BusStep extends RouteSegment {
	/**
	 * 路维
	 */
	private String polyline;
	
	/**
	 * 上车站
	 */
	private NodeInfo startNode;
	
	/**
	 * 下车站
	 */
	private NodeInfo endNode;
	
	/**
	 * 方向角
	 */
	private int direction;
	
	/**
	 * 乘车方案描述
	 */
	private String instruction;
	
	private int distance2;
	
	/**
	 * Defaults to 0 until the package-private setDistance2 runs.
	 */
	public int getDistance2() {
		return distance2;
	}
	
	/**
	 * 公交信息描述
	 */
	private String vehicleName;
	
	/**
	 * 出入口名称
	 */
	private String exitName;
	
	/**
	 * 设置路维
	 * @param polyline 路维坐标
	 */
	void setPolyline(String polyline) {
		// Read only by the first getPoints call; setting it afterwards does not change the points
		// already returned.
		this.polyline = polyline;
	} 
	
	/**
	 * 获得乘车方案描述
	 * @return 乘车方案描述
	 */
	public String getInstruction() {
		return this.instruction;
	}
	
	/**
	 * 出入口名称
	 * @return 出入口名称
	 */
	public String getExitName() {
		return exitName;
	}
	
	/**
	 * 获得公交信息描述 
	 * @return 公交信息描述
	 */
	public String getVehicleName() {
		return this.vehicleName;
	}
	
	/**
	 * 获得上车站
	 * @return 上车站
	 */
	public NodeInfo getStartNode() {
		return this.startNode;
	}

	/**
	 * 设置上车站
	 * @param startNode 上车站
	 */
	void setStartNode(NodeInfo startNode) {
		this.startNode = startNode;
	}

	/**
	 * 获得下车站
	 * @return 下车站
	 */
	public NodeInfo getEndNode() {
		return this.endNode;
	}

	/**
	 * 设置下车站
	 * @param endNode 下车站
	 */
	void setEndNode(NodeInfo endNode) {
		this.endNode = endNode;
	}
	
	/**
	 * 获得路维，首次调用时由路维字符串解析
	 * @return 路维
	 */
	@Override
	public List<a_2> getPoints() {
		// Decodes the polyline once and caches it in points; later calls, and any later
		// setPolyline, leave the cached list unchanged.
		if (this.points == null) {
			this.points = PolylineUtil.decodePoints(this.polyline);
		}
		return this.points;
	}
	
	/**
	 * 获得方向角
	 * @return 方向角
	 */
	public int getDirection() {
		return this.direction;
	}
	
	/**
	 * 设置方向角
	 * @param direction 方向角
	 */
	void setDirection(int direction) {
		this.direction = direction;
	}
	
	/**
	 * 设置乘车方案描述
	 * @param instruction 乘车方案描述
	 */
	void setInstruction(String instruction) {
		this.instruction = instruction;
	}
	
	/**
	 * Like the other setters this is package-private, so outside this package a step is read-only.
	 */
	void setDistance2(int distance2) {
		this.distance2 = distance2;
	}
	
	/**
	 * 设置公交出入口名称
	 * @param exitName 公交出入口名称
	 */
	void setExitName(String exitName) {
		this.exitName = exitName;
	}

	/**
	 * 设置公交信息描述
	 * @param vehicleName  公交信息描述
	 */
	void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	
}
