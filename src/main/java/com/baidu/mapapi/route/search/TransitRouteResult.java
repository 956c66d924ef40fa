package com.baidu.mapapi.route.search;

import com.baidu.mapapi.search.base.RouteInfo;
import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.mapapi.search.base.SearchResult;
import java.util.List;

/**
 * 路线查询结果
 * 发起查询后返回的数据,数据中主要包含：路线附加信息、起终点有歧义时的候选信息、所有的规划线路等数据
 *
 */
public final class TransitRouteResult extends SearchResult {

	/**
	 * 路线附加信息
	 */
	private RouteInfo status;
	
	/**
	 * 起终点有歧义时的候选信息
	 */
	private RouteDetail detail; 

	/**
	 * 路线方案结果列表，所有的路线方案，公交类型{@link TransitLine}的列表
	 */
	private List<TransitLine> lines;

	/**
	 * Package-private constructors keep creation inside this package.
	 */
	TransitRouteResult() {}
	
	/**
	 * Used for failures and ambiguous addresses; status and lines stay null, and only the
	 * ambiguous case gets a detail.
	 */
	TransitRouteResult(SearchErrorCode error) {
		super(error);
	}


	/**
	 * 获取路线附加信息
	 * @return 路线附加信息
	 */
	public RouteInfo getStatus() {
		return status;
	}

	/**
	 * 获取起终点有歧义时的候选信息
	 * @return 候选信息
	 */
	public RouteDetail getDetail() {
		return detail;
	}

	/**
	 * 设置路线附加信息
	 * @param status 路线附加信息
	 */
	void setStatus(RouteInfo status) {
		this.status = status;
	}

	/**
	 * 设置起终点有歧义时的候选信息
	 * @param detail 候选信息
	 */
	void setDetail(RouteDetail detail) {
		this.detail = detail;
	}

	/**
	 * 设置路线列表
	 * 公交类型{@link TransitLine}的列表
	 * @param lines 路线列表
	 */
	void setLines(List<TransitLine> lines) {
		// Stored by reference, not copied.
		this.lines = lines;
	}

	/**
	 * 获取路线列表
	 * 公交类型{@link TransitLine}的列表
	 * @return 路线列表
	 */
	public List<TransitLine> getLines() {
		return lines;
	}
}
