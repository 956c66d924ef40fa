/*
 * Describes one walking segment: start and end nodes, heading, instruction text, station and exit
 * names, and its path. The path arrives as an encoded polyline string and is only turned into
 * points when getPoints is first called.
 */
package com.baidu.mapapi.route.search;

import com.baidu.mapapi.b.a_2;
import com.baidu.mapapi.model.PolylineUtil;
import com.baidu.mapapi.search.base.NodeInfo;
import com.baidu.mapapi.search.base.RouteSegment;
import java.util.List;

/**
 * 步行路段
 * 包含一条步行路段的起点、终点、站名、路段坐标、方案描述等信息
 */
public class WalkingStep extends RouteSegment {
	/**
	 * 路维
	 */
	private String polyline;
	
	/**
	 * 步行起点
	 */
	private NodeInfo startNode;
	
	/**
	 * 步行终点
	 */
	private NodeInfo endNode;
	
	/**
	 * 方向角
	 */
	private int direction;
	
	/**
	 * 步行方案描述
	 */
	private String instruction;
	
	/**
	 * 站名
	 */
	private String vehicleName;
	
	/**
	 * 出入口名称
	 */
	private String exitName;
	
	/**
	 * Setting the polyline does not clear already decoded points, so it must happen before the
	 * first getPoints call to take effect.
	 */
	void setPolyline(String polyline) {
		this.polyline = polyline;
	} 
	
	/**
	 * 获取步行路段方案描述
	 * @return 方案描述
	 */
	public String getInstruction() {
		return this.instruction;
	}
	
	/**
	 * 获取步行路段出入口名称
	 * @return 出入口名称
	 */
	public String getExitName() {
		return this.exitName;
	}
	
	/**
	 * 获取步行路段站点名称
	 * @return 站名
	 */
	public String getVehicleName() {
		return this.vehicleName;
	}
	
	/**
	 * 获取步行起点
	 * @return 步行起点
	 */
	public NodeInfo getStartNode() {
		return this.startNode;
	}
	
	void setStartNode(NodeInfo startNode) {
		this.startNode = startNode;
	}

	/**
	 * 获取步行终点
	 * @return 步行终点
	 */
	public NodeInfo getEndNode() {
		return this.endNode;
	}
	
	void setEndNode(NodeInfo endNode) {
		this.endNode = endNode;
	}
	
	/**
	 * 获取路维坐标，首次调用时由路维字符串解析
	 * @return 路维坐标
	 */
	@Override
	public List<a_2> getPoints() {
		// Decodes once and caches the list in the inherited points field; later calls return the
		// cached list, and a polyline that was never set is passed to PolylineUtil as null.
		if (this.points == null) {
			this.points = PolylineUtil.decodePoints(this.polyline);
		}
		return this.points;
	}
	
	/**
	 * 获取步行路段方向角
	 * @return 方向角
	 */
	public int getDirection() {
		return this.direction;
	}
	
	void setDirection(int direction) {
		this.direction = direction;
	}
	
	void setInstruction(String instruction) {
		this.instruction = instruction;
	}
	
	void setExitName(String exitName) {
		this.exitName = exitName;
	}
	
	void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}
	
}
