/*
 * Items report their view type through the given ViewTypeFactory.
 */
package alrelio.android.consumer.faqs.types;

public interface ListItem {
    int type(ViewTypeFactory factory);
}
