/*
 * Connects InvoiceActivity's view fields and button clicks to the widgets in its layout using
 * ButterKnife's helpers. Each field is looked up by an ID from ResourceIds and cast to its
 * declared type; a missing view or a wrong type throws at bind time, and the quoted description
 * names the field. The pay, email, approve and reject buttons also get debounced click listeners
 * that call the matching activity method. The superclass binding runs first.
 */
package alrelio.android.consumer.payment.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups throw.
     */
    public InvoiceActivity_ViewBinding(final InvoiceActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }


    public InvoiceActivity_ViewBinding(final InvoiceActivity activity, View view) {
        // Runs the base binding first, so BaseActivity's fields are bound before any view of this
        // class.
        super(activity, view);
        activity.rlInvoice = Utils.findRequiredViewAsType(view, ResourceIds.rlInvoice, "field 'rlInvoice'", RelativeLayout.class);
        // The field is rcvInvoice but the ID is rvInvoiceBreakdown, so search by the ID when
        // changing the layout.
        activity.rcvInvoice = Utils.findRequiredViewAsType(view, ResourceIds.rvInvoiceBreakdown, "field 'rcvInvoice'", RecyclerView.class);
        activity.tvYouPay = Utils.findRequiredViewAsType(view, ResourceIds.tvYouPay, "field 'tvYouPay'", TextView.class);
        activity.tvYouPayAmount = Utils.findRequiredViewAsType(view, ResourceIds.tvYouPayAmount, "field 'tvYouPayAmount'", TextView.class);
        activity.tvDisclaimer1 = Utils.findRequiredViewAsType(view, ResourceIds.tvDisclaimer1, "field 'tvDisclaimer1'", TextView.class);
        activity.tvDisclaimer2 = Utils.findRequiredViewAsType(view, ResourceIds.tvDisclaimer2, "field 'tvDisclaimer2'", TextView.class);
        activity.llPayEmail = Utils.findRequiredViewAsType(view, ResourceIds.llPayEmail, "field 'llPayEmail'", LinearLayout.class);
        // For each clickable button, the view is found once, cast into its field, then given a
        // listener; view2 is reused for all four.
        View view2;
        // The description names both the field and the handler method, so a missing btnPay reports
        // both bindings that depend on it.
        view2 = Utils.findRequiredView(view, ResourceIds.btnPay, "field 'btnPay' and method 'showDisclaimerBottomSheet'");
        activity.btnPay = Utils.castView(view2, ResourceIds.btnPay, "field 'btnPay'", Button.class);
        // ButterKnife's debounce state is shared across its listeners, so a second tap in quick
        // succession, on this or another bound button, is dropped and showDisclaimerBottomSheet
        // runs once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.showDisclaimerBottomSheet();
            }
        });

        view2 = Utils.findRequiredView(view, ResourceIds.btnEmail, "field 'btnEmail' and method 'onSendEmailClicked'");
        activity.btnEmail = Utils.castView(view2, ResourceIds.btnEmail, "field 'btnEmail'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onSendEmailClicked();
            }
        });

        view2 = Utils.findRequiredView(view, ResourceIds.btnApprove, "field 'btnApprove' and method 'approveEstimation'");
        activity.btnApprove = Utils.castView(view2, ResourceIds.btnApprove, "field 'btnApprove'", Button.class);
        // Approve and Reject have separate handlers, and neither passes the clicked View to the
        // activity.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.approveEstimation();
            }
        });

        view2 = Utils.findRequiredView(view, ResourceIds.btnReject, "field 'btnReject' and method 'rejectEstimation'");
        activity.btnReject = Utils.castView(view2, ResourceIds.btnReject, "field 'btnReject'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.rejectEstimation();
            }
        });
        // Plain container lookups come after the buttons; their order does not matter, since each
        // lookup is independent.
        activity.llLoading = Utils.findRequiredViewAsType(view, ResourceIds.llLoading, "field 'llLoading'", LinearLayout.class);
        activity.llApproveReject = Utils.findRequiredViewAsType(view, ResourceIds.llApproveReject, "field 'llApproveReject'", LinearLayout.class);
        activity.llAmountTag = Utils.findRequiredViewAsType(view, ResourceIds.llAmountTag, "field 'llAmountTag'", LinearLayout.class);
    }
}
