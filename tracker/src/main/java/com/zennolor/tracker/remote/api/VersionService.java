/*
 * Declares an app version check reported through a listener, and a direct update-required query.
 */
package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.VersionModel;
import com.zennolor.tracker.callback2.ModelListener;

public interface VersionService {
    void checkAppVersion(VersionModel version, ModelListener<VersionModel> listener);
    boolean isUpdateRequired();
}
