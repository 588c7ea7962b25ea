/*
 * Runs one pass of hardware checks and reports a result for each check plus an overall pass or
 * fail to the controller. setSyncing drives the pass: it resets state, looks up eight sensors,
 * builds the feature map keyed 22 to 24 and 27 to 34, decides messaging, calling and IR at once,
 * and registers this listener on each sensor present. onSensorChanged keeps the first reading of
 * each sensor, and about two seconds later collectResults, posted on the Handler or run on a new
 * thread, stops listening, copies every status into its feature and fails the pass if any status
 * is still 2. onSyncComplete ends a pass and keeps its results from being delivered.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.ConsumerIrManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.DiagnosisSyncListener;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.SensorValue;
import alrelio.android.consumer.diagnosis.models.events.SensorDataEvent;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;
import alrelio.android.consumer.util.AppUtils;

public class SensorChecker implements SensorEventListener, DiagnosisSyncListener {
    /**
     * Alternating on and off durations passed to ConsumerIrManager.transmit; checkIr sends this
     * one above API 19 and on API 19 releases whose last version number is 3 or more.
     */
    private final static int[] irPattern = {4368, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1638, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 546, 1664, 546, 546, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 1638, 546, 46644, 4394, 4368, 546, 546, 546, 96044};
    /**
     * Sent instead of irPattern only on API 19 releases whose last version number is below 3.
     */
    private final static int[] irPatternAlt = {169, 168, 21, 63, 21, 63, 21, 63, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 63, 21, 63, 21, 63, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 63, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 21, 64, 21, 21, 21, 63, 21, 63, 21, 63, 21, 63, 21, 63, 21, 63, 21, 1594, 169, 168, 21, 21, 21, 3694};
    /**
     * Names sensor values by position in fillSensorData: values[0] is X, values[1] is Y, and so
     * on, for up to six values.
     */
    private final String[] axisLabels = {"X", "Y", "Z", "U", "V", "W"};

    private final Context context;
    private Handler handler;
    /**
     * Filled by recordFeatureStatus and handed to the controller; since reportFeatures records all
     * eleven ids, it ends up with the same entries as featuresByIndex.
     */
    private HashMap<Integer, DiagnosisFeature<SensorDataEvent>> collectedFeatures;
    /**
     * Every check's feature keyed by its id, built by registerFeatures; readings and status copies
     * look features up here.
     */
    private HashMap<Integer, DiagnosisFeature<SensorDataEvent>> featuresByIndex;
    private final DiagnosisFeature feature;
    private StatusEvent statusEvent;

    /**
     * Starts true in resetState; only collectResults clears it, when a collected feature has
     * status 2.
     */
    private boolean allSensorsOk;
    /**
     * Kept for linkAccelerometerGravity, which in alternate mode can copy one of these readings
     * onto the other sensor.
     */
    private SensorDataEvent gravityEvent;
    private SensorDataEvent accelEvent;
    private final DiagnosisFeatureView controller;
    private Runnable checkRunnable;
    private SensorManager sensorManager;
    private Sensor accelerometerSensor;
    private Sensor magneticSensor;
    private Sensor heartRateSensor;
    private Sensor gyroscopeSensor;
    private Sensor gravitySensor;
    private Sensor humiditySensor;
    private Sensor pressureSensor;
    private Sensor temperatureSensor;


    /**
     * These status fields use 1 for a working check, -1 for a missing or unsupported one, and 2
     * for no result yet or an error.
     */
    private int messagingStatus;
    private int callStatus;
    private int irStatus;

    private int accelStatus;
    private int magneticStatus;
    private int heartStatus;
    private int gyroStatus;


    private int gravityStatus;
    private int humidityStatus;
    private int pressureStatus;
    private int tempStatus;
    /**
     * Set by onSyncComplete so that a collectResults still to come does not report to the
     * controller.
     */
    private boolean stoppedFromActivity;


    public SensorChecker(DiagnosisFeatureView controller, final DiagnosisFeature feature, Context context) {
        this.context = context;
        this.controller = controller;
        this.feature = feature;
    }

    /**
     * Gives each pass fresh maps, flags, statuses and readings. new Handler() binds to the calling
     * thread's Looper, so setSyncing has to run on a thread that has one.
     */
    @SuppressLint("UseSparseArrays")
    private void resetState() {
        featuresByIndex = new HashMap<>();
        handler = new Handler();
        collectedFeatures = new HashMap<>();
        stoppedFromActivity = false;

        allSensorsOk = true;
        // 2: no result yet; counts as a failure if it stays so
        messagingStatus = 2;
        callStatus = 2;
        irStatus = 2;

        accelStatus = 2;
        magneticStatus = 2;
        heartStatus = 2;
        gyroStatus = 2;
        gravityStatus = 2;
        humidityStatus = 2;
        pressureStatus = 2;
        tempStatus = 2;
        accelEvent = null;
        gravityEvent = null;
        // Reuses the status event already on the pass feature when present, so a repeated pass
        // writes into the same object.
        if (feature.getEvent() != null)
            statusEvent = (StatusEvent) feature.getEvent();
        else
            statusEvent = new StatusEvent();

    }

    /**
     * getDefaultSensor returns null for a type the device lacks, and the register methods turn
     * each null into -1. Without a sensor service the sensor fields keep their earlier values.
     */
    private void initSensors() {
        PackageManager pm = context.getPackageManager();
        sensorManager = (SensorManager)
                context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // The heart-rate type exists only from API 20; older devices leave heartRateSensor
            // null, so it is reported as absent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
                heartRateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_HEART_RATE);
            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            humiditySensor = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
            pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            temperatureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);

        }

    }

    /**
     * Each id is both map key and feature id; reportFeatures, onSensorChanged and
     * linkAccelerometerGravity use the same numbers, so a new check needs an entry in each. Each
     * feature starts with an empty SensorDataEvent that onSensorChanged fills in place.
     */
    private void registerFeatures() {
        featuresByIndex.put(22, new DiagnosisFeature<SensorDataEvent>(22, "MessageService", new SensorDataEvent()));
        featuresByIndex.put(23, new DiagnosisFeature<SensorDataEvent>(23, "CallService", new SensorDataEvent()));
        featuresByIndex.put(24, new DiagnosisFeature<SensorDataEvent>(24, "IRSensor", new SensorDataEvent()));

        featuresByIndex.put(27, new DiagnosisFeature<SensorDataEvent>(27, "Accelerometer", new SensorDataEvent()));
        featuresByIndex.put(28, new DiagnosisFeature<SensorDataEvent>(28, "MagneticField", new SensorDataEvent()));
        featuresByIndex.put(29, new DiagnosisFeature<SensorDataEvent>(29, "HeartRate", new SensorDataEvent()));
        featuresByIndex.put(30, new DiagnosisFeature<SensorDataEvent>(30, "Gyroscope", new SensorDataEvent()));
        featuresByIndex.put(31, new DiagnosisFeature<SensorDataEvent>(31, "Gravity", new SensorDataEvent()));
        featuresByIndex.put(32, new DiagnosisFeature<SensorDataEvent>(32, "Humidity", new SensorDataEvent()));
        featuresByIndex.put(33, new DiagnosisFeature<SensorDataEvent>(33, "AirPressure", new SensorDataEvent()));
        featuresByIndex.put(34, new DiagnosisFeature<SensorDataEvent>(34, "AirTemperature", new SensorDataEvent()));

    }

    /**
     * Synchronized with onSensorChanged, so a late reading cannot change a status while statuses
     * are copied; listeners are removed first so no reading arrives after that.
     */
    private synchronized void collectResults() {
        unregisterAll();

        // Runs before reportFeatures because it may change accelStatus or gravityStatus, which
        // reportFeatures then copies.
        if (FeatureFlags.alternateDiagnosisMode)
            linkAccelerometerGravity();
        reportFeatures();

        // Only status 2 fails the pass; an absent check with -1 does not. For example
        // accelerometer 1, gyroscope -1 and magnetic field 2 give an overall status of 2.
        for (int id : collectedFeatures.keySet()) {
            DiagnosisFeature<SensorDataEvent> feature = collectedFeatures.get(id);
            if (feature.getStatus() == 2) {
                allSensorsOk = false;
                break;
            }
        }
        ArrayList<DiagnosisFeature> features = new ArrayList<>(collectedFeatures.values());
        //collect all results and show test results on gui
        if (allSensorsOk) {
            feature.setStatus(1);
        } else {
            feature.setStatus(2);

        }
        statusEvent.setStatus(feature.getStatus());
        feature.setEvent(statusEvent);
        Logger.d("Came to Sensor Complete");
        Logger.d("isStoppedFromActivity : " + stoppedFromActivity);
        // After onSyncComplete the pass feature still gets its status and event, but the
        // controller receives neither the list nor the callback.
        if (!stoppedFromActivity) {
            controller.addResultFeatures(features);
            controller.onFeatureElevenChecked(allSensorsOk);
        }
    }

    /**
     * When exactly one of accelerometer and gravity produced a reading and the other sensor
     * exists, the silent one is marked 1 and shares the same event object. For example, if both
     * sensors exist and only the accelerometer reported, gravity gets status 1 with the
     * accelerometer's values; if both or neither reported, nothing changes.
     */
    private void linkAccelerometerGravity() {
        if ((gravitySensor != null || accelerometerSensor != null)) {
            if (accelEvent != null && gravityEvent == null && gravitySensor != null) {
                gravityStatus = 1;
                gravityEvent = accelEvent;
                setFeatureEvent(31, gravityEvent);
            } else if (gravityEvent != null && accelEvent == null && accelerometerSensor != null) {
                accelStatus = 1;
                accelEvent = gravityEvent;
                setFeatureEvent(27, accelEvent);
            }
        }
    }

    private void reportFeatures() {
        recordFeatureStatus(22, messagingStatus);
        recordFeatureStatus(23, callStatus);
        recordFeatureStatus(24, irStatus);

        recordFeatureStatus(27, accelStatus);
        recordFeatureStatus(28, magneticStatus);
        recordFeatureStatus(29, heartStatus);
        recordFeatureStatus(30, gyroStatus);
        recordFeatureStatus(31, gravityStatus);
        recordFeatureStatus(32, humidityStatus);
        recordFeatureStatus(33, pressureStatus);
        recordFeatureStatus(34, tempStatus);


    }

    private void unregisterAll() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    /**
     * A missing sensor gets -1 and is never registered, so it counts as absent rather than failed;
     * a present one stays 2 until its first reading. The other register methods follow the same
     * pattern.
     */
    private void registerTemperature() {
        if (temperatureSensor == null) {
            Logger.d("Temperature null");
            tempStatus = -1;
            return;
        }
        sensorManager.registerListener(this, temperatureSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void registerPressure() {
        if (pressureSensor == null) {
            Logger.d("Pressure null");
            pressureStatus = -1;
            return;
        }
        sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void registerHumidity() {
        if (humiditySensor == null) {
            Logger.d("Humidity null");
            humidityStatus = -1;
            return;
        }
        sensorManager.registerListener(this, humiditySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void registerGravity() {
        if (gravitySensor == null) {
            Logger.d("Gravitu null");
            gravityStatus = -1;
            return;
        }
        sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void registerGyroscope() {
        if (gyroscopeSensor == null) {
            Logger.d("Gyroscope null");
            gyroStatus = -1;
            return;
        }
        sensorManager.registerListener(this, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void registerHeartRate() {
        if (heartRateSensor == null) {
            Logger.d("Heat Rate null");
            heartStatus = -1;
            return;
        }
        sensorManager.registerListener(this, heartRateSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void registerMagnetic() {
        if (magneticSensor == null) {
            Logger.d("Magnetic Field null");
            magneticStatus = -1;
            return;
        }
        sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void registerAccelerometer() {
        if (accelerometerSensor == null) {
            Logger.d("SensorAccelerometer null");
            accelStatus = -1;
            return;
        }
        sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * An activity must resolve an SMS send intent, and in alternate mode a tablet counts as unable
     * even if one does. This check yields only 1 or -1, never a failure.
     */
    private void checkMessaging() {
        Uri smsIntent = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsIntent);
        if (canHandleIntent(context, intent) && !(FeatureFlags.alternateDiagnosisMode && AppUtils.isTablet(context))) {
            Logger.d("capable for messaging");
            messagingStatus = 1;
        } else {
            Logger.d("Not capable for messaging");
            messagingStatus = -1;
        }
    }

    private void checkCalling() {
        final Uri call = Uri.parse("tel:");
        // The call intent is only resolved against installed activities, never started, so no call
        // is placed; the rules match checkMessaging.
        Intent intent = new Intent(Intent.ACTION_CALL, call);
        if (canHandleIntent(context, intent) &&
                !(FeatureFlags.alternateDiagnosisMode && AppUtils.isTablet(context))) {
            callStatus = 1;
            Logger.d("Device can call");
        } else {
            Logger.d("Device can not call");
            callStatus = -1;
        }

    }

    /**
     * Below API 19 or with no emitter IR is -1, a transmit that throws gives 2 and fails the pass,
     * and one that returns normally gives 1.
     */
    private void checkIr() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConsumerIrManager irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);

            if (irManager != null && irManager.hasIrEmitter()) {
                Logger.d("IR Sensor present");
                try {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        irManager.transmit(38028, irPattern);
                    } else {
                        // Reached only on API 19; the number after the last dot of the release
                        // string picks the pattern. For "4.4.2" it is 2 and irPatternAlt is sent;
                        // for "4.4.4" or "4.4" it is 4 and irPattern is sent. A non-numeric tail
                        // throws, and the catch turns that into 2.
                        int subminorStart = Build.VERSION.RELEASE.lastIndexOf(".");
                        int subminor = Integer.valueOf(Build.VERSION.RELEASE.substring(subminorStart + 1));
                        if (subminor < 3) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                irManager.transmit(38028, irPatternAlt);
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                irManager.transmit(38028, irPattern);
                        }
                    }
                    irStatus = 1;
                } catch (Exception e) {
                    Logger.d(e.getLocalizedMessage());
                    Logger.d("IR Sensor not working");
                    irStatus = 2;
                }
            } else {
                Logger.d("IR Sensor not present");
                irStatus = -1;
            }
        } else {
            irStatus = -1;
        }

    }

    /**
     * Background path: gives this new thread a Looper, waits the same 2000 ms as the activity
     * path, then collects. An interrupt only shortens the wait; results are still collected.
     */
    private void runSensorThread() {
        Looper.prepare();
        Logger.d("checkSensors For Service Thread" + Thread.currentThread().getId());

        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Logger.d(e.getLocalizedMessage());
        }
        collectResults();
        // The looper is quit first, so Looper.loop() returns and this thread ends after
        // collecting.
        Looper.myLooper().quit();
        Looper.loop();
    }

    /**
     * Activity path: runs on the Handler's thread 2000 ms after setSyncing; removing the callback
     * afterwards drops any pending copy of checkRunnable.
     */
    private void runActivityThread() {
        Logger.d("checkSensors For Activity Thread" + Thread.currentThread().getId());
        collectResults();
        handler.removeCallbacks(checkRunnable);
    }

    @Override
    public void setSyncing(boolean fromActivity) {
        // resetState must come first, since it creates the maps, Handler and statuses every later
        // step writes to; registerFeatures must come before the register calls because readings
        // look up their features by id.
        resetState();
        initSensors();
        registerFeatures();
        checkMessaging();
        checkCalling();
        checkIr();
        registerAccelerometer();
        registerMagnetic();
        registerHeartRate();
        registerGyroscope();
        registerGravity();
        registerHumidity();
        registerPressure();
        registerTemperature();
        Logger.d("checkSensors Thread" + Thread.currentThread().getId());

        // Messaging, calling and IR are already decided here; only sensor readings can change
        // during the 2000 ms wait.
        if (fromActivity) {
            checkRunnable = () -> runActivityThread();
            handler.postDelayed(checkRunnable, 2000);
        } else {
            new Thread(() -> runSensorThread()).start();
        }
    }

    /**
     * Each branch keeps only the first reading: while the status is 2 it fills that feature's
     * event and sets 1, and any later reading, with the status now 1, unregisters just that
     * sensor.
     */
    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (accelStatus == 2) {
                Logger.d("SensorAccelerometer " + event.values[0]);
                accelStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(27);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                // Kept so linkAccelerometerGravity can copy this reading to gravity.
                accelEvent = sensorData;
                setFeatureEvent(27, sensorData);
            } else {
                sensorManager.unregisterListener(this, accelerometerSensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (magneticStatus == 2) {
                Logger.d("Magnetic Field " + event.values[0]);
                magneticStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(28);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                setFeatureEvent(28, sensorData);
            } else {
                sensorManager.unregisterListener(this, magneticSensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_HEART_RATE) {
            if (heartStatus == 2) {
                Logger.d("Heart Rate " + event.values[0]);
                heartStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(29);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                setFeatureEvent(29, sensorData);
            } else {
                sensorManager.unregisterListener(this, heartRateSensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (gyroStatus == 2) {
                Logger.d("Gyroscope " + event.values[0]);
                gyroStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(30);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                setFeatureEvent(30, sensorData);
            } else {
                sensorManager.unregisterListener(this, gyroscopeSensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            if (gravityStatus == 2) {
                Logger.d("Gravity " + event.values[0] + " " + event.values[1] + " " + event.values[2]);
                gravityStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(31);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                gravityEvent = sensorData;
                setFeatureEvent(31, sensorData);
            } else {
                sensorManager.unregisterListener(this, gravitySensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {
            if (humidityStatus == 2) {
                Logger.d("Humidity" + event.values[0]);
                humidityStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(32);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                setFeatureEvent(32, sensorData);
            } else {
                sensorManager.unregisterListener(this, humiditySensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            if (pressureStatus == 2) {
                Logger.d("Pressure" + event.values[0]);
                pressureStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(33);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                setFeatureEvent(33, sensorData);
            } else {
                sensorManager.unregisterListener(this, pressureSensor);
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
            if (tempStatus == 2) {
                Logger.d("Temperature in C" + event.values[0]);
                tempStatus = 1;
                SensorDataEvent sensorData = getFeatureEvent(34);
                fillSensorData(event, sensorData);
                sensorData.setStatus(1);
                setFeatureEvent(34, sensorData);

            } else {
                sensorManager.unregisterListener(this, temperatureSensor);
            }
        }
    }

    /**
     * Copies the status into the feature and its event and adds the feature to the reported set.
     */
    private void recordFeatureStatus(int index, int status) {
        DiagnosisFeature<SensorDataEvent> diagnosisFeature = featuresByIndex.get(index);
        // A feature without an event gets a new one here, which setEvent attaches; the status
        // written now replaces whatever onSensorChanged set on the event.
        SensorDataEvent event = getFeatureEvent(index);
        event.setStatus(status);
        diagnosisFeature.setStatus(status);
        diagnosisFeature.setEvent(event);
        collectedFeatures.put(index, diagnosisFeature);
    }

    @Override
    public void onSyncComplete() {
        Logger.d("Came here for stopping");
        // On the activity path this drops the pending check, so collectResults never runs; on the
        // background path the thread still collects, and the flag below stops it from reporting.
        if (checkRunnable != null && handler != null)
            handler.removeCallbacks(checkRunnable);
        stoppedFromActivity = true;

        unregisterAll();

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    private boolean canHandleIntent(Context c, Intent i) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity could open.
        return c.getPackageManager().queryIntentActivities(i,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Copies the sensor's fixed properties and current values onto the given event and returns
     * that same object; callers use it only for this side effect.
     */
    private SensorDataEvent fillSensorData(SensorEvent asensorEvent, SensorDataEvent aDiagnosisSensorData) {
        aDiagnosisSensorData.setVersion(asensorEvent.sensor.getVersion());
        aDiagnosisSensorData.setPower(asensorEvent.sensor.getPower());
        aDiagnosisSensorData.setVendor(asensorEvent.sensor.getVendor());
        aDiagnosisSensorData.setResolution(asensorEvent.sensor.getResolution());
        aDiagnosisSensorData.setMaximumRange(asensorEvent.sensor.getMaximumRange());
        aDiagnosisSensorData.setName(asensorEvent.sensor.getName());
        aDiagnosisSensorData.setMinimumDelay(asensorEvent.sensor.getMinDelay());
        // getMaxDelay exists from API 21, and only a positive value is stored; otherwise the event
        // keeps the maximum delay it already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (asensorEvent.sensor.getMaxDelay() > 0)
                aDiagnosisSensorData.setMaximumDelay(asensorEvent.sensor.getMaxDelay());
        }
        if (asensorEvent.values != null && asensorEvent.values.length > 0) {

            ArrayList<SensorValue> sensorValueArrayList = new ArrayList<>();
            for (int i = 0; i < asensorEvent.values.length; i++) {
                // Locale.US keeps a dot as decimal separator in any device language; for example
                // 0.1 becomes "0.10000", labelled X at index 0.
                sensorValueArrayList.add(new SensorValue(axisLabels[i], String.format(Locale.US, "%.5f", asensorEvent.values[i])));
            }
            aDiagnosisSensorData.setValueList(sensorValueArrayList);
            Logger.i("Arraylist: " + sensorValueArrayList);

            return aDiagnosisSensorData;
        }
        return aDiagnosisSensorData;
    }

    /**
     * When no event is set this returns a new one that is not attached; callers that want it kept
     * call setFeatureEvent afterwards.
     */
    private SensorDataEvent getFeatureEvent(int index) {
        SensorDataEvent event = featuresByIndex.get(index).getEvent();
        if (event == null) {
            return new SensorDataEvent();
        }
        return event;
    }

    private void setFeatureEvent(int index, SensorDataEvent event) {
        featuresByIndex.get(index).setEvent(event);
    }
}
