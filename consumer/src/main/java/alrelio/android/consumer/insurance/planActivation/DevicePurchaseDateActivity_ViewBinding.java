/*
 * Connects the activity's view fields and its click and text handlers to views looked up by ID
 * under a root view. Each required lookup fails, quoting the field or method description, if the
 * view is missing or of the wrong type, so layout IDs and field names must stay in step. Taps on
 * Next, the back icon, the date row, the terms checkbox and the terms link go through debouncing
 * listeners to the matching activity methods. Edits to the invoice field go to
 * onTextChangedInSearch.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DevicePurchaseDateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The single watcher attached to the invoice field.
     */
    private TextWatcher textWatcher;

    /**
     * Uses the window's decor view as the root, so lookups search the whole window.
     */
    public DevicePurchaseDateActivity_ViewBinding(DevicePurchaseDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DevicePurchaseDateActivity_ViewBinding(
            final DevicePurchaseDateActivity target,
            View source) {
        // The base class binds its own views before this screen's fields are assigned.
        super(target, source);

        target.tvDevicePurchaseDate =
                Utils.findRequiredViewAsType(source, ResourceIds.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
        // One lookup serves both the field and its click handler, so the error text names both.
        View view =
                Utils.findRequiredView(source, ResourceIds.btnNext, "field 'btnNext' and method 'goToPlanActivation'");
        target.btnNext = Utils.castView(view, ResourceIds.btnNext, "field 'btnNext'", Button.class);
        // The debouncing listener drops further clicks until the next frame, so a double tap does
        // not start activation or navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToPlanActivation();
            }
        });
        target.tvSubTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.rlNext = Utils.findRequiredViewAsType(source, ResourceIds.rlNext, "field 'rlNext'", RelativeLayout.class);
        target.flLoader = Utils.findRequiredViewAsType(source, ResourceIds.flLoader, "field 'flLoader'", FrameLayout.class);
        // The layout's toolbar ID is bound to rlToolbar, the view applyToolbarStyle recolours.
        target.rlToolbar = Utils.findRequiredViewAsType(source, ResourceIds.toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'dismissView'");
        target.ivBack = Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismissView();
            }
        });
        target.tvBroughtFromStore = Utils.findRequiredViewAsType(source,
                ResourceIds.tvBroughtFromStore,
                "field 'tvBroughtFromStore'",
                TextView.class);
        target.tvBroughtFromStoreContain = Utils.findRequiredViewAsType(source,
                ResourceIds.tvBroughtFromStoreContain,
                "field 'tvBroughtFromStoreContain'",
                TextView.class);
        target.tvBroughtFromSeller = Utils.findRequiredViewAsType(source,
                ResourceIds.tvBroughtFromSeller,
                "field 'tvBroughtFromSeller'",
                TextView.class);
        target.tvBroughtFromOtherSeller = Utils.findRequiredViewAsType(source,
                ResourceIds.tvBroughtFromOtherSeller,
                "field 'tvBroughtFromOtherSeller'",
                TextView.class);
        target.tvFooter = Utils.findRequiredViewAsType(source, ResourceIds.tvFooter, "field 'tvFooter'", TextView.class);
        target.tvWhereToFindTitle = Utils.findRequiredViewAsType(source,
                ResourceIds.tvWhereToFindTitle,
                "field 'tvWhereToFindTitle'",
                TextView.class);
        target.llAmazon = Utils.findRequiredViewAsType(source, ResourceIds.llAmazon, "field 'llAmazon'", LinearLayout.class);
        target.llStore = Utils.findRequiredViewAsType(source, ResourceIds.llStore, "field 'llStore'", LinearLayout.class);
        target.llOtherSeller = Utils.findRequiredViewAsType(source,
                ResourceIds.llOtherSeller,
                "field 'llOtherSeller'",
                LinearLayout.class);
        // The invoice field is looked up once and used both as the field and as the target of the
        // text watcher.
        view = Utils.findRequiredView(source,
                ResourceIds.etDeviceInvoice,
                "field 'etDeviceInvoice' and method 'onTextChangedInSearch'");
        target.etDeviceInvoice =
                Utils.castView(view, ResourceIds.etDeviceInvoice, "field 'etDeviceInvoice'", EditText.class);
        // Only afterTextChanged does work, so the handler sees the final text once per edit,
        // including programmatic setText calls.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onTextChangedInSearch(editable);
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        target.llDeviceInvoiceValue = Utils.findRequiredViewAsType(source,
                ResourceIds.llDeviceInvoiceValue,
                "field 'llDeviceInvoiceValue'",
                LinearLayout.class);
        // Taps on the date row reach setDateOfPurchase, which ignores them once dateSelectable is
        // false.
        view = Utils.findRequiredView(source,
                ResourceIds.rlDevicePurchaseDate,
                "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
        target.rlDevicePurchaseDate =
                Utils.castView(view, ResourceIds.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setDateOfPurchase();
            }
        });
        // The terms checkbox and the terms link bind click handlers only and are not stored in
        // fields.
        view = Utils.findRequiredView(source, ResourceIds.cbTerms, "method 'changeToggle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeToggle(v);
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.tvTermsLink, "method 'openConditions'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openConditions();
            }
        });
    }
}
