package com.baidu.pplatform.comapi.panorama;

import android.os.Handler;
import android.os.Message;

/**
 * Hands each message it receives to the manager's dispatcher; messages that arrive while the
 * dispatcher is null are dropped.
 */
class PanoramaHandler extends Handler{
	
	final PanoramaManager manager;

	PanoramaHandler(PanoramaManager panoramaManager) {
		super();
		manager = panoramaManager;
	}

	@Override
	public void handleMessage(Message msg) {
		if(manager.dispatcher == null){
			return;
		}
		manager.dispatcher.dispatchMessage(msg);
		super.handleMessage(msg);
	}

	
	
}
