/*
 * Assigns the activity's view fields from the layout by id and wires three click handlers. The
 * warranty label and the drop-down icon both open the warranty sheet, and the back icon calls
 * finishActivity. The handlers are DebouncingOnClickListener instances, so they ignore rapid
 * repeat clicks. The required-view lookups fail with the given field description if an id is
 * missing from the layout.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceEstimatorActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Binds against the window's decor view, so any view in the activity's layout can be found.
     */
    public ServiceEstimatorActivity_ViewBinding(ServiceEstimatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceEstimatorActivity_ViewBinding(ServiceEstimatorActivity target, View source) {
        super(target, source);
        target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
        target.tvSelectIssues = Utils.findRequiredViewAsType(source, R.id.tvSelectIssues, "field 'tvSelectIssues'", TextView.class);
        target.llPriceEstimate = Utils.findRequiredViewAsType(source, R.id.llPriceEstimate, "field 'llPriceEstimate'", LinearLayout.class);
        target.tvPriceEstimate = Utils.findRequiredViewAsType(source, R.id.tvPriceEstimate, "field 'tvPriceEstimate'", TextView.class);
        View view;
        // One view is both stored as tvSpinnerWarranty and made clickable, so tapping the warranty
        // text opens the sheet.
        view = Utils.findRequiredView(source, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty' and method 'showWarrantySheet'");
        target.tvSpinnerWarranty = Utils.castView(view, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showWarrantySheet();
            }
        });
        target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
        View view1;
        // Taps go through finishActivity, which runs the activity's onBackPressed, so the estimate
        // is logged and the exit animation applied.
        view1 = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'finishActivity'");
        target.ivBack = Utils.castView(view1, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        View view2;
        // Bound only for its click; no field keeps this view.
        view2 = Utils.findRequiredView(source, R.id.ivDropDown, "method 'showWarrantySheet'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showWarrantySheet();
            }
        });

    }
}
