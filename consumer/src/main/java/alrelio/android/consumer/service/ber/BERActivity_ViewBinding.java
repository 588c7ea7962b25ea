/*
 * Finds the container and option list in the activity's layout, assigns them to its fields, and
 * turns taps on the root layout into exitActivity calls. The one-argument constructor uses the
 * window's decor view as the search root.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class BERActivity_ViewBinding extends BaseActivity_ViewBinding {
public BERActivity_ViewBinding(BERActivity target) {
this(target, target.getWindow().getDecorView());
}

public BERActivity_ViewBinding(BERActivity target, View source) {
super(target, source);


		target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    
		target.rvBEROptions = Utils.findRequiredViewAsType(source, R.id.rvBEROptions, "field 'rvBEROptions'", RecyclerView.class);
    

		View view;
		view = Utils.findRequiredView(source, R.id.activity_ber, "method 'exitActivity'");
		// Debouncing ignores taps that follow too closely, so one burst of taps calls exitActivity
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
		
}
}
