/*
 * Listener for the markAllAsSent call made after a keep-alive request has failed. It only logs the
 * outcome, using the repository tag and the send callback's status model, and never calls the
 * original caller's listener.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class KeepAliveLogCallback implements ModelListener<Boolean> {

    final KeepAliveSendCallback sendCallback;

    KeepAliveLogCallback(KeepAliveSendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void onSuccess(Boolean status) {
        LogFacade.debug(KeepAliveRepositoryImpl.TAG, "setKeepAliveStatus: record removed from local after send on server. Values- " + sendCallback.statusModel.toString());
    }

    @Override
    public void onError(String message) {
        LogFacade.error(KeepAliveRepositoryImpl.TAG, "setKeepAliveStatus: Failed to remove record on server");
    }
}
