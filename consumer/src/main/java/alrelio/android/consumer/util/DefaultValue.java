package alrelio.android.consumer.util;

/**
 * A value with a fallback: get() gives the value, or the default when the value is null.
 */
public final class DefaultValue<T> {

    private final T value;
    private final T defaultValue;

    private DefaultValue(T value, T defaultValue) {
        this.value = value;
        this.defaultValue = defaultValue;
    }

    public static <T> DefaultValue<T> of(T value, T defaultValue) {
        return new DefaultValue<>(value, defaultValue);
    }

    public T get() {
        return value != null ? value : defaultValue;
    }
}
