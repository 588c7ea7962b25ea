/*
 * Callback interface reporting the index of a newly selected page.
 */
package alrelio.android.consumer.common.ImageUtility;

public interface PageSelectListener {
    void onPageSelected(int position);
}
