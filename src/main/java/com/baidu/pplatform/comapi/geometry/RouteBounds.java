/*
 * Serializable holder of a start and end PixelPoint, open as public fields and through getters.
 */
package com.baidu.pplatform.comapi.geometry;

import java.io.Serializable;

public class RouteBounds implements Serializable {

	public PixelPoint start;
	public PixelPoint end;

	public PixelPoint getEnd() {
		return end;
	}

	public PixelPoint getStart() {
		return start;
	}

}
