/*
 * Binds the warranty registration screen's views to fields of WarrantyRegistrationActivity and
 * wires four click handlers, after the base class binding has run. Each lookup uses
 * findRequiredView or findRequiredViewAsType, so a missing id or a view of the wrong class fails
 * during construction, with the quoted field or method description in the message. Clicks go
 * through DebouncingOnClickListener, which drops rapid repeated taps before the target method is
 * called.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WarrantyRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
    public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target) {
        // The one-argument form searches the activity window's decor view, so the content view
        // must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target, View source) {
        super(target, source);
        target.etFancyName = Utils.findRequiredViewAsType(source, ResourceIds.etFancyName, "field 'etFancyName'", EditText.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, ResourceIds.etMobileNumber, "field 'etMobileNumber'", EditText.class);
        target.rlFancyEmail = Utils.findRequiredViewAsType(source, ResourceIds.rlFancyEmail, "field 'rlFancyEmail'", RelativeLayout.class);
        target.etFancyEmail = Utils.findRequiredViewAsType(source, ResourceIds.etFancyEmail, "field 'etFancyEmail'", EditText.class);
        // btnNext is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and given the listener.
        View btnNextView = Utils.findRequiredView(source, ResourceIds.btnNext, "field 'btnNext' and method 'clickedNext'");
        target.btnNext = Utils.castView(btnNextView, ResourceIds.btnNext, "field 'btnNext'", TextView.class);
        btnNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickedNext();
            }
        });
        target.tvTermsTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTermsTitle, "field 'tvTermsTitle'", TextView.class);
        target.llTermsAndPrivacyPolicy = Utils.findRequiredViewAsType(source, ResourceIds.llTermsAndPrivacyPolicy, "field 'llTermsAndPrivacyPolicy'", LinearLayout.class);
        // Like btnNext, the ask-me-later view is looked up once and used both for its field and
        // for the listener that calls closeApplication.
        View tvAskMeLaterView = Utils.findRequiredView(source, ResourceIds.tvAskMeLater, "field 'tvAskMeLater' and method 'closeApplication'");
        target.tvAskMeLater = Utils.castView(tvAskMeLaterView, ResourceIds.tvAskMeLater, "field 'tvAskMeLater'", TextView.class);
        tvAskMeLaterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeApplication();
            }
        });
        target.llButton = Utils.findRequiredViewAsType(source, ResourceIds.llButton, "field 'llButton'", LinearLayout.class);
        // The terms and privacy views are not kept in fields; only their click listeners are set.
        Utils.findRequiredView(source, ResourceIds.tvTermsConditions, "method 'clickedTermsAndConditions'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickedTermsAndConditions();
            }
        });
        Utils.findRequiredView(source, ResourceIds.tvPrivacyPolicy, "method 'clickedPrivacyPolicy'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickedPrivacyPolicy();
            }
        });
    }
}
