/*
 * Copies a Bundle's keys into an array in keySet iteration order. A null or empty Bundle yields
 * null, not an empty array.
 */
package com.baidu.pplatform.comjni.tools;

import android.os.Bundle;

import java.util.Iterator;

public class BundleUtil {

	public String[] toKeyArray(Bundle params) {
		String[] keys = null;
		if (params != null && !params.isEmpty()) {
			keys = new String[params.size()];
			Iterator<String> item = params.keySet().iterator();
			int index = 0;
			while (item.hasNext()) {
				keys[index] = item.next().toString();
				index++;
			}
		}
		return keys;
	}
}
