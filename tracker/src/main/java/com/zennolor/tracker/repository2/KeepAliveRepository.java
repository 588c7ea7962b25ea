/*
 * Declares keep-alive operations on AliveAppModel records and a KeepAliveStatusModel; each answers
 * through a ModelListener, and every write reports only a Boolean.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.AliveAppModel;
import com.zennolor.tracker.data.model.KeepAliveStatusModel;

import java.util.List;

public interface KeepAliveRepository {

    void fetchAliveApps(boolean sync, ModelListener<List<AliveAppModel>> callback);

    void saveAliveApp(AliveAppModel aliveApp, ModelListener<Boolean> callback);

    void updateKeepAliveStatus(boolean isAliveOn, KeepAliveStatusModel keepAliveModel, ModelListener<Boolean> callback);

    void markAllAsSent(ModelListener<Boolean> callback);

}
