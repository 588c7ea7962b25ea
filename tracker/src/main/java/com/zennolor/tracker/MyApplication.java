package com.zennolor.tracker;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.zennolor.tracker.constants.FeatureState;
import com.zennolor.tracker.database.AppDatabase;
import com.zennolor.tracker.estore.service.AuthInterceptor;
import com.zennolor.tracker.estore.service.PersistentCookieJar;
import com.zennolor.tracker.util.AlertSoundManager;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the three Retrofit clients, the Room database, the notification
 * channels, the alarm sound and the Bluetooth adapter. Base URLs come from the manifest meta-data
 * API_BASE_URL, NODE_BASE_URL and STORE_BASE_URL; the Java system properties
 * tracker.api.base.url, tracker.node.base.url and tracker.store.base.url override them.
 */
public class MyApplication extends Application {

    private static final String DEFAULT_CHANNEL = "panasonic_channel";
    private static final String DATABASE_NAME = "tracker_database";

    private static MyApplication instance;

    private Retrofit retrofit;
    private Retrofit nodeRetrofit;
    private Retrofit estoreRetrofit;
    private AppDatabase database;
    private OkHttpClient okHttpClient;

    /**
     * How long the current alarm keeps playing; setAlarmDelay re-times the alarm already playing.
     */
    private long alarmDelay = 30000L;
    private int alarmStreamType = AudioManager.STREAM_NOTIFICATION;
    private Handler alarmHandler;
    private final Runnable stopAlarmTask = new Runnable() {
        @Override
        public void run() {
            stopAlarm();
        }
    };

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        alarmHandler = new Handler(Looper.getMainLooper());
        AlertSoundManager.getInstance().init(this);
        getDefaultNotificationManager();
        getNotificationManager("Service");
    }

    /**
     * The URL the system property names, else the manifest meta-data; null when neither holds one.
     */
    public String getConfiguredUrl(String property, String metaDataName) {
        String url = System.getProperty(property);
        if (url != null) {
            return url;
        }
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                url = metaData.getString(metaDataName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * One client, so the API, the node API, the store and the ringtone downloads share its
     * connection pool and threads.
     */
    public synchronized OkHttpClient createOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().build();
        }
        return okHttpClient;
    }

    /**
     * Callbacks run on the main thread, as Retrofit does by itself on a device, so the callers may
     * touch views from them also where Retrofit does not recognise the platform.
     */
    private Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = createRetrofit(getConfiguredUrl("tracker.api.base.url", "API_BASE_URL"), createOkHttpClient());
        }
        return retrofit;
    }

    public Retrofit getNodeRetrofit() {
        if (nodeRetrofit == null) {
            nodeRetrofit = createRetrofit(getConfiguredUrl("tracker.node.base.url", "NODE_BASE_URL"), createOkHttpClient());
        }
        return nodeRetrofit;
    }

    /**
     * The store keeps its session in cookies ("com.zennolor.seekit.ESTORE_STATUS", as the store
     * screens read it); AuthInterceptor sends them back as headers.
     */
    public Retrofit getEstoreRetrofit() {
        if (estoreRetrofit == null) {
            PersistentCookieJar cookieJar = new PersistentCookieJar(getSharedPreferences("com.zennolor.seekit.ESTORE_STATUS", 0));
            OkHttpClient client = createOkHttpClient().newBuilder()
                    .cookieJar(cookieJar)
                    .addInterceptor(new AuthInterceptor(cookieJar))
                    .build();
            estoreRetrofit = createRetrofit(getConfiguredUrl("tracker.store.base.url", "STORE_BASE_URL"), client);
        }
        return estoreRetrofit;
    }

    public synchronized AppDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(this, AppDatabase.class, DATABASE_NAME).build();
        }
        return database;
    }

    public NotificationManager getDefaultNotificationManager() {
        return getNotificationManager(DEFAULT_CHANNEL);
    }

    /**
     * Creates the channel on Android 8 and later the first time it is asked for.
     */
    public NotificationManager getNotificationManager(String channel) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_HIGH));
        }
        return manager;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) instance.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static FeatureState getBluetoothState() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            return FeatureState.NOT_INITIALIZE;
        }
        return adapter.isEnabled() ? FeatureState.ENABLE : FeatureState.DISABLE;
    }

    public void setAlarmDelay(long alarmDelay) {
        this.alarmDelay = alarmDelay;
        alarmHandler.removeCallbacks(stopAlarmTask);
        alarmHandler.postDelayed(stopAlarmTask, alarmDelay);
    }

    /**
     * Plays the sound (a Uri or a path) looping on the current alarm stream for duration ms at
     * volume percent of the stream maximum.
     */
    public void startAlarm(Object uri, long duration, int volume) {
        AlertSoundManager.getInstance().startMediaPlayer(this, uri, alarmStreamType, duration, volume);
    }

    /**
     * Selects the stream (AudioManager.STREAM_*) the alarm plays and stops on.
     */
    public void startAlarmByType(int streamType) {
        if (streamType != -1) {
            alarmStreamType = streamType;
        }
    }

    public void startTimedLoudAlarm(Object uri) {
        startAlarm(uri, alarmDelay, 100);
    }

    public void startTimedSoftAlarm(Object uri) {
        startAlarm(uri, alarmDelay, 50);
    }

    public void stopAlarm() {
        alarmHandler.removeCallbacks(stopAlarmTask);
        AlertSoundManager.getInstance().stopMediaPlayer(this, alarmStreamType);
    }
}
