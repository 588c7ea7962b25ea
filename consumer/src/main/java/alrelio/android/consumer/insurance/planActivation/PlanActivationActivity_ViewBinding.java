package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.a.a_2;
import butterknife.a.c_2;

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
        super(target, source);

        View view;
        view = c_2.a(source, ResourceIds.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = c_2.a(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p) {
                target.dismissView();
            }
        });

        target.rvActivationPlans = c_2.c(source, ResourceIds.rvActivationPlans, "field 'rvActivationPlans'", RecyclerView.class);
        // Next calls goToPlansActivated directly, whatever number of plans has been activated.
        view = c_2.a(source, ResourceIds.btnNext, "field 'btnNext' and method 'goToPlansActivated'");
        target.btnNext = c_2.a(view, ResourceIds.btnNext, "field 'btnNext'", Button.class);
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p) {
                target.goToPlansActivated();
            }
        });

        target.rlToolbar = c_2.c(source, ResourceIds.toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.tvTitle = c_2.c(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = c_2.c(source, ResourceIds.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.llInstructions = c_2.c(source, ResourceIds.llInstructions, "field 'llInstructions'", LinearLayout.class);
        target.tvInstructions = c_2.c(source, ResourceIds.tvInstructions, "field 'tvInstructions'", TextView.class);
    }
}
