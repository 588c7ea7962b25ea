/*
 * Binds MakePaymentActivity's view fields by finding each ID under the decor view, and wires the
 * Stripe pay button to saveCard. Each lookup is required: a missing view or one of the wrong type
 * throws an error naming the field. The one-argument constructor reads the activity window's decor
 * view, so it only finds the views after the content view has been set.
 */
package alrelio.android.consumer.payment.makePayment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class MakePaymentActivity_ViewBinding extends BaseActivity_ViewBinding {

    public MakePaymentActivity_ViewBinding(MakePaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MakePaymentActivity_ViewBinding(MakePaymentActivity target, View decorView) {
        super(target, decorView);

        target.wvPaynow = Utils.findRequiredViewAsType(decorView, ResourceIds.wvPaynow, "field 'wvPaynow'", WebView.class);
        target.rlPaymentStatus = Utils.findRequiredViewAsType(decorView, ResourceIds.rlPaymentStatus, "field 'rlPaymentStatus'", RelativeLayout.class);
        target.tvPaymentStatusMessage = Utils.findRequiredViewAsType(decorView, ResourceIds.tvPaymentStatusMessage, "field 'tvPaymentStatusMessage'", TextView.class);
        target.flLoader = Utils.findRequiredViewAsType(decorView, ResourceIds.flLoader, "field 'flLoader'", FrameLayout.class);
        target.rlCardDetails = Utils.findRequiredViewAsType(decorView, ResourceIds.rlCardDetails, "field 'rlCardDetails'", RelativeLayout.class);
        target.cwCardDetails = Utils.findRequiredViewAsType(decorView, ResourceIds.cwCardDetails, "field 'cwCardDetails'", CardInputWidget.class);

        View view;
        // One lookup supplies both the button field and the view that gets the click listener.
        view = Utils.findRequiredView(decorView, ResourceIds.btnMakeStripePayment, "field 'btnMakeStripePayment' and method 'saveCard'");
        target.btnMakeStripePayment = Utils.castView(view, ResourceIds.btnMakeStripePayment, "field 'btnMakeStripePayment'", Button.class);
        // The debouncing listener ignores repeat clicks that arrive before the first one has been
        // handled, so a quick double tap calls saveCard once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveCard(); }
        });

        target.tvAmount = Utils.findRequiredViewAsType(decorView, ResourceIds.tvAmount, "field 'tvAmount'", TextView.class);
    }
}
