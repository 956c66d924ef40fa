/*
 * Stand-in for the Baidu map engine (native code, not part of this app): the native panorama data. Create() gives handle 0 (no engine) and no query finds
 * anything.
 */
package com.baidu.pplatform.comjni.map.dataengine;

class JNIDataEngine {
    int Create() {
        return 0;
    }

    int QueryInterface(int handle) {
        return 0;
    }

    int Release(int handle) {
        return 0;
    }

    String getPanoramaByLonLat(int handle, double lon, double lat) {
        return null;
    }

    String getIndoorPanoramaRecommendInfo(int handle, String bid) {
        return null;
    }

    String getPanoramaByMercator(int handle, int x, int y) {
        return null;
    }

    String getPanoramaByPId(int handle, String id) {
        return null;
    }

    String getPanoramaByIId(int handle, String iid) {
        return null;
    }
}
