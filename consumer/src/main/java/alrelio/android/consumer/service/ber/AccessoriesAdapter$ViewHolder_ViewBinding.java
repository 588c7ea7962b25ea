/*
 * Binds the accessories row's title TextView onto the holder's package-visible field, and fails
 * fast when the inflated row lacks that id; unbinding releases nothing here.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.TextView;

import alrelio.android.consumer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccessoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
public AccessoriesAdapter$ViewHolder_ViewBinding(AccessoriesAdapter.ViewHolder target, View source) {


		target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    
}

@Override
public void unbind() {
}
}
