/*
 * One walking route plan made of WalkingStep segments; getItems just returns the list that
 * RouteResultBase holds.
 */
package com.baidu.mapapi.route.search;

import com.baidu.mapapi.search.base.RouteResultBase;
import java.util.List;

/**
 * 路线结果
 * 步行路线结果中的一条路线
 */
public class WalkingLine extends RouteResultBase<WalkingStep> {
	WalkingLine() {}
	
	/**
	 * 获取步行路段列表
	 * @return 步行路段列表
	 */
	@Override
	public List<WalkingStep> getItems() {
		return super.getItems();
	}
	
}
