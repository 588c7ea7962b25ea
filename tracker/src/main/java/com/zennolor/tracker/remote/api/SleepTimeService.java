/*
 * Declares saving, fetching, applying and clearing of a sleep-time setting. Only fetchSleepTime
 * and updateSleepTime report back through a listener, and DND state changes go to the listener
 * that is set.
 */
package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.callback2.ModelListener;

public interface SleepTimeService {

    void saveSleepTime(SleepTimeModel sleepTimeModel);

    void fetchSleepTime(ModelListener<SleepTimeModel> listener);

    void applySleepTime(SleepTimeModel sleepTimeModel);

    void setDndStateListener(SleepTimeManager.DndStateListener listener);

    void updateSleepTime(SleepTimeModel model, boolean enabled, ModelListener<SleepTimeModel> listener);

    void clearSleepTime();
}
