/*
 * Maps an item to its view type through a given delegate.
 */
package alrelio.android.consumer.home;

public interface ViewTypeVisitor {
    int type(HomeItemDelegate delegate);
}
