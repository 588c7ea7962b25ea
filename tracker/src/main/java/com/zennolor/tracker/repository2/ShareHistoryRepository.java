/*
 * Declares the same save and fetch pair as ShareHistoryCacheRepository, with identical signatures,
 * plus clearShareHistory, which reports a Boolean through its listener.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;

import java.util.List;

public interface ShareHistoryRepository {

    void saveShareHistory(List<ShareTrackerHistoryModel> shareTrackerHistoryModels, ModelListener<Boolean> callback);

    void fetchShareHistory(ModelListener<List<ShareTrackerHistoryModel>> callback);

    void clearShareHistory(ModelListener<Boolean> callback);
}
