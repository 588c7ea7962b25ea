/*
 * Keeps one daily sleep-time (do-not-disturb) window: it converts between hour strings and
 * millisecond bounds, stores the model locally and remotely through the repository, decides
 * whether now falls inside the window and schedules an exact alarm for the next switch. Times are
 * held as milliseconds of a time of day parsed on the epoch date, so the stored bounds and the
 * current time compare directly. applySleepTime sets an alarm that broadcasts a private action to
 * sleepTimeReceiver. The receiver refetches the model, calls applySleepTime again to arm the next
 * alarm and pushes the recomputed state to the listeners. A DndStateListener must be set for that
 * chain to go on, and each state check rewrites the shared dndActive flag.
 */
package com.zennolor.tracker.data.services.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.constants.ShareState;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.SleepTimeRepository;
import com.zennolor.tracker.remote.api.SleepTimeService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SleepTimeManager implements SleepTimeService {

    private static final String logTag = "j";
    /**
     * Created lazily by getInstance; this single instance owns the registered receiver and the
     * pending alarm.
     */
    private static SleepTimeManager sInstance;
    private SleepTimeRepository repository;
    private AlarmManager alarmManager;
    /**
     * Pending broadcast of the last alarm this instance scheduled, kept so that a model with isDnd
     * 0 can cancel it; it is null until applySleepTime schedules one.
     */
    private PendingIntent alarmIntent;
    /**
     * Parses and formats only a time of day, so parsed values fall on 1 January 1970 in the
     * default time zone; nowTime and every stored start and end bound use this scale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * Short weekday name in the default locale, such as Mon; isInSleepTime keeps its first two
     * letters, while applySleepTime looks for list entries inside the full name.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
    /**
     * Last computed in-window state, rewritten by isInSleepTime and by the receiver before it is
     * pushed to listeners.
     */
    private boolean dndActive = false;
    private DndStateListener dndListener;
    private SleepTimeListener sleepTimeListener;

    private SleepTimeManager() {
        repository = new com.zennolor.tracker.repository.SleepTimeRepository();
        alarmManager = (AlarmManager) MyApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        // Field initializers run before this body, so sleepTimeReceiver already exists when it is
        // registered on the application context for the action the alarm intent uses; from API 33
        // it must be marked not exported, and the null handler means delivery on the main thread.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            MyApplication.getInstance().getApplicationContext().registerReceiver(sleepTimeReceiver, new IntentFilter("custom"), null, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MyApplication.getInstance().getApplicationContext().registerReceiver(sleepTimeReceiver, new IntentFilter("custom"), null, null);
        }

    }

    /**
     * The null test and the creation both run under the class lock, so concurrent first calls
     * still build one instance and register the receiver once.
     */
    public static SleepTimeManager getInstance() {
        synchronized (SleepTimeManager.class) {
            if (sInstance == null) {
                sInstance = new SleepTimeManager();
            }
        }
        return sInstance;
    }

    /**
     * Only recomputes dndActive from the given model and pushes it to the DndStateListener; with
     * no listener set nothing happens, and the model is not stored here.
     */
    @Override
    public void saveSleepTime(SleepTimeModel sleepTimeModel) {
        if (dndListener != null) {
            dndActive = isInSleepTime(sleepTimeModel);
            dndListener.onDndStateChanged(dndActive);
        }
    }

    /**
     * Converts the hour strings to millisecond bounds first. With save true it updates the remote
     * repository and then saves locally the model the server returns; with save false only the
     * local save runs. Either path hands listener the result or the first error, and a failed
     * remote update skips the local save.
     */
    public void storeSleepTime(SleepTimeModel sleepTimeModel, boolean save, ModelListener<SleepTimeModel> listener) {
        convertHoursToMillis(sleepTimeModel);
        if (save) {
            repository.updateSleepTime(sleepTimeModel, new ModelListener<SleepTimeModel>() {
                @Override
                public void onSuccess(SleepTimeModel model) {
                    repository.saveSleepTime(model, new ModelListener<SleepTimeModel>() {
                        @Override
                        public void onSuccess(SleepTimeModel model) {
                            listener.onSuccess(model);
                        }

                        @Override
                        public void onError(String error) {
                            listener.onError(error);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        } else {
            repository.saveSleepTime(sleepTimeModel, new ModelListener<SleepTimeModel>() {
                @Override
                public void onSuccess(SleepTimeModel model) {
                    listener.onSuccess(model);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        }
    }

    /**
     * Returns true only when isDnd is 1, today's two-letter day appears in weekDays and nowTime
     * lies between the start and end bounds, both ends inclusive. For example, with weekDays
     * "Mo,We", start 10:00 PM and end 11:30 PM, a call on Monday at 10:45 PM matches Mo, takes the
     * middle branch and returns true.
     */
    public boolean isInSleepTime(SleepTimeModel sleepTimeModel) {

        long nowTime = -1l;
        // Position against the window: -50000 before, 0 inside, 50000 after. Only 0 counts, and
        // the starting 50000 stands for no listed day matching today.
        long retVal = 50000;
        String currentTime = "";

        // Formatting now and parsing it back drops the date and the seconds, leaving today's time
        // to the minute on the epoch date, the same scale as the stored bounds.
        currentTime = timeFormat.format(new Date());
        // Two letters, so Mon becomes Mo, to match weekDays entries case-insensitively.
        String currentDay = dayFormat.format(new Date()).substring(0, 2);

        try {
            nowTime = timeFormat.parse(currentTime).getTime();
        } catch (ParseException e) {
            // nowTime stays -1
        }

        LogFacade.debug(logTag, "isInSleepTime: Sleep time model " + sleepTimeModel.toString());

        // Any isDnd other than 1 returns here, before dndActive is touched.
        if (sleepTimeModel.getIsDnd() != 1) {
            LogFacade.debug(logTag, "isInSleepTime: Sleep time is disable");
            return false;
        } else {

            String dayList = sleepTimeModel.getWeekDays();

            if (dayList != null && !dayList.isEmpty()) {
                // The break stops at the first entry matching today. The bounds go through
                // Long.valueOf, so they must be whole-number strings; a value with a fraction
                // throws NumberFormatException.
                List<String> dayNames = Arrays.asList(dayList.split(","));

                for (int i = 0; i < dayNames.size(); i++) {

                    if (dayNames.get(i).equalsIgnoreCase(currentDay)) {
                        if (nowTime < Long.valueOf(sleepTimeModel.getStartDndTime())) {
                            retVal = -50000;
                        } else if (nowTime >= Long.valueOf(sleepTimeModel.getStartDndTime()) && nowTime <= Long.valueOf(sleepTimeModel.getEndDndTime())) {
                            retVal = 0;
                        } else {
                            // Reached when nowTime is after the end bound.
                            long nextDay = Long.valueOf(sleepTimeModel.getEndDndTime());
                            retVal = (nowTime < nextDay ? -50000 : (nowTime == nextDay ? 0 : 50000));
                        }
                        break;
                    }
                }
            }
        }

        // Only a position inside the window (retVal 0) reports sleep time as enabled.
        dndActive = retVal == 0;
        LogFacade.debug(logTag, "isInSleepTime: Sleep time is " + (dndActive ? "enable" : "disable"));

        return dndActive;
    }

    @Override
    public void setDndStateListener(DndStateListener listener) {
        // Without a listener, saveSleepTime does nothing and the receiver neither refetches nor
        // reschedules, so no further alarm is armed.
        dndListener = listener;
    }

    /**
     * Reads a persisted flag from the BLE preferences, false by default; it is separate from the
     * in-memory dndActive, and nothing in this class writes it.
     */
    public boolean isDndActivated() {
        return PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false);
    }

    /**
     * Tries the local copy first. Any local error triggers a remote fetch, which is saved locally
     * with save false so it is not pushed back to the server. Both paths fill the hour strings
     * from the millisecond bounds before answering, and a remote or save failure reaches
     * listener.onError.
     */
    @Override
    public void fetchSleepTime(ModelListener<SleepTimeModel> listener) {
        repository.getSleepTimeLocal(new ModelListener<SleepTimeModel>() {
            @Override
            public void onSuccess(SleepTimeModel sleepTimeModel) {
                convertMillisToHours(sleepTimeModel);
                listener.onSuccess(sleepTimeModel);
            }

            @Override
            public void onError(String error) {

                // not available locally: fetch it and store it
                repository.fetchSleepTime(new ModelListener<SleepTimeModel>() {
                    @Override
                    public void onSuccess(SleepTimeModel data) {
                        // storeSleepTime recomputes the millisecond bounds from the fetched hour
                        // strings when both are present, so those strings win over the fetched
                        // millisecond values.
                        storeSleepTime(data, false, new ModelListener<SleepTimeModel>() {
                            @Override
                            public void onSuccess(SleepTimeModel model) {
                                convertMillisToHours(model);
                                listener.onSuccess(model);
                            }

                            @Override
                            public void onError(String error) {
                                listener.onError(error);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        listener.onError(error);
                    }
                });
            }
        });
    }

    /**
     * With remote true, the server update must succeed before the local copy is updated, and the
     * local update gets the caller's converted model rather than the one the server returned. With
     * remote false, only the local copy changes.
     */
    @Override
    public void updateSleepTime(SleepTimeModel sleepTimeModel, boolean remote, ModelListener<SleepTimeModel> listener) {
        convertHoursToMillis(sleepTimeModel);
        if (remote) {
            repository.updateSleepTime(sleepTimeModel, new ModelListener<SleepTimeModel>() {
                @Override
                public void onSuccess(SleepTimeModel model) {
                    repository.updateSleepTimeLocal(sleepTimeModel, new ModelListener<SleepTimeModel>() {
                        @Override
                        public void onSuccess(SleepTimeModel model) {
                            listener.onSuccess(model);
                        }

                        @Override
                        public void onError(String error) {
                            listener.onError(error);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        } else {
            repository.updateSleepTimeLocal(sleepTimeModel, new ModelListener<SleepTimeModel>() {
                @Override
                public void onSuccess(SleepTimeModel model) {
                    listener.onSuccess(model);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        }
    }

    /**
     * Schedules one exact wake-up alarm for the next switch of the window and, for activation or
     * deactivation, saves an in-app notification about it. isDnd 0 only cancels the alarm this
     * instance set, and values other than 0 and 1 do nothing. The three branches cover now before
     * the start bound, inside [start, end) and at or after the end. Each branch builds calendar
     * from today's date with the hour and minute of the chosen bound.
     */
    @Override
    public void applySleepTime(SleepTimeModel model) {
        if (model.getIsDnd() == 0) {
            if (alarmIntent != null) {
                LogFacade.debug(logTag, "setNextTime: Cancelling previous alarm");
                alarmManager.cancel(alarmIntent);
                alarmIntent = null;
            }
        } else if (model.getIsDnd() == 1) {
            // The explicit package keeps the alarm broadcast inside this app, where
            // sleepTimeReceiver listens for this action.
            Intent intent = new Intent("custom");
            intent.setPackage(MyApplication.getInstance().getPackageName());

            long nowTime = -1;
            long maxDay = -1;

            long finalTime = 0;
            String finalTimeStatus = "";
            String currentTime = "";
            String currentDay = "";
            currentTime = timeFormat.format(new Date());
            // Full short name here, such as Mon, so list entries are found with contains rather
            // than compared whole.
            currentDay = dayFormat.format(new Date());

            Calendar calendar = Calendar.getInstance();
            Calendar currentCal = Calendar.getInstance();

            try {
                nowTime = timeFormat.parse(currentTime).getTime();
                // maxDay is the last millisecond of the epoch day holding nowTime. An end bound
                // beyond it means convertHoursToMillis moved the end to the next day, that is, the
                // window crosses midnight.
                maxDay = DateUtils.getInstance().endOfDay(DateUtils.getInstance().stripTime(new Date(nowTime))).getTime();
            } catch (ParseException e) {
                nowTime = -1;
            }

            String dayList = model.getWeekDays();
            // Before the start: the alarm fires at today's start time with status 0, and the
            // notification says DND comes back then.
            if (nowTime < Long.valueOf(model.getStartDndTime())) {

                intent.putExtra("sleepTimeStatus", 0);

                currentCal.setTimeInMillis(Long.valueOf(model.getStartDndTime()));

                if (dayList != null && !dayList.isEmpty()) {
                    List<String> dayNames = Arrays.asList(dayList.split(","));
                    for (int i = 0; i < dayNames.size(); i++) {
                        // A match can only be today, so setting DAY_OF_WEEK keeps calendar on
                        // today; the hour and minute below come from the start bound whether or
                        // not today is listed.
                        if (currentDay.contains(dayNames.get(i))) {

                            String dayName = dayNames.get(i);

                            int dayValue = 0;
                            if (dayName.contains("Mo")) {
                                dayValue = 2;
                            } else if (dayName.contains("Tu")) {
                                dayValue = 3;
                            } else if (dayName.contains("We")) {
                                dayValue = 4;
                            } else if (dayName.contains("Th")) {
                                dayValue = 5;
                            } else if (dayName.contains("Fr")) {
                                dayValue = 6;
                            } else if (dayName.contains("Sa")) {
                                dayValue = 7;
                            } else if (dayName.contains("Su")) {
                                dayValue = 1;
                            }

                            calendar.set(Calendar.DAY_OF_WEEK, dayValue);
                        }
                    }
                }

                // currentCal holds a bound on the epoch date, so only its hour and minute are
                // copied; seconds are zeroed, and milliseconds keep the current value.
                calendar.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));  // 24 hour format
                calendar.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, 0);
                finalTime = calendar.getTimeInMillis();
                finalTimeStatus = "disable";
            } else if (nowTime >= Long.valueOf(model.getStartDndTime()) && nowTime < Long.valueOf(model.getEndDndTime())) {
                boolean isDndDateEquals = false;
                List<String> dayNames = null;

                ArrayList<Integer> scheduledDays = new ArrayList<>();

                if (dayList != null && !dayList.isEmpty()) {
                    dayNames = Arrays.asList(dayList.split(","));
                    for (int i = 0; i < dayNames.size(); i++) {
                        if (currentDay.contains(dayNames.get(i))) {

                            String dayName = dayNames.get(i);

                            int dayValue = 0;
                            if (dayName.contains("Mo")) {
                                dayValue = 2;
                            } else if (dayName.contains("Tu")) {
                                dayValue = 3;
                            } else if (dayName.contains("We")) {
                                dayValue = 4;
                            } else if (dayName.contains("Th")) {
                                dayValue = 5;
                            } else if (dayName.contains("Fr")) {
                                dayValue = 6;
                            } else if (dayName.contains("Sa")) {
                                dayValue = 7;
                            } else if (dayName.contains("Su")) {
                                dayValue = 1;
                            }

                            calendar.set(Calendar.DAY_OF_WEEK, dayValue);

                            isDndDateEquals = true;
                        }
                    }
                }

                if (isDndDateEquals == true) {
                    intent.putExtra("sleepTimeStatus", 1);
                    currentCal.setTimeInMillis(Long.valueOf(model.getEndDndTime()));
                    finalTimeStatus = "enable";
                } else {
                    intent.putExtra("sleepTimeStatus", 0);
                    currentCal.setTimeInMillis(Long.valueOf(model.getStartDndTime()));
                    finalTimeStatus = "disable";
                }

                calendar.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));  // 24 hour format
                calendar.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, 0);

                // A window crossing midnight ends tomorrow, so one day is added. For example, with
                // today listed, start 10:00 PM, end 06:00 AM and now 11:00 PM, the alarm lands on
                // tomorrow at 06:00 AM.
                if (Long.valueOf(model.getEndDndTime()) > maxDay) {
                    finalTime = DateUtils.getInstance().addDays(calendar.getTime(), 1).getTime();
                } else if (isDndDateEquals == true) {
                    finalTime = calendar.getTimeInMillis();
                } else {

                    // Today is not listed: the alarm takes the lowest listed Calendar day number
                    // (Sunday 1 through Saturday 7) in the calendar's current week at the start
                    // time, or tomorrow when there is no list.
                    if (dayNames != null && dayNames.size() > 0) {

                        for (int i = 0; i < dayNames.size(); i++) {

                            String dayName = dayNames.get(i);

                            if (dayName.contains("Mo")) {
                                scheduledDays.add(2);
                            } else if (dayName.contains("Tu")) {
                                scheduledDays.add(3);
                            } else if (dayName.contains("We")) {
                                scheduledDays.add(4);
                            } else if (dayName.contains("Th")) {
                                scheduledDays.add(5);
                            } else if (dayName.contains("Fr")) {
                                scheduledDays.add(6);
                            } else if (dayName.contains("Sa")) {
                                scheduledDays.add(7);
                            } else if (dayName.contains("Su")) {
                                scheduledDays.add(1);
                            }
                        }

                        Collections.sort(scheduledDays);
                        calendar.set(Calendar.DAY_OF_WEEK, scheduledDays.get(0));
                        finalTime = calendar.getTimeInMillis();
                    } else {
                        finalTime = DateUtils.getInstance().addDays(calendar.getTime(), 1).getTime();
                    }
                }
            } else if (nowTime >= Long.valueOf(model.getEndDndTime())) {

                intent.putExtra("sleepTimeStatus", 0);

                currentCal.setTimeInMillis(Long.valueOf(model.getStartDndTime()));

                List<String> dayNames = null;

                boolean isDndDateEquals = false;
                int currentDayVal = 0;
                if (dayList != null && !dayList.isEmpty()) {
                    dayNames = Arrays.asList(dayList.split(","));
                    for (int i = 0; i < dayNames.size(); i++) {
                        if (currentDay.contains(dayNames.get(i))) {

                            String dayName = dayNames.get(i);

                            int dayValue = 0;
                            if (dayName.contains("Mo")) {
                                dayValue = 2;
                            } else if (dayName.contains("Tu")) {
                                dayValue = 3;
                            } else if (dayName.contains("We")) {
                                dayValue = 4;
                            } else if (dayName.contains("Th")) {
                                dayValue = 5;
                            } else if (dayName.contains("Fr")) {
                                dayValue = 6;
                            } else if (dayName.contains("Sa")) {
                                dayValue = 7;
                            } else if (dayName.contains("Su")) {
                                dayValue = 1;
                            }

                            // currentDayVal keeps today's day number, used below to find the
                            // following listed day.
                            currentDayVal = dayValue;
                            calendar.set(Calendar.DAY_OF_WEEK, dayValue);

                            isDndDateEquals = true;
                        }
                    }
                }

                calendar.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY));  // 24 hour format
                calendar.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, 0);

                ArrayList<Integer> scheduledDays = new ArrayList<>();

                if (isDndDateEquals == true) {
                    // Only today is listed, so the next start is the same weekday one week later.
                    if (dayNames != null && dayNames.size() == 1) {
                        Date calendarDate = DateUtils.getInstance().addDays(calendar.getTime(), 7);
                        finalTime = calendarDate.getTime();
                    } else if (dayNames != null && dayNames.size() > 1) {

                        for (int i = 0; i < dayNames.size(); i++) {

                            String dayName = dayNames.get(i);

                            if (dayName.contains("Mo")) {
                                scheduledDays.add(2);
                            } else if (dayName.contains("Tu")) {
                                scheduledDays.add(3);
                            } else if (dayName.contains("We")) {
                                scheduledDays.add(4);
                            } else if (dayName.contains("Th")) {
                                scheduledDays.add(5);
                            } else if (dayName.contains("Fr")) {
                                scheduledDays.add(6);
                            } else if (dayName.contains("Sa")) {
                                scheduledDays.add(7);
                            } else if (dayName.contains("Su")) {
                                scheduledDays.add(1);
                            }
                        }

                        // Sorting gives Sunday-first order, and the day after today wraps to the
                        // first entry. With Mo,We,Fr on a Wednesday, [2,4,6] gives index 1 and
                        // nextDay 2, which is Friday. On a Friday, nextDay is 0, which is Monday;
                        // that day is already past this week, so it is pushed 7 days on below.
                        Collections.sort(scheduledDays);

                        int nextDay = 0;

                        for (int i = 0; i < scheduledDays.size(); i++) {
                            if (currentDayVal == scheduledDays.get(i)) {
                                nextDay = (i + 1) % scheduledDays.size();
                                break;
                            }
                        }

                        // When the start bound exceeds the end bound, the alarm stays on today at
                        // the start time.
                        if (Long.valueOf(model.getStartDndTime()) > Long.valueOf(model.getEndDndTime())) {
                            finalTime = calendar.getTimeInMillis();
                        } else {
                            calendar.set(Calendar.DAY_OF_WEEK, scheduledDays.get(nextDay));
                            finalTime = calendar.getTimeInMillis();
                            // A day that is not after now in this week falls in the next week.
                            if (finalTime <= System.currentTimeMillis()) {
                                finalTime = DateUtils.getInstance().addDays(calendar.getTime(), 7).getTime();
                            }
                        }
                    } else {
                        finalTime = 0;
                    }
                } else {
                    // Today is not listed: a single listed day gives that day at the start time in
                    // the current week, moved a week on if already past. Several listed days give
                    // the lowest day number in the current week, and no list gives finalTime 0.
                    if (dayNames != null && dayNames.size() == 1) {
                        calendar.set(Calendar.DAY_OF_WEEK, dayValueOf(dayNames.get(0)));
                        finalTime = calendar.getTimeInMillis();
                        // A day that is not after now in this week falls in the next week.
                        if (finalTime <= System.currentTimeMillis()) {
                            finalTime = DateUtils.getInstance().addDays(calendar.getTime(), 7).getTime();
                        }
                    } else if (dayNames != null && dayNames.size() > 0) {

                        for (int i = 0; i < dayNames.size(); i++) {

                            String dayName = dayNames.get(i);

                            if (dayName.contains("Mo")) {
                                scheduledDays.add(2);

                            } else if (dayName.contains("Tu")) {
                                scheduledDays.add(3);
                            } else if (dayName.contains("We")) {
                                scheduledDays.add(4);
                            } else if (dayName.contains("Th")) {
                                scheduledDays.add(5);
                            } else if (dayName.contains("Fr")) {
                                scheduledDays.add(6);
                            } else if (dayName.contains("Sa")) {
                                scheduledDays.add(7);
                            } else if (dayName.contains("Su")) {
                                scheduledDays.add(1);
                            }
                        }

                        Collections.sort(scheduledDays);

                        calendar.set(Calendar.DAY_OF_WEEK, scheduledDays.get(0));
                        finalTime = calendar.getTimeInMillis();
                    } else {
                        // A trigger time of 0 is in the past, and AlarmManager delivers past
                        // alarms right away.
                        finalTime = 0;
                    }
                }
            }

            // Describes finalTime in the default locale; only the disable and enable statuses
            // produce a notification and a log line.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM EEE hh:mm a");
            if (finalTimeStatus.equalsIgnoreCase("disable")) {
                String description = String.format("DND mode has been deactivated. DND mode will be activated again at %s", format.format(finalTime).toString());
                addSleepTimeNotification(description, finalTimeStatus);
                LogFacade.debug(logTag, description);
            } else if (finalTimeStatus.equalsIgnoreCase("enable")) {
                String description = String.format("DND mode has been activated till %s", format.format(finalTime).toString());
                addSleepTimeNotification(description, finalTimeStatus);
                LogFacade.debug(logTag, description);
            }

            // FLAG_CANCEL_CURRENT drops an earlier pending intent with the same request code and
            // intent, so the new one carries the fresh sleepTimeStatus extra; it is kept in
            // alarmIntent for a later cancel.
            alarmIntent = PendingIntent.getBroadcast(MyApplication.getInstance(), 12001, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            // From API 23, the alarm may fire even while the device is idle in Doze.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, finalTime, alarmIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, finalTime, alarmIntent);
            }
        }
    }

    /**
     * Turns the hour strings into millisecond bounds on the epoch date. An end at or before the
     * start is moved a day on, so the end exceeds the start; for example, 10:00 PM to 06:00 AM
     * stores 06:00 AM of 2 January. If either string is null or fails to parse, the model keeps
     * its previous bounds.
     */
    private void convertHoursToMillis(SleepTimeModel model) {
        if (model.getStartTimeHourOnly() != null && model.getEndTimeHourOnly() != null) {
            try {

                Date startDate = timeFormat.parse(model.getStartTimeHourOnly());
                Date endDate = timeFormat.parse(model.getEndTimeHourOnly());

                if (endDate.getTime() <= startDate.getTime()) {
                    endDate = DateUtils.getInstance().addDays(endDate, 1);
                }

                model.setStartDndTime(String.valueOf(startDate.getTime()));
                model.setEndDndTime(String.valueOf(endDate.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a day abbreviation to Calendar's DAY_OF_WEEK number (Sunday 1 to Saturday 7) by
     * substring, checking in Monday-to-Sunday order; an unmatched name gives 0.
     */
    private int dayValueOf(String dayName) {
        if (dayName.contains("Mo")) {
            return 2;
        } else if (dayName.contains("Tu")) {
            return 3;
        } else if (dayName.contains("We")) {
            return 4;
        } else if (dayName.contains("Th")) {
            return 5;
        } else if (dayName.contains("Fr")) {
            return 6;
        } else if (dayName.contains("Sa")) {
            return 7;
        } else if (dayName.contains("Su")) {
            return 1;
        }
        return 0;
    }

    /**
     * Fills the hour strings from the millisecond bounds. A bound written with a fraction, such as
     * "123.0", keeps only the part before the dot. The result is formatted with timeFormat and
     * upper-cased, so the AM/PM marker reads in capitals.
     */
    private void convertMillisToHours(SleepTimeModel model) {

        String startTime = null;
        if (model.getStartDndTime().contains(".")) {
            String[] data = model.getStartDndTime().split("\\.");
            String wholeMillis = data[0];
            String fraction = data[1];
            startTime = timeFormat.format(new Date(Long.valueOf(wholeMillis)));
        } else {
            startTime = timeFormat.format(new Date(Long.valueOf(model.getStartDndTime())));
        }

        String endTime = null;
        if (model.getEndDndTime().contains(".")) {
            String[] data = model.getEndDndTime().split("\\.");
            String wholeMillis = data[0];
            String fraction = data[1];
            endTime = timeFormat.format(new Date(Long.valueOf(wholeMillis)));
        } else {
            endTime = timeFormat.format(new Date(Long.valueOf(model.getEndDndTime())));
        }

        model.setStartTimeHourOnly(startTime.toUpperCase());
        model.setEndTimeHourOnly(endTime.toUpperCase());
    }


    /**
     * Runs when the scheduled alarm broadcasts. The status extra is only logged. The state is
     * recomputed from a fresh fetch, applySleepTime arms the next alarm, and both listeners get
     * the new dndActive. With no extras or no DndStateListener nothing happens, so no further
     * alarm is scheduled.
     */
    private BroadcastReceiver sleepTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogFacade.error(logTag, "onReceive: SleepTime");
            if (intent != null && intent.getExtras() != null) {
                int status = intent.getIntExtra("sleepTimeStatus", -1);
                if (dndListener != null) {
                    LogFacade.error(logTag, "onReceive: SleepTime. activating sleep time - " + (status == 1));

                    fetchSleepTime(new ModelListener<SleepTimeModel>() {
                        @Override
                        public void onSuccess(SleepTimeModel sleepTimeModel) {
                            applySleepTime(sleepTimeModel);
                            dndActive = isInSleepTime(sleepTimeModel);
                            dndListener.onDndStateChanged(dndActive);
                            if (sleepTimeListener != null) {
                                sleepTimeListener.onSleepTimeChanged(dndActive);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.error(logTag, "onReceive: SleepTime: error - " + error);
                        }
                    });
                }
            }

        }
    };

    /**
     * Optional second listener, called only from the receiver and never from saveSleepTime.
     */
    public void setSleepTimeListener(SleepTimeListener listener) {
        sleepTimeListener = listener;
    }

    @Override
    public void clearSleepTime() {
        // Clears the stored model through the repository; any alarm already scheduled is not
        // cancelled here.
        repository.clearSleepTime();
    }

    /**
     * Saves an already-read, action-free entry in the app's notification list. The title names the
     * next action, so an enable status gets the deactivation title; the save outcome is only
     * logged.
     */
    private void addSleepTimeNotification(String description, String finalTimeStatus) {

        NotificationModel model = new NotificationModel();

        if (finalTimeStatus.equalsIgnoreCase("enable")) {
            model.setTitle("Deactive Sleep Time");
        } else if (finalTimeStatus.equalsIgnoreCase("disable")) {
            model.setTitle("Activate Sleep Time");
        } else {
            model.setTitle("Sleep Time");
        }
        model.setDescription(description);

        model.setTimestamp(new Date().getTime());

        model.setRead(true);
        model.setActionRequired(ShareState.NONE.getAction());

        new NotificationServiceImpl().saveNotification(model, new ModelListener<NotificationModel>() {
            @Override
            public void onSuccess(NotificationModel model) {
                LogFacade.debug(logTag, "addNotificationForSleep: Notification added successfully. Notif Model - " + model.toString());
            }

            @Override
            public void onError(String error) {
                LogFacade.error(logTag, "addNotificationForSleep: failed to save notification. Reason -" + error);
            }
        });
    }

    /**
     * Receives each recomputed in-window state, from saveSleepTime and from the alarm receiver.
     */
    public interface DndStateListener {
        void onDndStateChanged(boolean activated);
    }

    public interface SleepTimeListener {
        void onSleepTimeChanged(boolean activated);
    }
}
