/*
 * Turns accelerometer readings into an angle for one listener held by a shared instance. Setting
 * the first listener starts the sensor, and clearing it stops the sensor. Each reading is skipped
 * if the device lies nearly flat; otherwise it becomes an angle, is bucketed into a quarter, and
 * is passed on only when that quarter differs from lastQuarter.
 */
package com.example.businessvideo.AGVideo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while a listener is set and tells it the device's rotation (degrees
 * clockwise from upright, 0..359) whenever the screen direction (the nearest quarter) changes.
 * orientationDirection keeps the x acceleration then: > 0 when the device's top points left.
 */
public class ScreenRotateUtils implements SensorEventListener {

    public interface OrientationChangeListener {
        void orientationChange(int rotation);
    }

    /**
     * Static, so every instance and any other class read the same value; it stays 0 until a
     * quarter change is first reported.
     */
    public static float orientationDirection;
    private static ScreenRotateUtils instance;

    private final Context context;
    private final SensorManager sensorManager;
    private OrientationChangeListener listener;
    /**
     * -1 matches no quarter (0..3), so the first usable reading after registering is always
     * reported.
     */
    private int lastQuarter = -1;

    private ScreenRotateUtils(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static ScreenRotateUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new ScreenRotateUtils(app);
        return instance;
    }

    public void setOrientationChangeListener(OrientationChangeListener listener) {
        // Registers only when going from no listener to one, and unregisters only when going back;
        // swapping one listener for another keeps the sensor running and leaves lastQuarter as it
        // was.
        if (listener != null && this.listener == null) {
            lastQuarter = -1;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        } else if (listener == null && this.listener != null) {
            sensorManager.unregisterListener(this);
        }
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The horizontal pull must reach half the vertical one, so readings tilted less than about
        // 27 degrees from flat are dropped.
        if (listener == null || 4 * (x * x + y * y) < z * z) return; // lying flat: no direction
        // Upright gives x≈0, y≈9.8, atan2 = 90, so (450-90)%360 = 0; top to the left gives x≈9.8,
        // y≈0, atan2 = 180, so 270. atan2 spans -180..180, so the value before % is 270..630 and
        // never negative.
        int rotation = (450 - Math.round((float) Math.toDegrees(Math.atan2(y, -x)))) % 360;
        // Adding 45 centres each quarter on a multiple of 90: 44 gives 0, 45 gives 1, and 315..359
        // give 4, which % 4 wraps back to 0.
        int quarter = (rotation + 45) / 90 % 4;
        if (quarter != lastQuarter) {
            lastQuarter = quarter;
            orientationDirection = x;
            listener.orientationChange(rotation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
