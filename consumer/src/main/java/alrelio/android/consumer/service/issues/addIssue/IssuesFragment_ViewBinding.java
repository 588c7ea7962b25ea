/*
 * Connects IssuesFragment to its inflated layout. The constructor assigns each view field from the
 * given root and attaches debounced click listeners that call addIssues, writeIssue,
 * uploadIssueImage and speakIssue, and unbind later nulls those fields. The constructor must run
 * before the fragment reads any of these fields, and unbind may run only once per binding.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fragment's package-visible view fields by id and wires the click handlers. Field names
 * must stay in step with IssuesFragment.
 */
public class IssuesFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind knows which fragment to clear; null marks the bindings as released.
     */
    private IssuesFragment target;

    /**
     * Each required lookup throws if its id is absent from the inflated layout, so a removed or
     * renamed view fails at bind time instead of surfacing later as a null field; the quoted
     * description appears only in that error.
     */
    public IssuesFragment_ViewBinding(IssuesFragment issuesFragment, View view) {
        this.target = issuesFragment;
        issuesFragment.rvIssues = Utils.findRequiredViewAsType(view, ResourceIds.rvIssues, "field 'rvIssues'", RecyclerView.class);
        issuesFragment.ivWriteIssueDone = Utils.findRequiredViewAsType(view, ResourceIds.ivWriteIssueDone, "field 'ivWriteIssueDone'", ImageView.class);
        issuesFragment.ivIssueVoiceDone = Utils.findRequiredViewAsType(view, ResourceIds.ivIssueVoiceDone, "field 'ivIssueVoiceDone'", ImageView.class);
        issuesFragment.ivIssueImageDone = Utils.findRequiredViewAsType(view, ResourceIds.ivIssueImageDone, "field 'ivIssueImageDone'", ImageView.class);
        // The add button is looked up once, then used both as the bound field and as the click
        // target for addIssues.
        View addIssuesView = Utils.findRequiredView(view, ResourceIds.btnAddIssues, "field 'btnAddIssues' and method 'addIssues'");
        // castView also checks the type, so a view with this id that is not a Button fails here.
        issuesFragment.btnAddIssues = Utils.castView(addIssuesView, ResourceIds.btnAddIssues, "field 'btnAddIssues'", Button.class);
        // A debouncing listener, so a quick double tap does not start two submissions or two
        // navigations.
        addIssuesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                issuesFragment.addIssues();
            }
        });
        // rlLoader and rlIssues are toggled by reset and refresh, and llCustomIssues and tvHeader
        // by updateHeaderForBrand, so they must be bound before those methods run.
        issuesFragment.rlLoader = Utils.findRequiredViewAsType(view, ResourceIds.rlLoader, "field 'rlLoader'", RelativeLayout.class);
        issuesFragment.rlIssues = Utils.findRequiredViewAsType(view, ResourceIds.rlIssues, "field 'rlIssues'", RelativeLayout.class);
        issuesFragment.llCustomIssues = Utils.findRequiredViewAsType(view, ResourceIds.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
        issuesFragment.tvHeader = Utils.findRequiredViewAsType(view, ResourceIds.tvHeader, "field 'tvHeader'", TextView.class);
        // The write, image and voice rows open their screens with request codes 50, 52 and 51.
        Utils.findRequiredView(view, ResourceIds.rlWriteIssue, "method 'writeIssue'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                issuesFragment.writeIssue();
            }
        });
        Utils.findRequiredView(view, ResourceIds.rlAddIssueImage, "method 'uploadIssueImage'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                issuesFragment.uploadIssueImage();
            }
        });
        Utils.findRequiredView(view, ResourceIds.rlAddIssueVoice, "method 'speakIssue'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                issuesFragment.speakIssue();
            }
        });
    }

    @Override
    public void unbind() {
        IssuesFragment target = this.target;
        // A second unbind throws instead of doing nothing, and target is cleared first so any
        // later call reaches this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Only the fields are nulled; the click listeners set in the constructor stay on their
        // views.
        target.rvIssues = null;
        target.ivWriteIssueDone = null;
        target.ivIssueVoiceDone = null;
        target.ivIssueImageDone = null;
        target.btnAddIssues = null;
        target.rlLoader = null;
        target.rlIssues = null;
        target.llCustomIssues = null;
        target.tvHeader = null;
    }
}
