package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.PickPocketData;

/**
 * Fetches data by mode name. Save and update hand the data model back.
 */
public interface PickPocketRepository {

    void fetchPickPocketData(String pickPocketMode, ModelListener<PickPocketData> callback);

    void savePickPocketData(PickPocketData pickPocketData, ModelListener<PickPocketData> callback);

    void updatePickPocketData(PickPocketData pickPocketData, ModelListener<PickPocketData> callback);
}
