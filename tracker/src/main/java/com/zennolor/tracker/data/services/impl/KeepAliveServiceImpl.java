package com.zennolor.tracker.data.services.impl;

import android.os.Build;

import com.zennolor.tracker.data.model.AliveAppModel;
import com.zennolor.tracker.data.model.KeepAliveStatusModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.KeepAliveRepository;
import com.zennolor.tracker.repository.KeepAliveRepositoryImpl;
import com.zennolor.tracker.remote.api.AuthMarker;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.List;

public class KeepAliveServiceImpl implements AuthMarker {
    private static final String TAG = "f";
    private KeepAliveRepository repository;

    {
        repository = new KeepAliveRepositoryImpl();
    }

    public void saveKeepAliveData(final boolean isForceSend, final ModelListener<Boolean> listener) {
        AliveAppModel model = buildAliveAppModel();
        if (isForceSend) {
            model.setSend(true);
        }
        repository.saveAliveApp(model, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (isForceSend) {
                    syncKeepAliveStatus(true, listener);
                } else {
                    int rate = PreferenceHelper.getBlePrefs().getInt("atc", 0);
                    if (rate >= 6) {
                        PreferenceHelper.setPreference("atc", 0);
                        syncKeepAliveStatus(false, listener);
                    } else {
                        listener.onSuccess(true);
                    }
                }
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });

    }

    public void setKeepAliveStatus(boolean clear, KeepAliveStatusModel model, ModelListener<Boolean> listener) {
        if (model == null) {
            listener.onError("Keep Alive data list can't be null");
            LogFacade.error(TAG, "Keep Alive data list can't be null");
            return;
        }

        LogFacade.debug(TAG, "setKeepAliveStatus: sending data to update on server. " + model.toString());
        repository.updateKeepAliveStatus(clear, model, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                PreferenceHelper.setPreference("adf", false);
                LogFacade.debug(TAG, "setKeepAliveStatus: success." + model.toString());
                listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                PreferenceHelper.setPreference("adf", true);
                LogFacade.error(TAG, "setKeepAliveStatus: failed on with data. " + model.toString() + " Reason - " + error);
                listener.onError(error);
            }
        });
    }

    private AliveAppModel buildAliveAppModel() {
        AliveAppModel model = new AliveAppModel();
        model.setTime(System.currentTimeMillis());
        model.setOsVersion(Build.VERSION.RELEASE);
        model.setDeviceModel(Build.MODEL);
        model.setBle(AppUtils.isBluetoothEnabled());
        model.setWorking(true);
        model.setSend(false);
        return model;
    }

    public void syncMissedHits(final ModelListener<Boolean> listener) {
        repository.markAllAsSent(listener);
    }

    public void syncKeepAliveStatus(final boolean isForceSend, final ModelListener<Boolean> listener) {
        repository.fetchAliveApps(isForceSend, new ModelListener<List<AliveAppModel>>() {
            @Override
            public void onSuccess(List<AliveAppModel> data) {
                KeepAliveStatusModel model = new KeepAliveStatusModel();
                model.setAppStatusData(data);
                setKeepAliveStatus(isForceSend, model, listener);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }
}
