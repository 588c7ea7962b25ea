/*
 * Reports the result of an SOS send to the callback kept in the SosContactsFetchCallback that
 * started it.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.SosModel;
import com.zennolor.tracker.log.LogFacade;

class SosSendCallback implements ModelListener<SosModel> {
  final SosContactsFetchCallback parent;

  SosSendCallback(SosContactsFetchCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onSuccess(SosModel data) {
    LogFacade.debug(EmergencyContactServiceImpl.TAG, "sendSosMessage: sos message sent.");
    // Hands back the parent's sosModel, including its phone numbers, rather than the data that the
    // send returned.
    parent.callback.onSuccess(parent.sosModel);
  }

  @Override
  public void onError(String error) {
    LogFacade.error(EmergencyContactServiceImpl.TAG, "sendSosMessage: failed to sendsos message. Reason - " + error);
    parent.callback.onError(error);
  }
}
