/*
 * Merges an incoming Consumer with the stored record that has the same consumerID before writing
 * it. findById decides the path: a null result sends the object to insert, and a found record
 * sends it to update. Before the update, each field the incoming object leaves null, or zipcode
 * left at 0, is filled from the stored record.
 */
package alrelio.android.consumer.data.roomHelper;

import alrelio.android.consumer.data.models.Consumer;

public abstract class ConsumerDao implements Daos.ConsumerDao {

  // Updates an existing record, keeping its stored values for fields missing in the new one; inserts otherwise.
  public void upsert(Consumer consumer) {
    final Consumer existingRecord = findById(consumer.getConsumerID());
    if (existingRecord != null) {
      // The incoming object is changed in place, so after this method returns the caller's
      // instance holds the merged values.
      if (consumer.getRegisteredFrom() == null) {
        consumer.setRegisteredFrom(existingRecord.getRegisteredFrom());
      }
      if (consumer.getFirstRegisteredFrom() == null) {
        consumer.setFirstRegisteredFrom(existingRecord.getFirstRegisteredFrom());
      }
      if (consumer.getAlternateMobileNo() == null) {
        consumer.setAlternateMobileNo(existingRecord.getAlternateMobileNo());
      }
      if (consumer.getBirthDate() == null) {
        consumer.setBirthDate(existingRecord.getBirthDate());
      }
      if (consumer.getEmailID() == null) {
        consumer.setEmailID(existingRecord.getEmailID());
      }
      if (consumer.getName() == null) {
        consumer.setName(existingRecord.getName());
      }
      if (consumer.getMobileNo() == null) {
        consumer.setMobileNo(existingRecord.getMobileNo());
      }
      if (consumer.getProfileImage() == null) {
        consumer.setProfileImage(existingRecord.getProfileImage());
      }
      // Zero counts as absent for zipcode: an incoming 0 with a stored 400001 writes 400001, so
      // upsert cannot set zipcode to 0 on an existing row.
      if (consumer.getZipcode() == 0) {
        consumer.setZipcode(existingRecord.getZipcode());
      }
      if (consumer.getAccessToken() == null) {
        consumer.setAccessToken(existingRecord.getAccessToken());
      }
      update(consumer);
    } else {
      insert(consumer);
    }
  }

  /**
   * A null return means no stored row, which upsert treats as the signal to insert.
   */
  public abstract Consumer findById(int consumerID);

  public abstract void deleteAll();

}
