/*
 * Second step after the server accepts keep-alive status with the flag set to false. Once
 * markAllAsSent succeeds, it starts the deletion of sent rows, and clearLocalKeepAliveData reports
 * to the original listener. If marking fails, that listener receives the database error message
 * instead.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class KeepAliveSyncCallback implements ModelListener<Boolean> {

    final KeepAliveSendCallback sendCallback;

    KeepAliveSyncCallback(KeepAliveSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onSuccess(Boolean status) {
        LogFacade.debug(KeepAliveRepositoryImpl.TAG, "setKeepAliveStatus: record removed from local after send on server. Values- " + sendCallback.statusModel.toString());
        sendCallback.repository.clearLocalKeepAliveData(sendCallback.listener);
    }

    @Override
    public void onError(String message) {
        LogFacade.error(KeepAliveRepositoryImpl.TAG, "setKeepAliveStatus: Failed to remove record on server");
        sendCallback.listener.onError(message);
    }
}
