/*
 * Lets each list row pick its view type by calling the factory's matching overload.
 */
package alrelio.android.consumer.ownership.mydevices.adapters;

public interface DeviceItem {
    int type(DeviceViewHolderFactory viewHolderFactory);
}
