package com.baidu.pplatform.comapi.map.layer;

import com.baidu.pplatform.comapi.map.base.MapBaseItem;
import com.baidu.pplatform.comapi.map.base.MapBaseLayer;

/**
 * Abstract base layer for one overlay entry carrying a title; getExtras here always returns null.
 */
public abstract class MapOverlayItem extends MapBaseLayer {
	MapBaseItem origin = null;
	
	String title = null;

	public String getTitle() {
		return title;
	}

	public android.os.Bundle getExtras() {
		return null;
	}

	public int getValue() {
		return value;
	}


}
