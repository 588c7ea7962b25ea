package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.data.model.SosModel;
import com.zennolor.tracker.callback2.ModelListener;

import java.util.List;

/**
 * Emergency contact and SOS operations; every result is delivered through the listener.
 */
public interface EmergencyContactService {
    void fetchContact(String trackerId, String imei, ModelListener<EmergencyContactModel> listener);

    /**
     * Save and update both take the sosRequest flag, so callers pass it on either path.
     */
    void saveContact(EmergencyContactModel contactModel, boolean sosRequest, ModelListener<EmergencyContactModel> listener);

    void fetchContacts(ModelListener<List<EmergencyContactModel>> listener);

    void sendSosAlert(SosModel sosModel, ModelListener<SosModel> listener);

    void updateContact(EmergencyContactModel contactModel, boolean sosRequest, ModelListener<EmergencyContactModel> listener);
}
