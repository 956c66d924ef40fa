/*
 * Wraps a native memory cache behind an int handle. Create stores the handle the native side
 * returns, and every setter, getter and query passes that handle along. release sets the field to
 * 0, so calls made after it pass 0, and init skips its native call while the handle is 0.
 */
package com.baidu.pplatform.comjni.map.commonmemcache;

import android.os.Bundle;
import android.util.Log;

public class CommonMemCache {
	private JNICommonMemCache nativeCache = null;
	private int handle = 0;

	private static final String TAG = "AppCommonMemCache";

	public CommonMemCache() {
		this.nativeCache = new JNICommonMemCache();
	}

	public int Create() {
		this.handle = this.nativeCache.Create();
		// Logs the raw handle value, which is also what Create returns to the caller.
		Log.d(TAG, "commonmemcache addr: " + handle);
		return this.handle;
	}

	public String getCacheInfo(boolean isTraffic, int level, int type) {
		return this.nativeCache.GetSataInfo(this.handle, isTraffic, level, type);
	}

	public void setDouble(String key, double value) {
		this.nativeCache.SetKeyDouble(this.handle, key, value);
	}

	public void setFloat(String key, float value) {
		this.nativeCache.SetKeyFloat(this.handle, key, value);
	}

	public String getPhoneInfoUrl() {
		return this.nativeCache.GetPhoneInfoUrl(this.handle);
	}

	public int queryInterface() {
		return this.nativeCache.QueryInterface(this.handle);
	}

	public int release() {
		// The handle is copied before the field is zeroed, so the native Release still gets the
		// live value.
		int releasedHandle = this.handle;
		this.handle = 0;
		Log.d(TAG, "release commonmemcache ");
		return this.nativeCache.Release(releasedHandle);
	}

	public void setInt(String key, int value) {
		this.nativeCache.SetKeyInt(this.handle, key, value);
	}

	public void setString(String key, String value) {
		this.nativeCache.SetKeyString(this.handle, key, value);
	}
	
	public void init(Bundle bundle){
		// The Bundle is passed to the native cache only after Create has returned a nonzero handle
		// and before release.
		if(this.handle != 0){
			this.nativeCache.Init(this.handle, bundle);
		}
	}
}
