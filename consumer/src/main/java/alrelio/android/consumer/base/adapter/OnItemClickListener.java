/*
 * Callback for a tap on a list item, given its view and item.
 */
package alrelio.android.consumer.base.adapter;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View view, Object item);
}
