/*
 * Binds the views of the track-details screen into fields of a TrackDetailsActivity and routes
 * their clicks back to it, using ButterKnife. The two-argument constructor first lets
 * BaseActivity_ViewBinding bind the base fields. It then looks up each child of the given root by
 * its id from ResourceIds, checks the child's type, and stores it on the activity. Clickable rows
 * and buttons get a debouncing listener that calls the activity's shared onclick(View). The
 * download and email rows call downloadDocuments and showDescriptionBS directly. All lookups
 * happen inside this one constructor, so the activity's bound fields are usable only after it
 * returns.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TrackDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the required lookups below will throw.
     */
    public TrackDetailsActivity_ViewBinding(TrackDetailsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * The activity parameter is final because the anonymous listeners capture it. Each listener
     * keeps a reference to the activity for as long as its view holds that listener.
     */
    public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity activity, View view) {
        // Base-class fields are bound first, from the same root view.
        super(activity, view);
        // findRequiredViewAsType throws IllegalStateException if the id is not under the root or
        // the view is not of the given class. The quoted text names the field in that message.
        activity.loader = Utils.findRequiredViewAsType(view, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
        activity.llRequestDetails = Utils.findRequiredViewAsType(view, ResourceIds.llRequestDetails, "field 'llRequestDetails'", LinearLayout.class);
        activity.tvDeviceName = Utils.findRequiredViewAsType(view, ResourceIds.tvDeviceName, "field 'tvDeviceName'", TextView.class);
        activity.ivDeviceImage = Utils.findRequiredViewAsType(view, ResourceIds.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
        activity.tvReferenceID = Utils.findRequiredViewAsType(view, ResourceIds.tvReferenceID, "field 'tvReferenceID'", TextView.class);
        activity.tvDateOfDamageTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvDateOfDamageTitle, "field 'tvDateOfDamageTitle'", TextView.class);
        activity.tvDateOfDamage = Utils.findRequiredViewAsType(view, ResourceIds.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
        activity.llDateOfDamage = Utils.findRequiredViewAsType(view, ResourceIds.llDateOfDamage, "field 'llDateOfDamage'", LinearLayout.class);
        activity.tvTypeOfDamage = Utils.findRequiredViewAsType(view, ResourceIds.tvTypeOfDamage, "field 'tvTypeOfDamage'", TextView.class);
        activity.tvPlaceTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvPlaceTitle, "field 'tvPlaceTitle'", TextView.class);
        activity.tvPlaceOfDamage = Utils.findRequiredViewAsType(view, ResourceIds.tvPlaceOfDamage, "field 'tvPlaceOfDamage'", TextView.class);
        // Dividers are kept as plain View, so no type check is made for them.
        activity.vDivider6 = Utils.findRequiredView(view, ResourceIds.vDivider6, "field 'vDivider6'");
        activity.llRequestIssues = Utils.findRequiredViewAsType(view, ResourceIds.llRequestIssues, "field 'llRequestIssues'", LinearLayout.class);
        activity.tvIssuesTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvIssuesTitle, "field 'tvIssuesTitle'", TextView.class);
        activity.tvRequestIssues = Utils.findRequiredViewAsType(view, ResourceIds.tvRequestIssues, "field 'tvRequestIssues'", TextView.class);
        activity.llCustomIssues = Utils.findRequiredViewAsType(view, ResourceIds.llCustomIssues, "field 'llCustomIssues'", LinearLayout.class);
        activity.tvCustomIssueTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvCustomIssueTitle, "field 'tvCustomIssueTitle'", TextView.class);
        activity.llTypeOfDamage = Utils.findRequiredViewAsType(view, ResourceIds.llTypeOfDamage, "field 'llTypeOfDamage'", LinearLayout.class);
        // For clickable views the lookup and the cast are split. The untyped view2 is needed to
        // attach the listener, and castView then checks that it is a RelativeLayout before it is
        // stored in the field.
        View view2 = Utils.findRequiredView(view, ResourceIds.rlIssueVoice, "field 'rlIssueVoice' and method 'onclick'");
        activity.rlIssueVoice = Utils.castView(view2, ResourceIds.rlIssueVoice, "field 'rlIssueVoice'", RelativeLayout.class);
        // The debouncing listener drops a click that arrives while a previous click is still being
        // handled, so a quick double tap does not call onclick twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All clickable rows and buttons share onclick, which receives the clicked view,
                // so onclick must tell its callers apart from that view alone.
                activity.onclick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, ResourceIds.rlIssueImage, "field 'rlIssueImage' and method 'onclick'");
        activity.rlIssueImage = Utils.castView(view3, ResourceIds.rlIssueImage, "field 'rlIssueImage'", RelativeLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onclick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, ResourceIds.rlWriteIssue, "field 'rlWriteIssue' and method 'onclick'");
        activity.rlWriteIssue = Utils.castView(view4, ResourceIds.rlWriteIssue, "field 'rlWriteIssue'", RelativeLayout.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onclick(view);
            }
        });
        activity.llCreatedDate = Utils.findRequiredViewAsType(view, ResourceIds.llCreatedDate, "field 'llCreatedDate'", LinearLayout.class);
        activity.tvCreatedDate = Utils.findRequiredViewAsType(view, ResourceIds.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
        activity.llScheduleDate = Utils.findRequiredViewAsType(view, ResourceIds.llScheduleDate, "field 'llScheduleDate'", LinearLayout.class);
        activity.tvScheduleDate = Utils.findRequiredViewAsType(view, ResourceIds.tvScheduleDate, "field 'tvScheduleDate'", TextView.class);
        activity.vDivider8 = Utils.findRequiredView(view, ResourceIds.vDivider8, "field 'vDivider8'");
        activity.llRequestDocuments = Utils.findRequiredViewAsType(view, ResourceIds.llRequestDocuments, "field 'llRequestDocuments'", LinearLayout.class);
        // This binding sets no adapter or layout manager on the RecyclerView; it only stores the
        // reference.
        activity.rvRequestDocuments = Utils.findRequiredViewAsType(view, ResourceIds.rvRequestDocuments, "field 'rvRequestDocuments'", RecyclerView.class);
        activity.tvStatus = Utils.findRequiredViewAsType(view, ResourceIds.tvStatus, "field 'tvStatus'", TextView.class);
        activity.llStatus = Utils.findRequiredViewAsType(view, ResourceIds.llStatus, "field 'llStatus'", LinearLayout.class);
        // btnReschedule, btnCancel and btnInvoice reach the same onclick as the three issue rows,
        // six sources in all.
        View view5 = Utils.findRequiredView(view, ResourceIds.btnReschedule, "field 'btnReschedule' and method 'onclick'");
        activity.btnReschedule = Utils.castView(view5, ResourceIds.btnReschedule, "field 'btnReschedule'", Button.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onclick(view);
            }
        });
        View view6 = Utils.findRequiredView(view, ResourceIds.btnCancel, "field 'btnCancel' and method 'onclick'");
        activity.btnCancel = Utils.castView(view6, ResourceIds.btnCancel, "field 'btnCancel'", Button.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onclick(view);
            }
        });
        View view7 = Utils.findRequiredView(view, ResourceIds.btnInvoice, "field 'btnInvoice' and method 'onclick'");
        activity.btnInvoice = Utils.castView(view7, ResourceIds.btnInvoice, "field 'btnInvoice'", Button.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onclick(view);
            }
        });
        // llActions is bound as a field only; no listener is set on the container itself.
        activity.llActions = Utils.findRequiredViewAsType(view, ResourceIds.llActions, "field 'llActions'", LinearLayout.class);
        activity.vDivider7 = Utils.findRequiredView(view, ResourceIds.vDivider7, "field 'vDivider7'");
        // The logistics documents container and its text view are stored without any listener.
        activity.llLogisticsDocuments = Utils.findRequiredViewAsType(view, ResourceIds.llLogisticsDocuments, "field 'llLogisticsDocuments'", LinearLayout.class);
        activity.tvLogisticsDocuments = Utils.findRequiredViewAsType(view, ResourceIds.tvLogisticsDocuments, "field 'tvLogisticsDocuments'", TextView.class);
        activity.llPlaceOfDamage = Utils.findRequiredViewAsType(view, ResourceIds.llPlaceOfDamage, "field 'llPlaceOfDamage'", LinearLayout.class);
        activity.tvConsumerAddress = Utils.findRequiredViewAsType(view, ResourceIds.tvConsumerAddress, "field 'tvConsumerAddress'", TextView.class);
        activity.llConsumerAddress = Utils.findRequiredViewAsType(view, ResourceIds.llConsumerAddress, "field 'llConsumerAddress'", LinearLayout.class);
        activity.llDeliveryAddress = Utils.findRequiredViewAsType(view, ResourceIds.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
        activity.tvDeliveryAddress = Utils.findRequiredViewAsType(view, ResourceIds.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
        activity.tvDeliveryAddressType = Utils.findRequiredViewAsType(view, ResourceIds.tvDeliveryAddressType, "field 'tvDeliveryAddressType'", TextView.class);
        // Courier partner, amount and waybill rows are bound in a different order from their text
        // views. The order here does not matter because every lookup is independent of the others.
        activity.llCourierPartner = Utils.findRequiredViewAsType(view, ResourceIds.llCourierPartner, "field 'llCourierPartner'", LinearLayout.class);
        activity.llCourierAmount = Utils.findRequiredViewAsType(view, ResourceIds.llCourierAmount, "field 'llCourierAmount'", LinearLayout.class);
        activity.llWaybillNumber = Utils.findRequiredViewAsType(view, ResourceIds.llWaybillNumber, "field 'llWaybillNumber'", LinearLayout.class);
        activity.tvWaybillNumber = Utils.findRequiredViewAsType(view, ResourceIds.tvWaybillNumber, "field 'tvWaybillNumber'", TextView.class);
        activity.tvCourierAmount = Utils.findRequiredViewAsType(view, ResourceIds.tvCourierAmount, "field 'tvCourierAmount'", TextView.class);
        activity.tvCourierPartner = Utils.findRequiredViewAsType(view, ResourceIds.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);
        // The download row is looked up only to attach its listener and is not stored in a field.
        // The description names the method, so a missing view reports which handler lost its
        // target.
        Utils.findRequiredView(view, ResourceIds.rlDownloadDocuments, "method 'downloadDocuments'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.downloadDocuments();
            }
        });
        // This row's listener calls showDescriptionBS with no argument, unlike the rows routed to
        // onclick.
        Utils.findRequiredView(view, ResourceIds.rlEmailDocuments, "method 'showDescriptionBS'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.showDescriptionBS();
            }
        });
    }
}
