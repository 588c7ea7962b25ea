/*
 * Model holding a device tag string and an int tag, usable as an item in both the home list and
 * the device list. Each type overload passes this object to the matching factory, which picks the
 * view type by the argument's static type.
 */
package alrelio.android.consumer.home.models;

import alrelio.android.consumer.home.HomeItemDelegate;
import alrelio.android.consumer.home.ViewTypeVisitor;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceViewHolderFactory;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceItem;

public class FixedProducts implements ViewTypeVisitor, DeviceItem {
    private String DeviceTag;
    private int Tag;

    /**
     * Leaves DeviceTag null and Tag 0 until the setters run.
     */
    public FixedProducts() {

    }

    public FixedProducts(String DeviceTag, int Tag) {
        this.DeviceTag = DeviceTag;
        this.Tag = Tag;
    }

    public String getDeviceTag() {
        return DeviceTag;
    }

    public int getTag() {
        return Tag;
    }

    public void setDeviceTag(String DeviceTag) {
        this.DeviceTag = DeviceTag;
    }

    public void setTag(int Tag) {
        this.Tag = Tag;
    }

    /**
     * Double dispatch: the overload chosen is the HomeItemDelegate one that takes FixedProducts.
     */
    @Override
    public int type(HomeItemDelegate factory) {
        return factory.getViewType(this);
    }

    @Override
    public int type(DeviceViewHolderFactory deviceViewHolderFactory) {
        return deviceViewHolderFactory.viewTypeFor(this);
    }
}
