/*
 * Declares a single method that yields an int type from an ItemFactory.
 */
package alrelio.android.consumer.service.services.factory;

public interface TypeResolver {
    int type(ItemFactory factory);
}
