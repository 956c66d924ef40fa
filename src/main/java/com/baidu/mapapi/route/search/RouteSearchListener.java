/*
 * Turns raw search callbacks into RouteCallback results for a single RouteSearchTask. Each handler
 * first checks the task's cancelled flag, then either parses the reply text with RouteResultParser
 * or builds an error result, and hands it to the task's callback. The task's type picks the result
 * kind: 0 transit, 1 walking, 2 driving. Callbacks for suggestions, bus lines, share links, POIs
 * and geocoding are ignored.
 */
package com.baidu.mapapi.route.search;

import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.platform.comapi.search.SearchResultListener;

/**
 * 回调接口
 * 用于接收解析的数据,具体参见{@link SearchResultListener}。
 *
 */
class RouteSearchListener implements SearchResultListener {
	
	/**
	 * The task is read at each callback, not copied, so cancelling it or changing its callback
	 * later still takes effect.
	 */
	final RouteSearchTask task;
	
	/**
	 * 设置接收的监听task
	 * @param task 监听task
	 */
	RouteSearchListener(RouteSearchTask task) {
		this.task = task;
	}	
	
	@Override
	public void onDrivingRouteResult(String json) {
		if (this.task.cancelled == false) {
			// A null or empty reply, or a missing callback, delivers nothing, so the caller then
			// gets no driving result at all.
			if (json != null && json.length() != 0 && this.task.callback != null) {
				this.task.callback.onDrivingResult(RouteResultParser.parseDrivingResult(json));
			}
		}
	}

	@Override
	public void onWalkingRouteResult(String json) {
		if (this.task.cancelled == false) {
			if (json != null && json.length() != 0 && this.task.callback != null) {
				this.task.callback.onWalkingResult(RouteResultParser.parseWalkingResult(json));
			}
		}
	}

	@Override
	public void onSuggestionResult(String json) {
	}
	
	@Override
	public void onBusLineResult(String json) {
	}
	
	@Override
	public void onShareUrlResult(String json) {
	}
	
	@Override
	public void onPoiResult(String json) {
	}

	@Override
	public void onError(int error) {
		if (this.task.cancelled == false) {
			if (this.task.callback != null) {
				SearchErrorCode code = null;
				// Codes 3 and 11 both become RESULT_NOT_FOUND, and 12, 13 and 14 map to their own
				// codes; any other code leaves code null.
				switch (error) {
				case 3: //没搜索到结果
					code = SearchErrorCode.RESULT_NOT_FOUND;
					break;
				case 11:
					code = SearchErrorCode.RESULT_NOT_FOUND;
					break;
				case 12: //无公交方案
					code = SearchErrorCode.NOT_SUPPORT_BUS;
					break;
				case 13: //公交不支持跨城
					code = SearchErrorCode.NOT_SUPPORT_BUS_2CITY;
					break;
				case 14: //起点、终点距离太近
					code = SearchErrorCode.ST_EN_TOO_NEAR;
					break;
				}
				// With no mapped code, or a type other than 0, 1 or 2, the error is dropped and no
				// callback runs.
				if (code != null) {
					switch (this.task.type) {
					case 0:
						TransitRouteResult transitResult = new TransitRouteResult(code);
						this.task.callback.onTransitResult(transitResult);
						break;
					case 1:
						WalkingRouteResult walkingResult = new WalkingRouteResult(code);
						this.task.callback.onWalkingResult(walkingResult);
						break;
					case 2:
						DrivingRouteResult drivingResult = new DrivingRouteResult(code);
						this.task.callback.onDrivingResult(drivingResult);
						break;
					}
				}
			}
		}
	}

	@Override
	public void onPoiDetailResult(String json) {
	}

	@Override
	public void onAmbiguousAddressResult(String json) {
		if (this.task.cancelled == false) {
			if (json != null && json.length() != 0 && this.task.callback != null) {
				// An ambiguous reply becomes a result whose error is AMBIGUOUS_ROURE_ADDR, with
				// the candidate lists parsed into a RouteDetail and set on it, so callers read
				// getDetail instead of the lines.
				switch (this.task.type) {
				case 0:
					//有歧义需要确认的起终点列表
					TransitRouteResult transitResult = new TransitRouteResult(SearchErrorCode.AMBIGUOUS_ROURE_ADDR);
					transitResult.setDetail(RouteResultParser.parseRouteDetail(json));
					this.task.callback.onTransitResult(transitResult);
					break;
				case 1:
					//有歧义需要确认的起终点列表
					WalkingRouteResult walkingResult = new WalkingRouteResult(SearchErrorCode.AMBIGUOUS_ROURE_ADDR);
					walkingResult.setDetail(RouteResultParser.parseRouteDetail(json));
					this.task.callback.onWalkingResult(walkingResult);
					break;
				case 2:
					//有歧义需要确认的起终点列表
					DrivingRouteResult drivingResult = new DrivingRouteResult(SearchErrorCode.AMBIGUOUS_ROURE_ADDR);
					drivingResult.setDetail(RouteResultParser.parseRouteDetail(json));
					this.task.callback.onDrivingResult(drivingResult);
					break;
				}
			}
		}
	}

	@Override
	public void onGeoCodeResult(String json) {
	}

	@Override
	public void onReverseGeoCodeResult(String json) {
	}

	@Override
	public void onTransitRouteResult(String json) {
		if (this.task.cancelled == false) {
			if (json != null && json.length() != 0 && this.task.callback != null) {
				this.task.callback.onTransitResult(RouteResultParser.parseTransitResult(json));
			}
		}
	}

}
