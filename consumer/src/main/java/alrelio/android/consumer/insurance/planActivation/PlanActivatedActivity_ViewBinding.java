/*
 * Binds the plan activation screen's views to the activity's fields by resource id and wires its
 * two buttons. Each lookup is a required one, so a layout without one of these ids fails during
 * binding rather than later. The back icon calls onBack and the next button calls dismissActivity,
 * both through debouncing listeners.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanActivatedActivity_ViewBinding extends BaseActivity_ViewBinding {

    public PlanActivatedActivity_ViewBinding(final PlanActivatedActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public PlanActivatedActivity_ViewBinding(final PlanActivatedActivity target, View source) {
        super(target, source);

        target.llProtectConfirmation = Utils.findRequiredViewAsType(source, R.id.llProtectConfirmation, "field 'llProtectConfirmation'", LinearLayout.class);
        target.tvProtectValidTill = Utils.findRequiredViewAsType(source, R.id.tvProtectValidTill, "field 'tvProtectValidTill'", TextView.class);
        target.llSecureConfirmation = Utils.findRequiredViewAsType(source, R.id.llSecureConfirmation, "field 'llSecureConfirmation'", LinearLayout.class);
        target.tvSecureValidTill = Utils.findRequiredViewAsType(source, R.id.tvSecureValidTill, "field 'tvSecureValidTill'", TextView.class);
        target.tvSecureActivation = Utils.findRequiredViewAsType(source, R.id.tvSecureActivation, "field 'tvSecureActivation'", TextView.class);
        target.tvProtectActivation = Utils.findRequiredViewAsType(source, R.id.tvProtectActivation, "field 'tvProtectActivation'", TextView.class);
        // The toolbar layout's id is R.id.toolbar, which differs from the field name rlToolbar.
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'rlToolbar'", RelativeLayout.class);
        View view;
        // ivBack is looked up as a plain View first so that the same reference can be cast into
        // the field and also get the click listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // The debouncing listener drops further taps until the current one has been handled, which
        // prevents onBack from being started twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
        // tvNext is bound the same way and triggers dismissActivity, the same button that reset
        // and refresh show and hide.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'dismissActivity'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissActivity();
            }
        });
        target.tvProtectHeader = Utils.findRequiredViewAsType(source, R.id.tvProtectHeader, "field 'tvProtectHeader'", TextView.class);
    }
}
