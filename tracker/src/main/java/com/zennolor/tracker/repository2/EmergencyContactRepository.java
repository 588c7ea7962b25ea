/*
 * Declares SOS sending and emergency contact operations, each answering through a ModelListener
 * instead of a return value. addContact, deleteContact, remoteAddContact and remoteDeleteContact
 * share one shape: they take a contact and answer with a contact.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SosModel;

import java.util.List;

public interface EmergencyContactRepository {

    void sendSos(SosModel sosModel, ModelListener<SosModel> callback);

    /**
     * One contact is looked up by both an SOS id and a tracker id together.
     */
    void fetchEmergencyContact(String sosId, String trackerId, ModelListener<EmergencyContactModel> callback);

    /**
     * Takes no filter; the whole contact list comes back through the listener.
     */
    void listEmergencyContacts(ModelListener<List<EmergencyContactModel>> callback);

    void remoteDeleteContact(EmergencyContactModel emergencyContactModel, ModelListener<EmergencyContactModel> callback);

    void addContact(EmergencyContactModel emergencyContactModel, ModelListener<EmergencyContactModel> callback);

    void deleteContact(EmergencyContactModel emergencyContactModel, ModelListener<EmergencyContactModel> callback);

    void remoteAddContact(EmergencyContactModel emergencyContactModel, ModelListener<EmergencyContactModel> callback);

}
