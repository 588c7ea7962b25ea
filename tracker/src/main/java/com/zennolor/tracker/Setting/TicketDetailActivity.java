/*
 * Shows one raised ticket read from the launching Intent: its job id, UUID, creation time, issue,
 * status and remark, plus the type of the matching tracker. onCreate creates the tracker service,
 * starts looking up the tracker by the ticket UUID, and binds the views. Both outcomes of the
 * lookup end in bindTicket, with a null tracker on error. The back button finishes the activity.
 */
package com.zennolor.tracker.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.log.LogFacade;

/* Shows the details of a raised ticket. */

public class TicketDetailActivity extends BaseTrackerActivity implements View.OnClickListener {
    private static final String TAG8 = TicketDetailActivity.class.getSimpleName();

    private TextView ticketIdView, productTypeView, productUuidView, createdOnView, issueView, statusView, remarkView;
    private TrackerService trackerRepository;
    private ImageView backButton;

    /**
     * Nothing happens on this screen when the BLE service connects or disconnects.
     */
    @Override
    protected void onBleServiceConnected() {
    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tickets_detail_layout);

        // showSosNotification only creates trackerRepository, and it must run before
        // openSosDisableScreen, which uses it for the lookup.
        showSosNotification();
        openSosDisableScreen();
        initViews();
    }

    /* Finds the text views and the back button. */
    private void initViews() {
        ticketIdView = findViewById(R.id.ticket_detail_textView_ticket_id);
        productTypeView = findViewById(R.id.ticket_detail_textView_product_type);
        productUuidView = findViewById(R.id.ticket_detail_textView_product_uuid);
        createdOnView = findViewById(R.id.ticket_detail_textView_created_on);
        issueView = findViewById(R.id.ticket_detail_textView_issue);
        statusView = findViewById(R.id.ticket_detail_textView_current_status);
        remarkView = findViewById(R.id.ticket_detail_textView_remark);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    /* Reads the ticket passed as ModelRaisedTicket and loads its tracker. */
    private void openSosDisableScreen() {
        // The ticket must be present under this key, because loadTrackerForTicket calls getUUID on
        // it directly.
        final RaiseTicketModel ticket = getIntent().getParcelableExtra("ModelRaisedTicket");
        loadTrackerForTicket(ticket);
    }

    /* Instantiate the Service of TrackerServiceImpl class*/
    private void showSosNotification() {
        trackerRepository = new TrackerServiceImpl();
    }

    /*  Working when user click on back button .  */
    @Override
    public void onClick(View v) {
        if (v.getId() == backButton.getId()) {
            finish();
        }
    }

    /*  Load the tracker object from local database of ticket UUID */
    private void loadTrackerForTicket(final RaiseTicketModel ticket) {
        trackerRepository.fetchTrackerInfo(ticket.getUUID(), new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel tracker) {
                bindTicket(ticket, tracker);
            }

            @Override
            public void onError(String reason) {
                LogFacade.debug(TAG8, "getTrackerFromUuid: Error in getting tracker from local db. Reason- " + reason);
                // The ticket is still bound without a tracker, so its fields show and the product
                // type falls back to the beacon string.
                bindTicket(ticket, null);
            }
        });
    }

    /*
    * 1. show the Ticket Detail values in the respective component.
     * */
    private void bindTicket(RaiseTicketModel ticket, TrackerModel tracker) {
        ticketIdView.setText(ticket.getJobId());
        productTypeView.setText(getTrackerTypeName(tracker)); // Get Type of Tracker.
        productUuidView.setText(ticket.getUUID());
        try {
            // createdOn is parsed as an ISO date and reformatted for display. Any failure only
            // prints the stack trace and leaves this view unchanged; the remaining fields are
            // still set.
            createdOnView.setText(DateUtils.getInstance().formatDisplayDateTime(DateUtils.getInstance().parseIsoDate(ticket.getCreatedOn())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        issueView.setText(getIssueText(ticket.getDefectCode()));   // Get the String (current Issues on Tracker).
        statusView.setText(ticket.getLastStatus());
        remarkView.setText(ticket.getRemark());
    }

    /*  working to get the ID as a String to distinguish the 3 types of Trackers and set accordingly.*/
    private String getTrackerTypeName(TrackerModel tracker) {
        // Beacon is the result for a null tracker, a null type or any code other than 00, 01 and
        // 02; for example, 02 gives seekit_loop, while 03 stays beacon.
        String resultType = getResources().getString(R.string.text_beacon);
        if (tracker == null) {
            LogFacade.debug(TAG8, "getTrackerTypeById: Tracker from local is null");
        } else {
            String trackerType = tracker.getTrackerType();
            if (trackerType != null && trackerType.equals("01")) {
                resultType = getResources().getString(R.string.seekit_edge);
            } else if (trackerType != null && trackerType.equals("02")) {
                resultType = getResources().getString(R.string.seekit_loop);
            } else if (trackerType != null && trackerType.equals("00")) {
                resultType = getResources().getString(R.string.other);
            }
        }
        return resultType;
    }

    /* Returns the issue text for a defect code. */
    private String getIssueText(String defectCode) {
        // A null code and a code DiagnosticIssue.fromCode does not recognise both give an empty
        // string, so the issue view is blanked rather than left unset.
        if (defectCode == null) {
            LogFacade.error(TAG8, "getIssue: Defect code is null.");
            return "";
        }

        DiagnosticIssue diagnosticIssue = DiagnosticIssue.fromCode(defectCode);
        if (diagnosticIssue == null) {
            LogFacade.error(TAG8, "getIssue: No question found for defect code - " + defectCode);
            return "";
        }

        return diagnosticIssue.getMessage(this);
    }
}
