package com.zennolor.tracker.bluetooth;

import com.zennolor.tracker.log.LogFacade;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide singleton. getInstance locks on the class so only one instance is ever created.
 */
public class RssiTimer {

    public static boolean running = false;
    private static final String TAG = "e";

    public RssiListener listener;

    private TimerTask rssiTask;
    private static RssiTimer instance =null;
    private Timer timer;

    private long lastRssiTime = 0;

    public void setLastRssiTime(long time) {
        this.lastRssiTime =time;
    }

    public static RssiTimer getInstance() {
        synchronized (RssiTimer.class) {
            if(instance==null) {
                instance = new RssiTimer();
            }
            return instance;
        }
    }

    private RssiTimer() {

    }

    /**
     * A TimerTask can be scheduled only once, so calling start again before stop only swaps the
     * listener. stop nulls both, so the next start builds fresh ones.
     */
    public void start(RssiListener listener) {
        if (timer == null) timer = new Timer("Rssi Timer");

        this.listener = listener;

        if (rssiTask != null) return;

        if (rssiTask == null) {
            rssiTask = new TimerTask() {
                public void run() {
                    long currentTime = new Date().getTime();
                    // Requests RSSI once 6 s pass without a reading, e.g. a last reading at 10 000
                    // ms triggers at 16 000 ms or later.
                    boolean didNotReceiveRssiInRegularInterval = (lastRssiTime + 6*1000) <= currentTime;
                    if(didNotReceiveRssiInRegularInterval) {
                        // Read through the outer instance so a listener passed to a later start is
                        // used.
                        if(RssiTimer.this.listener!=null) {
                            LogFacade.error(TAG,"config: request rssi again");
                            RssiTimer.this.listener.onRequestRssi();
                        }
                        else {
                            LogFacade.error(TAG,"config: request rssi again. Listener is null");
                        }
                    } else {
                        LogFacade.debug(TAG,"config: Receiving rssi at regular interval.");
                    }
                }
            };
        }

        // Seeding the time keeps the first run from requesting at once. The 2 s check finds only 2
        // s elapsed, so the earliest request comes at the 8 s run.
        if (lastRssiTime == 0) lastRssiTime = new Date().getTime();

         //When starting rssi timer, Request rssi after 2 sec and later on request rssi in intervals of 6 sec.
        timer.scheduleAtFixedRate(rssiTask, 2*1000, 6*1000);

        //set running as true.
        running = true;
    }

    public void stop() {
        LogFacade.info(TAG, "clear: Stopping Timer.");
        if (timer != null){
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (rssiTask != null) {
            rssiTask.cancel();
            rssiTask = null;
        }

        //set running as false.
        running = false;

    }

    public interface RssiListener {
        void onRequestRssi();
    }
}
