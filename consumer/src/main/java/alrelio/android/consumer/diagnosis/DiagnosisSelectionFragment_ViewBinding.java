/*
 * Binds the selection fragment's two tiles, history list, loader and message view from its
 * inflated view, and wires the tiles' debounced clicks. It keeps the two tile views so that unbind
 * can detach their listeners later. unbind reverses the whole binding: it clears target first,
 * nulls the fragment's view fields, then removes the listeners. Each lookup is required, so a
 * missing id fails at construction.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

/**
 * Wires the two tiles to setFullDiagnosis and setCustomDiagnosis, which set diagnosisType before
 * opening StartDiagnosisFragment. The target's fields are package-private so this class can assign
 * them.
 */
public class DiagnosisSelectionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses its null as the already-cleared
     * marker.
     */
    private DiagnosisSelectionFragment target;

    /**
     * Held only so unbind can remove its click listener.
     */
    private View fullDiagnosisView;

    private View customDiagnosisView;

    public DiagnosisSelectionFragment_ViewBinding(final DiagnosisSelectionFragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, ResourceIds.rlFullDiagnosis, "field 'rlFullDiagnosis' and method 'setFullDiagnosis'");
        target.rlFullDiagnosis = Utils.castView(view, ResourceIds.rlFullDiagnosis, "field 'rlFullDiagnosis'", RelativeLayout.class);
        fullDiagnosisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sets diagnosisType to 1 before StartDiagnosisFragment is added.
                target.setFullDiagnosis();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.rlCustomDiagnosis, "field 'rlCustomDiagnosis' and method 'setCustomDiagnosis'");
        target.rlCustomDiagnosis = Utils.castView(view, ResourceIds.rlCustomDiagnosis, "field 'rlCustomDiagnosis'", RelativeLayout.class);
        customDiagnosisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sets diagnosisType to 2 before StartDiagnosisFragment is added.
                target.setCustomDiagnosis();
            }
        });
        // These views have no click handler, so they are only looked up and assigned.
        target.rvDiagnosisHistory = Utils.findRequiredViewAsType(source, ResourceIds.rvDiagnosisHistory, "field 'rvDiagnosisHistory'", RecyclerView.class);
        target.loader = Utils.findRequiredViewAsType(source, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
        target.tvMsgDiagnosisHistory = Utils.findRequiredViewAsType(source, ResourceIds.tvMsgDiagnosisHistory, "field 'tvMsgDiagnosisHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        DiagnosisSelectionFragment target = this.target;
        // The check and the clearing of target come first, so a second call fails here instead of
        // reaching the already-null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields stay null until a new binding assigns them.
        target.rlFullDiagnosis = null;
        target.rlCustomDiagnosis = null;
        target.rvDiagnosisHistory = null;
        target.loader = null;
        target.tvMsgDiagnosisHistory = null;

        // Removing the listeners stops the old views from holding lambdas that refer to the
        // fragment.
        fullDiagnosisView.setOnClickListener(null);
        fullDiagnosisView = null;
        customDiagnosisView.setOnClickListener(null);
        customDiagnosisView = null;
    }
}
