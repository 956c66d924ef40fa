package com.baidu.pplatform.comapi.map;

import android.graphics.Point;

import com.baidu.pplatform.comapi.geometry.GeoPoint;

/**
 * Converts between GeoPoint values and screen coordinates.
 */
public interface MapProjection {
	
	/**
	 * Converts a geographic point to screen coordinates.
	 */
	public Point toScreenPoint(GeoPoint mapPoint, Point into);

	/**
	 * Converts screen coordinates to a geographic point.
	 */
	public GeoPoint toGeoPoint(int x, int y);
}
