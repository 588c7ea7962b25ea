/*
 * Declares read, insert and update of pick-pocket data. Reads are keyed by tracker id, and each
 * result goes to a ModelListener of PickPocketData.
 */
package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.callback2.ModelListener;

public interface PickPocketService {
    void updatePickPocketData(PickPocketData pickPocketData, ModelListener<PickPocketData> listener);
    void getPickPocketData(String trackerId, ModelListener<PickPocketData> listener);
    void insertPickPocketData(PickPocketData pickPocketData, ModelListener<PickPocketData> listener);
}
