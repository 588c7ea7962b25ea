/*
 * Declares lookups of a consumer's addresses or of one address, plus clearing; all three are
 * abstract, for a subclass to supply.
 */
package alrelio.android.consumer.data.roomHelper;

import java.util.List;

import alrelio.android.consumer.data.models.ConsumerAddress;

public abstract class ConsumerAddressDao implements Daos.ConsumerAddressDao {

    public abstract List<ConsumerAddress> getAddresses(int consumerId);

    public abstract void deleteAll();

    public abstract ConsumerAddress getAddress(int addressId);

}
