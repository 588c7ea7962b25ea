/*
 * Declares saving a list of ShareTrackerHistoryModel entries and reading them back, both through a
 * ModelListener; unlike ShareHistoryRepository it has no clear operation.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;

import java.util.List;

public interface ShareHistoryCacheRepository {

    void saveShareHistory(List<ShareTrackerHistoryModel> shareTrackerHistoryModels, ModelListener<Boolean> callback);

    void fetchShareHistory(ModelListener<List<ShareTrackerHistoryModel>> callback);
}
