/*
 * Declares EmergencyContactModel storage: list all, insert, delete one, and look up by contact
 * number plus country code.
 */
package com.zennolor.tracker.database.dao;

import com.zennolor.tracker.data.model.EmergencyContactModel;

import java.util.List;

public interface EmergencyContactDao {
    List<EmergencyContactModel> getAll();

    long insert(EmergencyContactModel contact);

    void delete(EmergencyContactModel contact);

    EmergencyContactModel findByNumberAndCountry(String contactNumber, String countryCode);

}
