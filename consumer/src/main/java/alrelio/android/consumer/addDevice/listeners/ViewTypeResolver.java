/*
 * Lets an item pick its view type by asking a ViewHolderFactory.
 */
package alrelio.android.consumer.addDevice.listeners;

public interface ViewTypeResolver {
    int type(ViewHolderFactory factory);
}
