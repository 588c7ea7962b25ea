package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.a.a_2;
import butterknife.a.c_2;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Assigns views by resource id into DiagnosisResultActivity's package-private fields, which is why
 * those fields are not private.
 */
public class DiagnosisResultActivity_ViewBinding extends BaseActivity_ViewBinding {

    public DiagnosisResultActivity_ViewBinding(DiagnosisResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiagnosisResultActivity_ViewBinding(final DiagnosisResultActivity target, View source) {
        super(target, source);

        target.rvDiagnosisGroupResult = c_2.c(source, ResourceIds.rvDiagnosisGroupResult, "field 'rvDiagnosisGroupResult'", RecyclerView.class);
        target.rlActionButtons = c_2.c(source, ResourceIds.rlActionButtons, "field 'rlActionButtons'", RelativeLayout.class);
        View view;
        // The same looked-up view gets both the field and the click listener. So btnLeft always
        // calls onClickLeft and btnRight always calls onClickRight.
        view = c_2.a(source, ResourceIds.btnLeft, "field 'btnLeft' and method 'onClickLeft'");
        target.btnLeft = c_2.a(view, ResourceIds.btnLeft, "field 'btnLeft'", Button.class);
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClickLeft();
            }
        });
        view = c_2.a(source, ResourceIds.btnRight, "field 'btnRight' and method 'onClickRight'");
        target.btnRight = c_2.a(view, ResourceIds.btnRight, "field 'btnRight'", Button.class);
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onClickRight();
            }
        });
    }
}
