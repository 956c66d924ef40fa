package com.baidu.pplatform.comapi.map.layer;

/**
 * Callback told whether a map state change succeeded.
 */
public interface MapStateListener {
	
	void onStateChanged(boolean success);
}
