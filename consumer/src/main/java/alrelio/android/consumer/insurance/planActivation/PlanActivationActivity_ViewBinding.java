/*
 * Finds each view the activity needs under a root view, casts it to its field type and assigns it
 * to the activity's fields, then attaches click handlers to two of them. Each lookup throws with
 * its description text if the view is missing or has the wrong type, so the layout must contain
 * every listed id. The base binding runs first and with the same root.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the toolbar, list and instruction views. It also wires two clicks: back closes the screen,
 * and Next opens the activated-plans screen.
 */
public class PlanActivationActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Uses the window's decor view as the root for all view lookups.
     */
    public PlanActivationActivity_ViewBinding(PlanActivationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlanActivationActivity_ViewBinding(PlanActivationActivity target, View source) {
        // Binds the base activity's views first, so lookups below share the same root.
        super(target, source);

        View view;
        // One view reference serves both the field cast and the click listener, so both act on the
        // same widget.
        view = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
        // The debouncing listener ignores clicks that arrive while an earlier one is still
        // pending, so dismissView is not fired twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.dismissView();
            }
        });

        target.rvActivationPlans = Utils.findRequiredViewAsType(source, ResourceIds.rvActivationPlans, "field 'rvActivationPlans'", RecyclerView.class);
        // Next calls goToPlansActivated directly, whatever number of plans has been activated.
        view = Utils.findRequiredView(source, ResourceIds.btnNext, "field 'btnNext' and method 'goToPlansActivated'");
        target.btnNext = Utils.castView(view, ResourceIds.btnNext, "field 'btnNext'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.goToPlansActivated();
            }
        });

        // The field name and the resource id differ here; the toolbar id fills rlToolbar.
        target.rlToolbar = Utils.findRequiredViewAsType(source, ResourceIds.toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.llInstructions = Utils.findRequiredViewAsType(source, ResourceIds.llInstructions, "field 'llInstructions'", LinearLayout.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, ResourceIds.tvInstructions, "field 'tvInstructions'", TextView.class);
    }
}
