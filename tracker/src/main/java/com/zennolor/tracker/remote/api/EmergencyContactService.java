/*
 * Declares the emergency-contact operations, each handing its result to a ModelListener rather
 * than returning it.
 */
package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SosModel;
import com.zennolor.tracker.callback2.ModelListener;

import java.util.List;

public interface EmergencyContactService {
    /**
     * Needs both a tracker id and an imei to identify the contact.
     */
    void fetchContact(String trackerId, String imei, ModelListener<EmergencyContactModel> listener);

    /**
     * Add and delete both take the remote flag, so callers pass it on either path.
     */
    void deleteContact(EmergencyContactModel contactModel, boolean remote, ModelListener<EmergencyContactModel> listener);

    void fetchContacts(ModelListener<List<EmergencyContactModel>> listener);

    /**
     * The listener receives a SosModel, the same type that is sent.
     */
    void sendSosAlert(SosModel sosModel, ModelListener<SosModel> listener);

    void addContact(EmergencyContactModel contactModel, boolean remote, ModelListener<EmergencyContactModel> listener);
}
