/*
 * Routes emergency-contact add, delete, list and single lookup through one repository field,
 * calling a remote counterpart first for add and delete when the remote flag is set. Each method
 * logs, then passes the repository's success or error to the caller's callback unchanged.
 * sendSosAlert builds on fetchContacts, so an SOS alert always starts from the locally listed
 * contacts. There is no state beyond the repository, so calls need no particular order.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.EmergencyContactRepository;
import com.zennolor.tracker.repository.EmergencyContactRepositoryImpl;
import com.zennolor.tracker.remote.api.EmergencyContactService;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SosModel;
import com.zennolor.tracker.log.LogFacade;

import java.util.List;

/**
 * Where an operation has a remote step, the local repository step runs only after that step
 * succeeds. Local results go straight to the caller's callback.
 */
public class EmergencyContactServiceImpl implements EmergencyContactService {
  final static String TAG = "c";
  /**
   * Package-private and non-final, so code in the same package can replace this repository. Every
   * operation, including the SOS path through fetchContacts, uses whichever instance is held here.
   */
  EmergencyContactRepository dataSource = new EmergencyContactRepositoryImpl();

  /**
   * callback must be non-null. With remote true, remoteAddContact must succeed before the
   * local addContact. With remote false, only the local addContact runs.
   */
  @Override
  public void addContact(EmergencyContactModel contact, boolean remote, ModelListener<EmergencyContactModel> callback) {
    // A null contact is reported through the callback, and no repository call is made.
    if (contact == null) {
      callback.onError("Emergency contact can't be null.");
      LogFacade.error(TAG, "Emergency contact can't be null.");
      return;
    }
    LogFacade.debug(TAG, "addContact:");
    if (remote) {
      LogFacade.debug(TAG, "addContact: saving contact on server." + contact.toString());
      dataSource.remoteAddContact(contact, new ModelListener<EmergencyContactModel>() {
        @Override
        public void onSuccess(EmergencyContactModel data) {
          LogFacade.debug(TAG, "addContact: saved contact on server." + data.toString());
          // The contact argument is stored, not the data returned from the first step.
          dataSource.addContact(contact, callback);
        }

        @Override
        public void onError(String error) {
          LogFacade.error(TAG, "addContact: failed to save contact on server." + contact.toString()
              + " Reason - " + error);
          // A server failure ends the call here, so nothing is written locally and the caller sees
          // only the server's error text.
          callback.onError(error);
        }
      });
    } else {
      dataSource.addContact(contact, callback);
    }
  }

  @Override
  public void fetchContacts(ModelListener<List<EmergencyContactModel>> callback) {
    LogFacade.debug(TAG, "getContacts:");
    LogFacade.debug(TAG, "getContacts: fetching contacts from local.");
    // No remote call is made. The list comes only from listEmergencyContacts, and both its result
    // and its error are relayed as is.
    dataSource.listEmergencyContacts(new ModelListener<List<EmergencyContactModel>>() {
      @Override
      public void onSuccess(List<EmergencyContactModel> data) {
        LogFacade.debug(TAG, "getContacts: fetched contacts from local.");
        callback.onSuccess(data);
      }

      @Override
      public void onError(String error) {
        LogFacade.error(TAG, "getContacts: failed to fetch contact on local. Reason - " + error);
        callback.onError(error);
      }
    });
  }

  @Override
  public void deleteContact(EmergencyContactModel contact, boolean remote, ModelListener<EmergencyContactModel> callback) {
    LogFacade.debug(TAG, "deleteContact:");
    if (remote) {
      LogFacade.debug(TAG, "deleteContact: deleting contact from server." + contact.toString());
      dataSource.remoteDeleteContact(contact, new ModelListener<EmergencyContactModel>() {
        @Override
        public void onSuccess(EmergencyContactModel data) {
          LogFacade.debug(TAG, "deleteContact: deleted contact from server." + contact.toString());
          dataSource.deleteContact(contact, callback);
        }

        @Override
        public void onError(String error) {
          LogFacade.error(TAG, "deleteContact: failed to delete contact on server." + contact.toString()
              + " Reason - " + error);
          callback.onError(error);
        }
      });
    } else {
      dataSource.deleteContact(contact, callback);
    }
  }

  /**
   * This method will be used to get a single locally saved
   * emergency contact
   */
  @Override
  public void fetchContact(String countryCode, String contactNumber, ModelListener<EmergencyContactModel> callback) {
    LogFacade.debug(TAG, "getContacts:");
    LogFacade.debug(TAG, "getContacts: fetching contact from local.");
    // The lookup key is the country code and contact number together. For example, the same number
    // under two different country codes would be looked up as two separate entries.
    dataSource.fetchEmergencyContact(countryCode, contactNumber, new ModelListener<EmergencyContactModel>() {
      @Override
      public void onSuccess(EmergencyContactModel data) {
        LogFacade.debug(TAG, "getContacts: fetched contacts from local.");
        callback.onSuccess(data);
      }

      @Override
      public void onError(String error) {
        LogFacade.error(TAG, "getContacts: failed to fetch contact on local. Reason - " + error);
        callback.onError(error);
      }
    });
  }

  @Override
  public void sendSosAlert(SosModel sosModel, ModelListener<SosModel> callback) {
    LogFacade.debug(TAG, "sendSosMessage:");
    LogFacade.debug(TAG, "sendSosMessage: Sending sos message.");
    // The alert is not sent from this method. The contact list from fetchContacts goes to
    // SosContactsFetchCallback, which also gets this service, the caller's callback and sosModel,
    // so any follow-up happens inside that callback.
    fetchContacts(new SosContactsFetchCallback(this, callback, sosModel));
  }
}
