package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.PickPocketRepository;
import com.zennolor.tracker.remote.api.PickPocketService;

public class PickPocketServiceImpl implements PickPocketService {
    private PickPocketRepository repository;

    {
        repository = new com.zennolor.tracker.repository.PickPocketRepository();
    }


    @Override
    public void insertPickPocketData(PickPocketData data, ModelListener<PickPocketData> listener) {
        if (listener == null) {
            repository.savePickPocketData(data, null);
        } else {
            repository.savePickPocketData(data, new ModelListener<PickPocketData>() {
                @Override
                public void onSuccess(PickPocketData data) {
                    listener.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        }
    }

    @Override
    public void updatePickPocketData(PickPocketData data, ModelListener<PickPocketData> listener) {
        if (listener == null) {
            repository.updatePickPocketData(data, null);
        } else {
            repository.updatePickPocketData(data, new ModelListener<PickPocketData>() {
                @Override
                public void onSuccess(PickPocketData data) {
                    listener.onSuccess(data);
                }

                @Override
                public void onError(String error) {
                    listener.onError(error);
                }
            });
        }
    }

    @Override
    public void getPickPocketData(String trackerId, ModelListener<PickPocketData> listener) {
        repository.fetchPickPocketData(trackerId, new ModelListener<PickPocketData>() {
            @Override
            public void onSuccess(PickPocketData data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }
}
