/*
 * Connects BoolField to its layout. Four views are looked up and assigned by resource id, and the
 * yes and no buttons also get click listeners that call yesButtonClicked and noButtonClicked. A
 * missing view, or one of the wrong type, makes the lookup throw while the field is being bound.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class BoolField_ViewBinding implements Unbinder {

    public BoolField_ViewBinding(BoolField target, View view) {
        target.tvTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(view, ResourceIds.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(view, ResourceIds.tvValue, "field 'tvValue'", TextView.class);
        target.llValueSelector = Utils.findRequiredViewAsType(view, ResourceIds.llValueSelector, "field 'llValueSelector'", LinearLayout.class);

        View btnYesView = Utils.findRequiredView(view, ResourceIds.btnYes, "field 'btnYes' and method 'yesButtonClicked'");
        target.btnYes = Utils.castView(btnYesView, ResourceIds.btnYes, "field 'btnYes'", TextView.class);
        // ButterKnife's debouncing listener ignores a click that comes before its re-enable step
        // has run on the main thread, so a quick double tap calls the handler once.
        btnYesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.yesButtonClicked();
            }
        });

        View btnNoView = Utils.findRequiredView(view, ResourceIds.btnNo, "field 'btnNo' and method 'noButtonClicked'");
        target.btnNo = Utils.castView(btnNoView, ResourceIds.btnNo, "field 'btnNo'", TextView.class);
        btnNoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noButtonClicked();
            }
        });

    }

    @Override
    public void unbind() {
    }
}
