package com.baidu.mapapi.route.search;

import com.baidu.mapapi.b.a_2;
import com.baidu.mapapi.model.PolylineUtil;
import com.baidu.mapapi.search.base.NodeInfo;
import com.baidu.mapapi.search.base.RouteSegment;
import com.baidu.mapapi.search.base.RouteSummary;
import java.util.List;

/**
 * 公交换乘路段信息
 * 包含公交路段上车站、下车站、线路名称、交通工具类型等信息
 */
public class TransitStep extends RouteSegment {
	/**
	 * 路段基本信息
	 */
	private RouteSummary stepInfo;
	
	/**
	 * 交通工具类型
	 * 可点击查看{@link TransitVehicle}
	 */
	private TransitVehicle vehicleType;
	
	/**
	 * 公交路段线路名称
	 */
	private String name;

	/**
	 * 上车站
	 */
	private NodeInfo startNode;
	/**
	 * 下车站
	 */
	private NodeInfo endNode;
	/**
	 * 路维
	 */
	private String polyline;

	/**
	 * 获取路段基本信息
	 * @return 路段基本信息
	 */
	public RouteSummary getStepInfo() {
		return stepInfo;
	}

	/**
	 * 获取交通工具类型
	 * 可点击查看{@link TransitVehicle}
	 * @return 交通工具类型
	 */
	public TransitVehicle getVehicleType() {
		return vehicleType;
	}

	/**
	 * 设置路段基本信息
	 * @param stepInfo 路段基本信息
	 */
	void setStepInfo(RouteSummary stepInfo) {
		// Setters are package-private, so outside this package a step is read-only.
		this.stepInfo = stepInfo;
	}

	/**
	 * 设置交通工具类型
	 * 可点击查看{@link TransitVehicle}
	 * @param vehicleType 交通工具类型
	 */
	void setVehicleType(TransitVehicle vehicleType) {
		// Null is stored as given, so callers of getVehicleType must handle a missing type.
		this.vehicleType = vehicleType;
	}

	/**
	 * 设置公交路段线路名称
	 * @param name 公交路段线路名称
	 */
	void setName(String name) {
		this.name = name;
	}

	/**
	 * 返回公交路段线路名称
	 * @return 公交路段线路名称
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 获取上车站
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
	 * 获取下车站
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
	 * 获取路维，首次调用时由路维字符串解析
	 * @return 路维
	 */
	@Override
	public List<a_2> getPoints() {
		// Decodes the polyline on the first call and caches the list; later calls return that same
		// list.
		if (this.points == null) {
			this.points = PolylineUtil.decodePoints(this.polyline);
		}
		return this.points;
	}
	
	/**
	 * 设置路维
	 * @param polyline 路维坐标
	 */
	void setPolyline(String polyline) {
		// Read only by the first getPoints call; setting it afterwards leaves the cached points
		// unchanged.
		this.polyline = polyline;
	} 
}
