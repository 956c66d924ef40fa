/*
 * Stand-in for the Baidu map engine (native code, not part of this app): its native key/value cache. Create() gives handle 0 (no engine), values are dropped
 * and nothing is found.
 */
package com.baidu.pplatform.comjni.map.commonmemcache;

import android.os.Bundle;

class JNICommonMemCache {
    int Create() {
        return 0;
    }

    void Init(int handle, Bundle bundle) {
    }

    String GetSataInfo(int handle, boolean isTraffic, int level, int type) {
        return null;
    }

    String GetPhoneInfoUrl(int handle) {
        return null;
    }

    int QueryInterface(int handle) {
        return 0;
    }

    int Release(int handle) {
        return 0;
    }

    void SetKeyInt(int handle, String key, int value) {
    }

    void SetKeyFloat(int handle, String key, float value) {
    }

    void SetKeyDouble(int handle, String key, double value) {
    }

    void SetKeyString(int handle, String key, String value) {
    }
}
