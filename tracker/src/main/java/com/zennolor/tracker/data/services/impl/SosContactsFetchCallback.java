/*
 * Turns the stored emergency contacts into the SOS model's phone list and then sends the SOS. Each
 * contact becomes a ContactModel carrying its country code and number; the list is set on sosModel
 * and passed to the service's dataSource.sendSos. SosSendCallback then reports the outcome to the
 * callback stored here.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.ContactModel;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SosModel;
import com.zennolor.tracker.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

class SosContactsFetchCallback implements ModelListener<List<EmergencyContactModel>> {
  final ModelListener callback;
  final SosModel sosModel;
  final EmergencyContactServiceImpl service;

  SosContactsFetchCallback(EmergencyContactServiceImpl service, ModelListener callback, SosModel sosModel) {
    this.service = service;
    this.callback = callback;
    this.sosModel = sosModel;
  }

  @Override
  public void onSuccess(List<EmergencyContactModel> data) {
    // An empty list ends the chain with an error and nothing is sent.
    if (data.size() == 0) callback.onError("No emergency contact found");
    else {
      List<ContactModel> contactModels = new ArrayList<>();
      for (EmergencyContactModel model : data) {
        ContactModel contactModel = new ContactModel();
        contactModel.setCountryCode(model.getCountryCode());
        contactModel.setPhoneNumber(model.getContactNumber());
        contactModels.add(contactModel);
      }
      sosModel.setPhoneNumbers(contactModels);
      // The fields are package-private so that SosSendCallback can reach the caller's callback and
      // sosModel through this object.
      service.dataSource.sendSos(sosModel, new SosSendCallback(this));
    }
  }

  @Override
  public void onError(String error) {
    callback.onError("Unable to get contact from local db error: " + error);
    LogFacade.error(EmergencyContactServiceImpl.TAG, "Unable to get contact from local db error: " + error);
  }
}
