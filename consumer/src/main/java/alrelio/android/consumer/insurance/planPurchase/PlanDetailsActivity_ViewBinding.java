/*
 * Binds the activity's toolbar views. Each required view is looked up by id under the source view
 * and written directly into the activity's package-private fields. ivBack also gets a debouncing
 * click listener that calls dismissView. A missing or wrongly typed view fails here, and the error
 * carries the quoted field description.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrelio.android.consumer.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public PlanDetailsActivity_ViewBinding(PlanDetailsActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PlanDetailsActivity_ViewBinding(final PlanDetailsActivity target, View source) {
        // The base binding runs first, binding the inherited views before these.
        super(target, source);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissView();
            }
        });
        target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tvTitleToolbar, "field 'tvTitleToolbar'", TextView.class);
    }
}
