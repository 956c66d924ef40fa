/*
 * Sets up shake-to-feedback as a singleton. register() parses the key into AppConfig.appId, stores
 * it in preferences if none is saved, attaches a ShakeFeedbackHandler to a new sensor and starts
 * analytics. unregister() stops the sensor and discards the singleton, so a skipScreenshot value
 * set earlier is lost.
 */
package com.pgyersdk.feedback;

import android.content.Context;
import android.media.MediaPlayer;

import com.pgyersdk.analytics.Analytics;
import com.pgyersdk.config.AppConfig;
import com.pgyersdk.utils.KeyParser;
import com.pgyersdk.utils.PreferenceUtil;
import com.pgyersdk.utils.StringUtil2;

public class ShakeManager
{
  private static ShakeManager instance = null;
  ShakeSensor sensor = null;
  MediaPlayer player = null;
  Boolean skipScreenshot = Boolean.valueOf(false);

  private static String tag = "PgyFeedbackShake";

  private static ShakeManager getInstance()
  {
    if (instance == null)
      instance = new ShakeManager();
    return instance;
  }

  public static ShakeManager setSkipScreenshot(boolean skip) {
    getInstance().skipScreenshot = Boolean.valueOf(skip);
    return instance;
  }

  private void startSensor(Context context) {
    // Stopping an existing sensor first keeps a repeated register() from leaving two sensors
    // active.
    if (this.sensor != null) {
      this.sensor.stop();
    }
    this.sensor = new ShakeSensor(context);
    this.sensor.setOnShakeListener(new ShakeFeedbackHandler(this, context));
  }

  private void stopSensor()
  {
    if (this.sensor != null) {
      this.sensor.stop();
    }
    instance = null;
  }

  public static void register(Context context, String key)
  {
    // Any exception from key parsing onward is swallowed, so a failed register() can leave setup
    // partly done with no sign.
    try {
      key = KeyParser.parse(key);

      AppConfig.init(context);
      AppConfig.appId = key;
      String appId_str = PreferenceUtil.get(context, "appId");
      if (StringUtil2.isEmpty(appId_str)) {
        PreferenceUtil.put("appId", AppConfig.appId);
      }

      getInstance().startSensor(context);
      AppConfig.init(context);
      Analytics.start(context);
    } catch (Exception e) {
    }
  }

  public static void unregister()
  {
    try {
      getInstance().stopSensor();
    } catch (Exception e) {
    }
  }
}
