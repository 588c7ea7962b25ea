/*
 * Looks up the six views of an option row and assigns them to the holder's fields.
 * findRequiredView throws when an id is absent, so a layout missing any of them fails when the row
 * is created. Unbinding leaves the fields set.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BERAdapter$ViewHolder_ViewBinding implements Unbinder {
public BERAdapter$ViewHolder_ViewBinding(BERAdapter.ViewHolder target, View source) {


		// Several field names differ from their ids; for example, tvBEROptionTitle reads
		// R.id.tvOptionTitle, so renaming must change both.
		target.tvBEROptionTitle = Utils.findRequiredViewAsType(source, R.id.tvOptionTitle, "field 'tvBEROptionTitle'", TextView.class);
    
		target.tvBEROptionDescription = Utils.findRequiredViewAsType(source, R.id.tvOptionDescription, "field 'tvBEROptionDescription'", TextView.class);
    
		target.rvOptionLists = Utils.findRequiredViewAsType(source, R.id.rvOptionLists, "field 'rvOptionLists'", RecyclerView.class);
    
		target.rlBEROption = Utils.findRequiredViewAsType(source, R.id.rlOption, "field 'rlBEROption'", RelativeLayout.class);
    
		target.divider = Utils.findRequiredView(source, R.id.vBEROptionDivider, "field 'divider'");
    
		target.ivProceedOption = Utils.findRequiredViewAsType(source, R.id.ivProceedOption, "field 'ivProceedOption'", ImageView.class);
    
}

@Override
public void unbind() {
}
}
