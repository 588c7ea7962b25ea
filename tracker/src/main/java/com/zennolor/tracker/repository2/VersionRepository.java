/*
 * Declares a listener-based version check, a save that takes a needUpdate flag, and an
 * isUpdateRequired read returned inline.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.VersionModel;

public interface VersionRepository  {


    void checkVersion(VersionModel version, ModelListener<VersionModel> tListener);

    void saveVersion(VersionModel version, boolean needUpdate);

    boolean isUpdateRequired();
}
