package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.DiagnosisProgressView;

/**
 * Passes when the proximity sensor reports a near reading within 5 seconds, fails at once without
 * a sensor, and reports it not detected on timeout.
 */
public class ProximityCheck implements SensorEventListener, DiagnosisProgressView {

    private final SensorManager sensorManager;
    private final DiagnosisFeatureView listener;
    private final DiagnosisFeature feature;
    private Runnable timeoutTask;
    private final Handler handler;
    private Sensor proximitySensor;

    public ProximityCheck(DiagnosisFeatureView listener, DiagnosisFeature feature, Context context) {
        this.listener = listener;
        this.feature = feature;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) this.proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // The no-argument Handler binds to the constructing thread's Looper, so that thread must
        // have one, and the timeout runs there.
        handler = new Handler();
    }

    /**
     * Listening stops before the timeout is reported, so a late near reading cannot set the status
     * after the timeout.
     */
    private void onTimeout() {
        showContent();
        listener.onProximityNotDetected();
    }

    @Override
    public void showLoading() {
        if (proximitySensor == null) {
            Logger.d("Proximity null");
            feature.setStatus(-1);
            listener.onProximityDetected();
        }
        else {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            timeoutTask = this::onTimeout;
            // 5000 ms is the time allowed to cover the sensor.
            handler.postDelayed(timeoutTask , 5000);
        }
    }

    @Override
    public void showContent() {
        // Can run more than once; removing an absent callback or listener does nothing.
        if (handler != null) {
            if (timeoutTask != null) handler.removeCallbacks(timeoutTask);
        }
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // Any reading below the maximum range counts as near. A far reading leaves the check
            // waiting for the timeout.
            if (event.values[0] < event.sensor.getMaximumRange()) {
                Logger.d(new Gson().toJson(event.sensor.getMaximumRange()));
                // Cancelling first stops the timeout from reporting a miss after a pass.
                showContent();
                feature.setStatus(1);
                listener.onProximityDetected();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
