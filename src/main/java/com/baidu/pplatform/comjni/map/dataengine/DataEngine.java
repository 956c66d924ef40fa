/*
 * Thin wrapper over a native panorama data engine. Create stores the handle the native side
 * returns, and PanoramaManager treats a 0 from it as failure. Each lookup then passes that handle
 * with its own arguments and returns the native string as it comes.
 */
package com.baidu.pplatform.comjni.map.dataengine;

public class DataEngine {

	private JNIDataEngine engine = null;

	private int handle = 0;

	public DataEngine() {
		this.engine = new JNIDataEngine();
	}

	public int Create() {
		this.handle = this.engine.Create();
		return this.handle;
	}

	public int queryInterface() {
		return this.engine.QueryInterface(this.handle);
	}

	public int release() {
		return this.engine.Release(this.handle);
	}

	public String getPanoramaByLonLat(double lon, double lat) {
		return this.engine.getPanoramaByLonLat(this.handle, lon, lat);

	}

	public String getIndoorRecommendInfo(String bid) {
		return this.engine.getIndoorPanoramaRecommendInfo(this.handle, bid);
	}

	public String getPanoramaByMercator(int x, int y) {
		return this.engine.getPanoramaByMercator(this.handle, x, y);
	}

	public String getPanoramaById(String id) {
		// Maps to the native PId lookup, which is separate from the IId lookup below.
		return this.engine.getPanoramaByPId(this.handle, id);
	}
	
	public String getPanoramaByIId(String iid){
		return this.engine.getPanoramaByIId(handle, iid);
	}

	

}
