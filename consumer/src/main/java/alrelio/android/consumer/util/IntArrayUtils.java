/*
 * Linear scan reporting whether an int array holds a given value.
 */
package alrelio.android.consumer.util;

public class IntArrayUtils {
    public static boolean contains(int[] array, int value) {
        for (int v : array)
            if (v == value) return true;
        return false;
    }
}
