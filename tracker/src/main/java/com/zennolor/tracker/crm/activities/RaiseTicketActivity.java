/*
 * Collects a service-ticket form across three ViewPager pages and submits it. onCreate reads the
 * intent extras, builds the loading overlay and binds the views, then attaches the pager and click
 * listeners. It fills the shared RaiseTicketModel with product details, either from a TrackerModel
 * extra or, when that extra is absent, from a tracker observed by its asu number. Page changes
 * make a fragment save its fields and refresh which navigation buttons are shown. Finish sends the
 * model through CrmTicketGatewayImpl behind the overlay, and the success dialog closes the screen
 * with RESULT_OK.
 */
package com.zennolor.tracker.crm.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.raiseticket.fragment.ProductDetailFragment;
import com.zennolor.tracker.raiseticket.fragment.UserAddressFragment;
import com.zennolor.tracker.raiseticket.fragment.UserDetailFragment;
import com.zennolor.tracker.feature.gateway.impl.CrmTicketGatewayImpl;
import com.zennolor.tracker.raiseticket.pager.RaiseTicketPagerAdapter;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.SnackbarHelper;

import java.util.Locale;

public class RaiseTicketActivity extends BaseTrackerActivity implements
     UserDetailFragment.UserDetailListener, UserAddressFragment.AddressListener, ProductDetailFragment.ProductDetailListener {

    private static final String TAG = RaiseTicketActivity.class.getSimpleName();
    private String asuNumber, defectCode, symptomCode;
    private Button nextButton, previousButton, finishButton;
    private ViewPager viewPager;
    private RaiseTicketPagerAdapter pagerAdapter;
    private TextView titleText;
    private ImageView backButton;
    private TrackerModel tracker;
    private TrackerService trackerService;
    private CrmTicketGatewayImpl ticketService;
    private LoadingOverlay loadingDialog;
    /**
     * One instance is created at field initialisation. It is handed to the pager adapter in
     * setupPager, filled by fillTicket, and sent by raiseTicket.
     */
    private RaiseTicketModel ticketModel = new RaiseTicketModel();

     /**
      * One listener serves all four controls by comparing view ids. The fields it reads are bound
      * in showSosNotification, which onCreate runs before setClickListeners attaches this
      * listener.
      */
     View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == nextButton.getId()) {
                showNextScreen(viewPager, pagerAdapter);
            }
            else if (v.getId() == previousButton.getId()) {
                showPreviousScreen(viewPager, pagerAdapter);
            }
            else if (v.getId() == finishButton.getId()) {
                LogFacade.debug(TAG, "Raise Ticket - " + ticketModel.toString());
                raiseTicket();
            }
            else if (v.getId() == backButton.getId()) {
                onBackPress();
            }
        }
    };

    /**
     * Closing is refused while the overlay is visible, so a back press during raiseTicket cannot
     * finish the activity before a callback hides the overlay.
     */
    private void onBackPress() {

        /**
         * Using "isShowing" to check whether loader is visible on screen or not.
         * The screen is closed only while no loader is shown.
         */
        if (!loadingDialog.isShowing())
            finish();
    }

    /**
     * Reports RESULT_OK to the caller and closes; both outcomes of the success dialog lead here.
     */
    private void openSosDisableScreen() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Creates the ticket gateway and the loading overlay and binds every view field. It must run
     * before setupPager, setClickListeners and any click, because each of them reads these fields.
     */
    private void showSosNotification() {

        ticketService = new CrmTicketGatewayImpl();

            // Initialize the loading dialog
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(this.getResources().getString(R.string.loading));
        builder.setTextColor(R.color.light_black);
        builder.setProgressColor(R.color.orange_color);
        loadingDialog = builder.build();

        titleText = findViewById(R.id.wifi_list_textView_title);
        nextButton = findViewById(R.id.raise_ticket_button_next);
        previousButton = findViewById(R.id.raise_ticket_button_previous);
        finishButton = findViewById(R.id.raise_ticket_button_finish);
        viewPager = findViewById(R.id.raise_ticket_viewpager);
        backButton = findViewById(R.id.wifi_list_imageView_back);

    }

    /**
     * The adapter receives the shared ticketModel. updateNavButtons and the fragment saves are
     * called only from pageChangeListener, so removing that listener stops both.
     */
    private void setupPager() {
        pagerAdapter = new RaiseTicketPagerAdapter(ticketModel, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
         viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Asks the address fragment to save its input; a null adapter or a null fragment is logged and
     * nothing else happens.
     */
    private void readUserAddress() {

        if (pagerAdapter == null) {
            LogFacade.error(TAG, "readUserAddress : pager adapter is null");
            return;
        }

        UserAddressFragment addressFragment = pagerAdapter.getAddressFragment();

        if (addressFragment == null) {
            LogFacade.error(TAG, "readUserAddress: User address fragment is null");
            return;
        }

        addressFragment.saveAddress();
    }

    /**
     * Uses the same null guards as readUserAddress, then asks the user-detail fragment to save its
     * fields; nothing is returned to the caller.
     */
    private void validateUserDetail() {

        if (pagerAdapter == null) {
            LogFacade.error(TAG, "isValidUserDetail : pager adapter is null");
            return;
        }

        UserDetailFragment userDetailFragment = pagerAdapter.getUserDetailFragment();

        if (userDetailFragment == null) {
            LogFacade.error(TAG, "isValidUserDetail : User detail fragment is null");
            return;
        }

        userDetailFragment.saveFields();
    }
    ViewPager.OnPageChangeListener pageChangeListener =  new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            Log.e(TAG, "onPageScrolled: Position - " + position +
                    "; positionOffset - " + positionOffset + "; positionOffsetPixels - " + positionOffsetPixels);

            // The pixel offset is 0 when a page rests fully in place, so the buttons are
            // recomputed as a scroll settles rather than on every frame in between.
            if (positionOffsetPixels == 0) {
                updateNavButtons(viewPager, pagerAdapter);
            }
        }

        @Override
        public void onPageSelected(int position) {
            Log.e(TAG, "onPageSelected: Position - " + position);

            // Delegates to the private onPageSelected, which decides from the new position which
            // fragment saves its fields.
            RaiseTicketActivity.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.e(TAG, "onPageScrollStateChanged: state - " + state);
        }
    };

    private void setClickListeners() {
        finishButton.setOnClickListener(clickListener);
        previousButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    private void setTitleText() {
        titleText.setText(R.string.raise_ticket);
    }

    /**
     * The overlay is shown first so that onBackPress refuses to close the screen until one of the
     * callbacks hides it.
     */
    private void raiseTicket() {

        loadingDialog.show();

        ticketService.raiseTicket(ticketModel, new ModelListener<RaiseTicketModel>() {

            @Override
            public void onSuccess(RaiseTicketModel data) {

                loadingDialog.hide();
                LogFacade.error(TAG, "RaiseTicket: Suceesfully Raise ticket.");

                // The ASC job id from the returned model is shown in a dialog; the screen closes
                // only after that dialog reports back.
                showTicketRaised(data.getASCJobId());
            }

            @Override
            public void onError(String error) {

                loadingDialog.hide();
                LogFacade.error(TAG, "RaiseTicket: Cannot Raise ticket. Reason - " + error);

                // backButton serves only as the anchor view for the snackbar carrying the error
                // text.
                SnackbarHelper.getInstance().showMessage(backButton, error);
            }
        });
    }

    /**
     * An invalid address step moves the pager back one page so the user can correct the input;
     * onUserDetailInvalid does the same.
     */
    @Override
    public void onAddressInvalid() {
        showPreviousScreen(viewPager, pagerAdapter);
    }

    @Override
    public void onUserDetailInvalid() {
        showPreviousScreen(viewPager, pagerAdapter);
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    public void onBackPressed() {
        onBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_ticket);

        asuNumber = getIntent().getStringExtra("asu");
        defectCode= getIntent().getStringExtra("dc");
        symptomCode= getIntent().getStringExtra("dc");
        // Null when the caller passed no tracker extra, which selects the lookup by asu number
        // below.
        tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
        trackerService = new TrackerServiceImpl();

        showSosNotification();
        setTitleText();
        setupPager();
        setClickListeners();

        // Without a passed model, the tracker is looked up by asu number and observed with this
        // activity as the lifecycle owner. fillTicket runs on each non-null emission, and a null
        // model is only logged.
        if (tracker == null) {

            trackerService.observeTracker(asuNumber).observe(this, model -> {

                if (model == null) {
                    LogFacade.error(TAG, "getTracker: Tracker is null");
                    return;
                }

                fillTicket(model);
            });
        }
        else
            fillTicket(tracker);
    }

    /**
     * Upper-cases with Locale.ENGLISH so the match does not depend on the device locale. "W01"
     * selects one model-number string and any other name selects the other, each with all
     * whitespace stripped; for example "w01" becomes "W01" and takes the first branch.
     */
    private String mapModelNumber(String modelName) {

        String shortModelName = modelName.toUpperCase(Locale.ENGLISH);

        switch (shortModelName){

            case  "W01":
                return getString(R.string.aboutSeekit_value_modelNo_edge).replaceAll("\\s+", "");

            default :
                 return getString(R.string.aboutSeekit_value_modelNo_loop).replaceAll("\\s+", "");
        }
    }

    /**
     * Formats the ticket id into the dialog_ticket_id template; either dialog outcome ends in
     * openSosDisableScreen.
     */
    private void showTicketRaised(String ticketId) {

        String ascJobId = String.format(Locale.getDefault(),
                getApplicationContext().getString(R.string.dialog_ticket_id), ticketId);
        String message =  getString(R.string.ticket_raised_successful_message);
        DialogManager.getInstance().showTitledInfoDialog(this, message, ascJobId, new ModelListener<String>() {

            @Override
            public void onSuccess(String data) {
                openSosDisableScreen();
            }

            @Override
            public void onError(String error) {
                 openSosDisableScreen();
            }
        });
    }

    /**
     * Overwrites the product fields and the defect and symptom codes of the shared model; it may
     * run more than once when the tracker is observed.
     */
    private void fillTicket(TrackerModel model) {

        ticketModel.setProductModelNo(mapModelNumber(model.getModelNumber()));
        ticketModel.setSerialNo(model.getSerialNumber());
        ticketModel.setUUID(model.getUUID());
        ticketModel.setDefectCode(defectCode);
        ticketModel.setSymptomCode(symptomCode);

    }

    /**
     * Steps back one page with animation; on the first page it only logs and returns.
     */
    private void showPreviousScreen(ViewPager viewPager, PagerAdapter adapter ) {
        if (adapter == null) {
            LogFacade.error(TAG, "showNextScreen: ViewPager adapter is null");
            return;
        }

        int currentPosition = viewPager.getCurrentItem();

        if (viewPager.getCurrentItem() == 0) {
            LogFacade.debug(TAG, "showNextScreen: already showing first screen");
            return;
        }
        int nextPosition = currentPosition - 1;
        LogFacade.debug(TAG, "showNextScreen: Showing next item - " + nextPosition);
        viewPager.setCurrentItem(nextPosition, true);
    }

    private void onPageSelected(int position) {

        // Positions are shifted by one: page 1 holds the user details, page 2 the address
        --position;

        // Worked cases: selecting page 1 decrements to 0 and saves user details; page 2 becomes 1
        // and saves the address; page 0 becomes -1 and is only logged.
        if (position == 0) {
            validateUserDetail();

        }
        else if (position == 1) {
            readUserAddress();
        }
        else {
            LogFacade.error(TAG, "readValues: Invalid position - " + position);
        }
    }

    /**
     * Hides all three buttons, then shows the set for the current page: page 0 shows Next, page 1
     * shows Next and Previous, page 2 shows Previous and Finish. Any other position leaves all
     * three hidden.
     */
    private void updateNavButtons(ViewPager viewPager, PagerAdapter adapter) {
        if (adapter == null) {
            LogFacade.error(TAG, "showNextScreen: ViewPager adapter is null");
            return;
        }

        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        finishButton.setVisibility(View.INVISIBLE);

        int position = viewPager.getCurrentItem();

        switch (position) {

            case 0:
                nextButton.setVisibility(View.VISIBLE);

                break;
            case 1:
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);

                break;

            case 2:
                previousButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * Advances one page with animation after the adapter null check.
     */
    private void showNextScreen(ViewPager viewPager, PagerAdapter adapter) {
        if (adapter == null) {
            LogFacade.error(TAG, "showNextScreen: ViewPager adapter is null");
            return;
        }

        int currentPosition = viewPager.getCurrentItem();

        if (viewPager.getCurrentItem() == adapter.getCount()) {
            LogFacade.debug(TAG, "showNextScreen: already showing last screen");
            return;
        }
        int nextPosition = currentPosition + 1;

        LogFacade.debug(TAG, "showNextScreen: Showing next item - " + nextPosition);

        viewPager.setCurrentItem(nextPosition, true);
    }
}
