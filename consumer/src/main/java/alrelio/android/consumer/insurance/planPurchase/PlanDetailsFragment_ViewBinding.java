/*
 * Connects the plan details fragment to its inflated layout. Each view is found by id under the
 * given source view and stored in a fragment field. Next, the terms box and the terms text get
 * click handlers that call back into the fragment. The terms box and terms text are never stored,
 * so they are reachable only through their listeners. Binding has to run before loadPlanDetails or
 * bindPlanGroup write to these fields.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrelio.android.consumer.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class PlanDetailsFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup throws if the layout lacks the id. Clicks go through debounced listeners, so
     * fast repeat taps on Next, the terms box or the terms link are dropped.
     */
    public PlanDetailsFragment_ViewBinding(final PlanDetailsFragment target, View source) {

        // The loader is kept so that refresh can show it and reset can hide it.
        target.avWebViewloader = Utils.findRequiredViewAsType(source, R.id.avWebViewloader, "field 'avWebViewloader'", AVLoadingIndicatorView.class);
        target.wvAbout = Utils.findRequiredViewAsType(source, R.id.wvAbout, "field 'wvAbout'", WebView.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.ivPlanImage = Utils.findRequiredViewAsType(source, R.id.ivPlanImage, "field 'ivPlanImage'", ImageView.class);
        // Next is found once as a plain View and stored as a Button. The click listener goes on
        // that same view, so the field and the clickable view are one object.
        View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNextClicked();
            }
        });
        target.rlNext = Utils.findRequiredViewAsType(source, R.id.rlNext, "field 'rlNext'", RelativeLayout.class);
        // The terms box is kept in no field. Only its clicks reach changeToggle.
        Utils.findRequiredView(source, R.id.cbTerms, "method 'changeToggle'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeToggle();
            }
        });
        Utils.findRequiredView(source, R.id.tvTerms, "method 'showTnC'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showTnC();
            }
        });
    }

    /**
     * Bound fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
