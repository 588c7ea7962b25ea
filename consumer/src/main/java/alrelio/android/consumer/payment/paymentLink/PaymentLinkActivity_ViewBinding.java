/*
 * Binds the layout's WebView to the activity's wvPayment field. The base binding first binds the
 * inherited views from the same root view.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds wvPayment from the layout. The single-argument constructor searches from the window's
 * decor view.
 */
public class PaymentLinkActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PaymentLinkActivity_ViewBinding(PaymentLinkActivity paymentLinkActivity) {
        this(paymentLinkActivity, paymentLinkActivity.getWindow().getDecorView());
    }

    public PaymentLinkActivity_ViewBinding(PaymentLinkActivity paymentLinkActivity, View view) {
        super(paymentLinkActivity, view);
        // findRequiredViewAsType throws if no view with this ID exists under the root or if it is
        // not a WebView, so the layout must contain a WebView with that ID.
        paymentLinkActivity.wvPayment = Utils.findRequiredViewAsType(view, ResourceIds.wvPayment, "field 'wvPayment'", WebView.class);
    }
}
