/*
 * Declares a history read of LocationModel entries keyed by an alias string, and the upload of one
 * TrackerLocationModel, which answers with a plain BaseResponseModel; both use a ModelListener.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerLocationModel;

import java.util.List;

public interface LocationRepository {

    void fetchLocationHistory(String alias, ModelListener<List<LocationModel>> callback);

    void uploadTrackerLocation(TrackerLocationModel trackerLocationModel, ModelListener<BaseResponseModel> callback);
}
