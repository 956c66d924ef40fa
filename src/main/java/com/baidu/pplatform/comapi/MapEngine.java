/*
 * Starts and stops the native map engine. initEngine prepares EngineUtil and the VMsg message
 * layer with the context, then initializes NativeEngine and starts its socket thread. It returns
 * true only if both native steps succeed. destroyEngine clears the running flag, every engine
 * callback handler and the util state, then uninitializes the native engine.
 */
package com.baidu.pplatform.comapi;

import android.content.Context;

import com.baidu.pplatform.comapi.util.EngineUtil;
import com.baidu.pplatform.comjni.engine.EngineCallbacks;
import com.baidu.pplatform.comjni.engine.NativeEngine;
import com.baidu.pvi.VMsg;
import com.baidu.pvi.VMsgHelper;

public class MapEngine {

	/**
	 * Static, so one flag is shared by every MapEngine instance; initEngine and destroyEngine only
	 * ever clear it.
	 */
	public static boolean running = false;

	public boolean setRunning() {
		if (!running) {
			running = true;
		}

		return true;
	}

	public boolean clearRunning() {
		running = false;
		return true;
	}

	public boolean initEngine(Context context) {
		boolean isSuccess = false;

		clearRunning();

		EngineUtil.init(context);
		EngineUtil.initEnvironment(context);

		VMsgHelper.init(context);
		VMsg.init();

		// Server addresses are set only after the native init succeeds; if it fails, false is
		// returned and nothing set up above is undone.
		if (NativeEngine.InitEngine(context, EngineUtil.getInitParams())) {
			EngineUtil.initServerAddrs();
			EngineUtil.initCustomServerAddrs();
			// Without a running socket thread the engine is of no use, so undo the init
			if (!NativeEngine.StartSocketProc()) {
				NativeEngine.UnInitEngine();
			} else {
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	public void destroyEngine() {
		if (running) {
			clearRunning();
		}
		running = false;

		VMsg.destroy();
		EngineCallbacks.clearAll();
		EngineUtil.release();
		NativeEngine.UnInitEngine();
	}
}
