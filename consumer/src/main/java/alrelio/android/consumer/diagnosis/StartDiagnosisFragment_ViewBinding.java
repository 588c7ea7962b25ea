/*
 * Connects the fragment's recycler, header and Done button to the inflated view and sends
 * debounced Done clicks to done(). unbind clears these fields again.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class StartDiagnosisFragment_ViewBinding implements Unbinder {
    private StartDiagnosisFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View viewBtnDone;

    public StartDiagnosisFragment_ViewBinding(final StartDiagnosisFragment target, final View source) {
        super();
        this.target = target;
        // Each lookup is required, so a layout missing one of these ids fails here instead of
        // leaving the field null.
        target.rvDiagnosisCategory = Utils.findRequiredViewAsType(source, ResourceIds.rvDiagnosisCategory, "field 'rvDiagnosisCategory'", RecyclerView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvHeader, "field 'tvHeader'", TextView.class);
        View view = Utils.findRequiredView(source, ResourceIds.btnDone, "field 'btnDone' and method 'done'");
        viewBtnDone = view;
        target.btnDone = Utils.castView(view, ResourceIds.btnDone, "field 'btnDone'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.done();
            }
        });
    }

    /**
     * Clears the bound fields and the Done click listener.
     */
    public void unbind() {
        StartDiagnosisFragment target = this.target;
        // A second unbind call returns early because target has already been cleared.
        if (target == null) return;
        this.target = null;

        target.rvDiagnosisCategory = null;
        target.tvHeader = null;
        target.btnDone = null;

        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
    }
}
