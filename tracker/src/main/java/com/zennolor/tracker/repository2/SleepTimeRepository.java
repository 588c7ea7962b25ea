/*
 * Declares sleep time reads and writes on one SleepTimeModel through a ModelListener; the two
 * update methods share a signature, and the two reads differ only in name.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.SleepTimeModel;

public interface SleepTimeRepository {

    void fetchSleepTime(ModelListener<SleepTimeModel> callback);

    void saveSleepTime(SleepTimeModel sleepTimeModel, ModelListener<SleepTimeModel> callback);

    void updateSleepTime(SleepTimeModel sleepTimeModel, ModelListener<SleepTimeModel> callback);

    void updateSleepTimeLocal(SleepTimeModel sleepTimeModel, ModelListener<SleepTimeModel> callback);

    void getSleepTimeLocal(ModelListener<SleepTimeModel> callback);

    /**
     * The only member without a listener, so callers get no result from it.
     */
    void clearSleepTime();
}
