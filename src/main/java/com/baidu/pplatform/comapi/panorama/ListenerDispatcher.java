/*
 * Keeps panorama listeners and passes each wanted event from source 65289 to all of them in the
 * order they were added, with arg1 as the type and arg2 as the error code.
 */
package com.baidu.pplatform.comapi.panorama;

import android.os.Message;

import java.util.ArrayList;

/**
 * Parses engine messages and forwards panorama events to the listeners.
 */
class ListenerDispatcher {

	private ArrayList<PanoramaListener> listeners = null;

	public ListenerDispatcher() {
		this.listeners = new ArrayList<PanoramaListener>();
	}

	/**
	 * There is no duplicate check, so a listener added twice is called twice for each event.
	 */
	void addListener(PanoramaListener listener) {
		this.listeners.add(listener);
	}

	public void dispatchMessage(Message msg) {
		if (msg.what == 65289
				&& listeners != null && listeners.size() != 0) {
			// Only the event codes listed below reach the listeners; any other arg1 is dropped
			// without notice.
			switch (msg.arg1) {
			case 61:
			case 62:
			case 66:
			case 69:
			case 70:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
				for (PanoramaListener listener : this.listeners) {
					listener.onPanoramaEvent(msg.arg1, msg.arg2);
				}
				break;
			default:
				break;
			}
		}
	}

}
