package com.baidu.mapapi.search.base;

/**
 * 搜索错误代码
 *
 */
public enum SearchErrorCode {
		/** 无错误 */
		NO_ERROR, 
		/** 结果未找到(网络错误/数值返回错误等) */
		RESULT_NOT_FOUND,
		/** 检索词有岐义 */
		AMBIGUOUS_KEYWORD,
		/** 检索地址有岐义 */
		AMBIGUOUS_ROURE_ADDR,
		/** 该城市不支持公交搜索 */
		NOT_SUPPORT_BUS, 
		/** 起、终点城市不支持跨城公交 */
		NOT_SUPPORT_BUS_2CITY,
		/** 起终点太近 */
		ST_EN_TOO_NEAR
}
