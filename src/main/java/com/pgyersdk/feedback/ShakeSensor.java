package com.pgyersdk.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Accelerometer shake detector. It starts listening as soon as its listener is set, since
 * ShakeManager never calls start() on a new sensor.
 */
public class ShakeSensor implements SensorEventListener {
    /** Acceleration, in multiples of gravity, that counts as a shake. */
    private static final double SHAKE_G = 2.5;
    /** Readings closer than this (ms) to the last shake belong to the same shake. */
    private static final long SHAKE_GAP = 1000;

    private final SensorManager sensorManager;
    private ShakeListener listener;
    private long lastShake;

    public ShakeSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(ShakeListener listener) {
        this.listener = listener;
        start();
    }

    /**
     * Does nothing on a device without an accelerometer.
     */
    public void start() {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[0], y = event.values[1], z = event.values[2];
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        if (g < SHAKE_G || listener == null || (lastShake != 0 && now - lastShake < SHAKE_GAP)) {
            return;
        }
        lastShake = now;
        listener.onShake();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
