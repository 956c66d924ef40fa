/*
 * Mutable, serializable int x/y point with public fields beside its getters. equals needs exactly
 * the same class and matching coordinates; hashCode uses the 31-based scheme, so (3, 4) gives 31 *
 * (31 * 1 + 3) + 4 = 1058.
 */
package com.baidu.pplatform.comapi.geometry;

import java.io.Serializable;

public class PixelPoint implements Serializable {
	public int x;
	public int y;

	public PixelPoint() {

	}

	public PixelPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PixelPoint other = (PixelPoint) obj;
		if (x != other.x) {
			return false;
		}
		if (y != other.y) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		
		result = prime * result + x;
		result = prime * result + y;
		return result;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		return "Point [x=" + x + ", y=" + y + "]";
	}

}
