/*
 * Callback that reports which list position the user selected.
 */
package alrelio.android.consumer.diagnosis;

public interface ItemSelectionListener {
    void onSelected(int position);
}
