package com.baidu.pplatform.comapi.panorama;

/**
 * Receives panorama engine events.
 */
public interface PanoramaListener {
	
	/**
	 * type comes from the message's arg1 and errorCode from its arg2.
	 */
	void onPanoramaEvent(int type,int errorCode);
	
}
