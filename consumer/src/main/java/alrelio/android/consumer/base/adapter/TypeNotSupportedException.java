package alrelio.android.consumer.base.adapter;

/**
 * Thrown by a view-type factory asked for a layout type it has no view for.
 */
public class TypeNotSupportedException extends RuntimeException {

    private TypeNotSupportedException(String message) {
        super(message);
    }

    public static TypeNotSupportedException create(String message) {
        return new TypeNotSupportedException(message);
    }
}
