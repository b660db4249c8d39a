/*
 * A started service that listens to the default accelerometer and logs whenever any axis reading
 * is above 14 in magnitude. onCreate gets the SensorManager, onStartCommand registers this service
 * as the listener, and onDestroy unregisters it. Registration depends on the manager set in
 * onCreate.
 */
package com.bralarel.robnewgrain.imageShow.as;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.util.Log;

public class MyService extends Service implements SensorEventListener {

    public static final String TAG = "devuser";
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service; it can only be started.
        return null;
    }

    /**
     * 传感器管理对象
     */
    private SensorManager mSensorManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化获取传感器管理服务
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Log.w(TAG, "in onCreate");
    }

    /**
     * Registers on every start at SENSOR_DELAY_NORMAL. START_STICKY asks the
     * system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // service启动的时候注册监听器，开始检测
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        // The type check ignores events from any sensor other than the accelerometer.
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // The threshold is compared with each axis on its own. For example, values (0, 9.8,
            // 15) are logged because 15 > 14, while gravity alone (about 9.8) never is.
            if ((Math.abs(values[0]) > 14 || Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14)) {
                Log.i(TAG, "...............");
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this listener from every sensor it was registered with, including any
        // registrations added by repeated starts.
        mSensorManager.unregisterListener(this);
        Log.w(TAG, "in onDestroy");
    }
}
