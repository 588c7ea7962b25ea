/*
 * Implements ShareHistoryCacheRepository by passing save, fetch and clear of share-tracker history
 * to a ShareTrackerHistoryRepository created once per instance. Results and errors reach the
 * caller only through the ModelListener it supplies.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.ShareHistoryCacheRepository;
import com.zennolor.tracker.repository2.ShareHistoryRepository;
import com.zennolor.tracker.repository.ShareTrackerHistoryRepository;

import java.util.List;

public class ShareHistoryServiceImpl implements ShareHistoryCacheRepository {
    private ShareHistoryRepository repository;

    {
        repository = new ShareTrackerHistoryRepository();
    }

    public void clearShareHistory(ModelListener<Boolean> listener) {
        repository.clearShareHistory(listener);
    }

    @Override
    public void saveShareHistory(List<ShareTrackerHistoryModel> models, ModelListener<Boolean> listener) {
        // The list goes to the repository exactly as given; nothing is checked or filtered here.
        repository.saveShareHistory(models, listener);
    }

    @Override
    public void fetchShareHistory(ModelListener<List<ShareTrackerHistoryModel>> listener) {
        repository.fetchShareHistory(listener);
    }
}
