/*
 * Binds WriteIssueActivity's views: it finds the description field and the button under the given
 * root view, stores them on the activity and routes button clicks to addIssueDescription.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WriteIssueActivity_ViewBinding extends BaseActivity_ViewBinding {
    public WriteIssueActivity_ViewBinding(WriteIssueActivity target) {
        // The one-argument form uses the window's decor view as the root, so it must run after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public WriteIssueActivity_ViewBinding(final WriteIssueActivity target, View source) {
        super(target, source);

        View view;
        // A required lookup throws, naming the field, when the id is absent from the layout,
        // rather than leaving the field null.
        target.etIssueDescription = Utils.findRequiredViewAsType(source, ResourceIds.etIssueDescription, "field 'etIssueDescription'", EditText.class);
        view = Utils.findRequiredView(source, ResourceIds.btnAddIssuesDescription, "field 'btnAddIssuesDescription' and method 'addIssueDescription'");
        target.btnAddIssuesDescription = Utils.castView(view, ResourceIds.btnAddIssuesDescription, "field 'btnAddIssuesDescription'", Button.class);
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // addIssueDescription twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addIssueDescription();
            }
        });
    }
}
