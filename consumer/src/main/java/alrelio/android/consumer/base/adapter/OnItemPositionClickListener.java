/*
 * Like the item click callback, but it also passes the item's position.
 */
package alrelio.android.consumer.base.adapter;

import android.view.View;

public interface OnItemPositionClickListener {
	void onItemClick(View view, Object item, int position);
}
