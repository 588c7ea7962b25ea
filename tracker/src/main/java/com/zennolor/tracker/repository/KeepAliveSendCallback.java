/*
 * Continues an enqueued keep-alive status request for KeepAliveRepositoryImpl. It holds the
 * repository, the caller's listener, the status model sent and the clean-up flag. On acceptance it
 * either deletes sent local rows at once or marks all rows as sent and lets KeepAliveSyncCallback
 * delete them; on refusal, the server's message goes to the listener.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.KeepAliveStatusModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.log.LogFacade;

import retrofit2.Response;

class KeepAliveSendCallback extends ResponseCallback<BaseResponseModel> {
    final KeepAliveRepositoryImpl repository;
    final boolean localOnly;
    final ModelListener<Boolean> listener;
    final KeepAliveStatusModel statusModel;

    KeepAliveSendCallback(KeepAliveRepositoryImpl repository, boolean localOnly,
                          ModelListener<Boolean> listener, KeepAliveStatusModel statusModel) {
        this.repository = repository;
        this.localOnly = localOnly;
        this.listener = listener;
        this.statusModel = statusModel;
    }

    @Override
    protected void handleResponse(Response<BaseResponseModel> response) {
        if (response.body().getSuccess() == 0) {
            if (localOnly) {
                repository.clearLocalKeepAliveData(listener);
            } else {
                repository.markAllAsSent(new KeepAliveSyncCallback(this));
            }
        } else {
            listener.onError(response.body().getErrMessage());
        }
    }

    /**
     * After a transport failure, all rows are still marked as sent, and that outcome is only
     * logged. The listener gets the network message straight away, without waiting for the marking
     * to finish.
     */
    @Override
    protected void handleFailure(Throwable t) {
        LogFacade.error(KeepAliveRepositoryImpl.TAG, "setKeepAliStatus: failed - " + t.getMessage());
        repository.markAllAsSent(new KeepAliveLogCallback(this));
        listener.onError(repository.networkErrorMessage);
    }
}
