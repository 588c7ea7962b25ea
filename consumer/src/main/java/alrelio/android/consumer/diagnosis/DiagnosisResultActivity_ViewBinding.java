/*
 * Looks up the result screen's list, action-button container and both buttons in a view tree and
 * stores them on the activity, after the base binding has run with the same target and source. The
 * buttons' debounced clicks then go to the activity's click methods. Every lookup is required, so
 * the layout must already be set when this runs.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Assigns views by resource id into DiagnosisResultActivity's package-private fields, which is why
 * those fields are not private.
 */
public class DiagnosisResultActivity_ViewBinding extends BaseActivity_ViewBinding {

    public DiagnosisResultActivity_ViewBinding(DiagnosisResultActivity target) {
        // The window's decor view is the source, so the views are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public DiagnosisResultActivity_ViewBinding(final DiagnosisResultActivity target, View source) {
        super(target, source);

        // Throws IllegalStateException naming the field if the id is absent or the view has
        // another type. The quoted string only feeds that message.
        target.rvDiagnosisGroupResult = Utils.findRequiredViewAsType(source, ResourceIds.rvDiagnosisGroupResult, "field 'rvDiagnosisGroupResult'", RecyclerView.class);
        target.rlActionButtons = Utils.findRequiredViewAsType(source, ResourceIds.rlActionButtons, "field 'rlActionButtons'", RelativeLayout.class);
        View view;
        // The same looked-up view gets both the field and the click listener. So btnLeft always
        // calls onClickLeft and btnRight always calls onClickRight.
        view = Utils.findRequiredView(source, ResourceIds.btnLeft, "field 'btnLeft' and method 'onClickLeft'");
        target.btnLeft = Utils.castView(view, ResourceIds.btnLeft, "field 'btnLeft'", Button.class);
        // Debouncing drops a quick second tap, so one press cannot open Home twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeft();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.btnRight, "field 'btnRight' and method 'onClickRight'");
        target.btnRight = Utils.castView(view, ResourceIds.btnRight, "field 'btnRight'", Button.class);
        // onClickRight goes through runIfOnline, so a press while offline opens no link.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRight();
            }
        });
    }
}
