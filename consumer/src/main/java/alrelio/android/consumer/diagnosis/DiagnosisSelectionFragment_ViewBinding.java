package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

/**
 * Wires the two tiles to setFullDiagnosis and setCustomDiagnosis, which set diagnosisType before
 * opening StartDiagnosisFragment. The target's fields are package-private so this class can assign
 * them.
 */
public class DiagnosisSelectionFragment_ViewBinding implements Unbinder {

    public DiagnosisSelectionFragment_ViewBinding(final DiagnosisSelectionFragment target, View source) {
        View view;
        view = c_2.a(source, ResourceIds.rlFullDiagnosis, "field 'rlFullDiagnosis' and method 'setFullDiagnosis'");
        target.rlFullDiagnosis = c_2.a(view, ResourceIds.rlFullDiagnosis, "field 'rlFullDiagnosis'", RelativeLayout.class);
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.setFullDiagnosis();
            }
        });
        view = c_2.a(source, ResourceIds.rlCustomDiagnosis, "field 'rlCustomDiagnosis' and method 'setCustomDiagnosis'");
        target.rlCustomDiagnosis = c_2.a(view, ResourceIds.rlCustomDiagnosis, "field 'rlCustomDiagnosis'", RelativeLayout.class);
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.setCustomDiagnosis();
            }
        });
        // These views have no click handler, so they are only looked up and assigned.
        target.rvDiagnosisHistory = c_2.c(source, ResourceIds.rvDiagnosisHistory, "field 'rvDiagnosisHistory'", RecyclerView.class);
        target.loader = c_2.c(source, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
        target.tvMsgDiagnosisHistory = c_2.c(source, ResourceIds.tvMsgDiagnosisHistory, "field 'tvMsgDiagnosisHistory'", TextView.class);
    }
}
