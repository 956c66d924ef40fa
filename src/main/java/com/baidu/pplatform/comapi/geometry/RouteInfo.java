/*
 * Data holder: a type, start and end points, and lists of point lists.
 */
package com.baidu.pplatform.comapi.geometry;

import java.util.ArrayList;

public class RouteInfo {
	public int type;
	public PixelPoint start;
	public PixelPoint end;
	public ArrayList<ArrayList<PixelPoint>> routes;
}
