package com.baidu.pplatform.comapi.panorama;

import android.os.Handler;

import com.baidu.pplatform.comjni.engine.EngineCallbacks;
import com.baidu.pplatform.comjni.map.dataengine.DataEngine;

/**
 * Singleton access to the panorama data engine.
 */
public class PanoramaManager {

	private static PanoramaManager instance = null;

	private DataEngine dataEngine = null;

	ListenerDispatcher dispatcher = null;

	private Handler handler = null;

	private PanoramaManager() {
	}

	/**
	 * Returns the shared instance, or null if the data engine could not be created.
	 */
	public static PanoramaManager getInstance() {
		PanoramaManager ret = null;
		if (instance == null) {
			instance = new PanoramaManager();
			// A failed initialize clears instance, so the next call tries again.
			if (instance.initialize()) {
				ret = instance;
			} else {
				instance = null;
			}
		} else {
			ret = instance;
		}
		return ret;
	}

	/**
	 * Query methods assume getInstance returned this object, which ensures dataEngine is set.
	 */
	public String getPanoramaById(String panoramaId) {
		return this.dataEngine.getPanoramaById(panoramaId);
	}

	public String getPanoramaByLonLat(double lon, double lat) {
		return this.dataEngine.getPanoramaByLonLat(lon, lat);
	}

	public String getPanoramaByMercator(int x, int y) {
		return this.dataEngine.getPanoramaByMercator(x, y);
	}
	
	public String getPanoramaByIId(String uuid){
		return this.dataEngine.getPanoramaByIId(uuid);
	}

	boolean initialize() {
		if (this.dataEngine == null) {
			this.dataEngine = new DataEngine();
			// A zero handle means the native engine was not created. The field is cleared so a
			// later call can retry.
			if (this.dataEngine.Create() == 0) {
				this.dataEngine = null;
				return false;
			}
			dispatcher = new ListenerDispatcher();
			// The handler binds to the looper of the thread that first initialises successfully.
			handler = new PanoramaHandler(this);
			// 65289: engine message source of the panorama callbacks
			EngineCallbacks.registerHandler(65289, handler);
		}
		return true;
	}

	/**
	 * Registers a listener for the engine's panorama events.
	 */
	public void addPanoramaListener(PanoramaListener listener) {
		this.dispatcher.addListener(listener);
	}

	public String getIndoorRecommendInfo(String bid) {
		return this.dataEngine.getIndoorRecommendInfo(bid);
	}
}
