/*
 * Keeps a static registry from message-source ids to Android Handlers and turns engine callbacks
 * into Messages posted to them. Every method synchronizes on that map, so registration and
 * dispatch may happen on different threads. clearAll empties each list and then the map, so after
 * it no source reaches any handler until registered again.
 */
package com.baidu.pplatform.comjni.engine;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class EngineCallbacks {
	
	private static final String TAG = EngineCallbacks.class.getSimpleName();
	
	private static SparseArray<List<Handler>> listeners = new SparseArray<List<Handler>>();
	
	public static void clearAll(){
		synchronized (listeners) {
			for(int idx = 0, count = listeners.size(); idx < count; ++idx){
				int key = listeners.keyAt(idx);
				List<Handler> value = listeners.get(key);
				if(value != null){
					value.clear();
				}
			}
			listeners.clear();
		}
	}
	
	public static void dispatchMessage(int msgSrc, int what, int param1, int arg1){
		synchronized (listeners) {
			List<Handler> listener = listeners.get(msgSrc);
			if(listener != null && !listener.isEmpty()){
				for(Handler handler : listener){
					// The five-argument Message.obtain sets what = msgSrc, arg1 = what and arg2 =
					// param1, and boxes the last argument into obj as an Integer.
					Message.obtain(handler, msgSrc, what, param1, arg1).sendToTarget();
				}
			}
		}
	}
		
	public static void registerHandler(int msgSrc, Handler handler){
		synchronized (listeners) {
			if(handler != null){
				List<Handler> listener = listeners.get(msgSrc);
				if(listener != null){
					// Each handler is stored at most once per source, so registering it again does
					// nothing.
					if(!listener.contains(handler)){
						listener.add(handler);
					}
				}else{
					listener = new ArrayList<Handler>();
					listener.add(handler);
					listeners.put(msgSrc, listener);
				}
			}
		}
	}
	
	public static void unregisterHandler(int msgSrc, Handler handler){
		synchronized (listeners) {
			if(handler != null){
				// This drops every pending message and callback posted to the handler, including
				// those from other sources.
				handler.removeCallbacksAndMessages(null);
				List<Handler> listener = listeners.get(msgSrc);
				if(listener != null){
					listener.remove(handler);
				}
			}
		}
	}
}
