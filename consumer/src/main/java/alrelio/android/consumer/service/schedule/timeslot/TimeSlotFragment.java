/*
 * Lets a user pick a date and a time slot for a service request, then either submits a reschedule,
 * pickup or change-location request or stores the choice and moves on to the next screen. In
 * onViewCreated it reads the argument bundle, sets the title and button text, and picks a slot
 * source: the drop-off center's working hours, or the presenter loading reschedule dates or time
 * slots. The presenter reports back through showScheduleDates and onSlotsLoaded, which fill two
 * three-column grids and show or hide the schedule button. The same argument bundle is changed in
 * place and passed to each following fragment, and updateScreen touches btnSchedule, so view
 * fields must be bound before readArguments runs.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.addDevice.presenter.SerialIMEIFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.schedule.TimeSlot;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.adapter.ScheduleDateAdapter;
import alrelio.android.consumer.service.schedule.timeslot.adapter.TimeSlotAdapter;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class TimeSlotFragment extends BaseFragment implements TimeSlotView {
    /**
     * Filled by bindComponent through injector.inject(this); it loads slots, submits requests and
     * is disposed in onDestroyView.
     */
    @Inject
    TimeSlotPresenter presenter;
    /**
     * These view fields are package-private so TimeSlotFragment_ViewBinding can assign them on
     * bind and null them on unbind.
     */
    TextView tvServiceCenterDisclaimer;
    RecyclerView rvDateSelect;
    RecyclerView rvSlotSelect;
    Button btnSchedule;
    RelativeLayout rlLoader;
    TextView tvSingleTime;
    TextView tvPreferredTime;

    /**
     * Both adapters stay null until data arrives; schedule() and updateScheduleButton check for
     * null before using them.
     */
    private ScheduleDateAdapter dateSelectAdapter;
    private TimeSlotAdapter slotAdapter;
    /**
     * The pattern includes milliseconds and an RFC 822 zone offset, and Locale.ENGLISH keeps
     * digits and symbols independent of the device language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
    /**
     * Cached dates: fetchTimeSlots and fetchScheduleDates reuse a non-empty list instead of asking
     * the presenter again.
     */
    private ArrayList<ScheduleDate> scheduleDates;
    /**
     * This is the bundle returned by getArguments(); later steps add or replace entries in it and
     * hand it to the next fragment.
     */
    private Bundle arguments;
    private ConsumerServiceRequest consumerServiceRequest;
    /**
     * schedule() tests these in a fixed order: reschedule first, then pickup, then change of
     * location, and only when all are false does it use the plain schedule flow.
     */
    private boolean isReschedulable = false, isSchedulePickup = false, isChangeServiceLocation = false;
    private ConsumerProduct consumerProduct;
    private PickupInstructions pickupInstructions;
    /**
     * Taken from the service request; it selects the title, how schedule data is fetched, the
     * single-slot text and the next screen.
     */
    private int serviceTypeId = 0;
    /**
     * Used as the slot source for types 17 and 23 and required by the change-location request.
     */
    private ServiceCenter dropOffCenter;

    /**
     * Stores the bundle as fragment arguments so it is available again through getArguments() when
     * readArguments runs.
     */
    public static TimeSlotFragment newInstance(Bundle arguments) {
        TimeSlotFragment fragment = new TimeSlotFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Missing keys give null parcelables and false flags; updateScreen runs only when a
     * ConsumerServiceRequest is present, so without one no title, button text, listener or data
     * load happens.
     */
    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            consumerProduct = arguments.getParcelable("ConsumerProduct");
            consumerServiceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
            isReschedulable = arguments.getBoolean("isReschedulable", false);
            isSchedulePickup = arguments.getBoolean("isSchedulePickup", false);
            isChangeServiceLocation = arguments.getBoolean("isChangeServiceLocation", false);
            dropOffCenter = arguments.getParcelable("DropOffCenter");
            if (consumerServiceRequest != null) {
                // serviceTypeId must be set before updateScreen, because the title, the branch in
                // updateScreen and later navigation all switch on it.
                serviceTypeId = consumerServiceRequest.getServiceTypeID();
                updateScreen();
            }
        }
    }

    /**
     * Update the screen with relevant texts and titles
     */
    public void updateScreen() {
        // Sets the title and the product listener first, then chooses the data source; the
        // reschedule flag decides both the button label and which presenter call is made.
        setToolbarTitle();
        registerProductListener();
        btnSchedule.setText(getString(isReschedulable ? R.string.serv_reschedule : R.string.serv_schedule));
        // Types 23 and 17 go through setupSchedule, which can use the drop-off center's own
        // working hours; every other type asks the presenter for reschedule dates or time slots.
        if (serviceTypeId == 23 || serviceTypeId == 17)
            setupSchedule();
        else if (isReschedulable)
            fetchScheduleDates();
        else
            fetchTimeSlots();
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    private void registerProductListener() {
        // Subscribes with this fragment as the owner key so that a product verified on a later
        // screen replaces the one held here.
        RxEventBus.subscribe("productVerified", this, this::onProductVerified);
    }

    /**
     * Payloads that are not a ConsumerProduct are ignored; a matching one updates both the field
     * and the bundle, so fragments opened later from this bundle see the verified product.
     */
    private void onProductVerified(Object object) throws Exception {
        if (object instanceof ConsumerProduct) {
            Logger.i(((ConsumerProduct) object).getConsumerProductName());
            consumerProduct = (ConsumerProduct) object;
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", consumerProduct);
        }
    }

    private void registerSlotListener() {
        // The slot listener is set on every new adapter, because setupSlotAdapter replaces the
        // adapter each time slots load.
        slotAdapter.setOnSlotClickListener(this::onSlotSelected);
    }

    /**
     * Runs on btnSchedule clicks through the view binding; it needs both adapters, and the button
     * is only visible once a selected slot is active.
     */
    public void schedule() {
        if (dateSelectAdapter != null && slotAdapter != null) {
            Logger.d("clicked next");
            TimeSlot selectedSlot = slotAdapter.getSelectedSlot();
            String timeFrom = selectedSlot.getStartTimeVal();
            String timeTo = selectedSlot.getEndTimeVal();
            // Formats the selected date as a full timestamp, then DateUtils.combineDateAndTime
            // merges it with the slot's start value into the single date-time string that every
            // request type sends.
            String dateTime = DateUtils.combineDateAndTime(String.valueOf(dateFormat.format(
                    dateSelectAdapter.getSelectedDate().getDate())), timeFrom, baseContext);
            if (isReschedulable) {
                requestReschedule(timeFrom, timeTo, dateTime);
            } else if (isSchedulePickup)
                requestSchedulePickup(timeFrom, timeTo, dateTime);
            else if (isChangeServiceLocation) {
                requestChangeServiceLocation(timeFrom, timeTo, dateTime);
            } else {
                sendScheduleRequest(timeFrom, timeTo, dateTime);
            }
        } else {
            Logger.d("dateSelectAdapter && slotAdapter null");
        }
    }

    /**
     * Copies the request and consumer IDs plus the chosen times into a RescheduleRequest; without
     * a drop-off center it shows a generic error toast and sends nothing.
     */
    private void requestChangeServiceLocation(String timeFrom, String timeTo, String dateTime) {
        Logger.d("change service location request called");
        RescheduleRequest request = new RescheduleRequest();
        request.setConsumerServiceRequestId(consumerServiceRequest.getConsumerServiceRequestID());
        request.setConsumerID(consumerServiceRequest.getConsumerID());
        request.setScheduledDateTime(dateTime);
        request.setScheduledFromTime(timeFrom);
        request.setScheduledToTime(timeTo);
        if (dropOffCenter != null) {
            request.setDropOffCenter(dropOffCenter);
            presenter.requestChangeServiceLocations(request);
        } else {
            setStatus(getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * Builds the same fields as the change-location request but with no center; the presenter
     * reports the outcome back through showMessage.
     */
    private void requestSchedulePickup(String timeFrom, String timeTo, String dateTime) {
        Logger.d("schedule pickup request called");
        RescheduleRequest request = new RescheduleRequest();
        request.setConsumerServiceRequestId(consumerServiceRequest.getConsumerServiceRequestID());
        request.setConsumerID(consumerServiceRequest.getConsumerID());
        request.setScheduledDateTime(dateTime);
        request.setScheduledFromTime(timeFrom);
        request.setScheduledToTime(timeTo);
        presenter.requestSchedulePickup(request);
    }

    /**
     * Makes no network call: it writes the choice into the service request and forwards it. The
     * type is "Now" when the chosen date is today by the device clock and "Later" otherwise.
     */
    private void sendScheduleRequest(String timeFrom, String timeTo, String dateTime) {
        Logger.d("Schedule request called");
        boolean isToday = android.text.format.DateUtils.isToday(dateSelectAdapter.getSelectedDate().getDate().getTime());
        consumerServiceRequest.setServiceRequestType(isToday ? "Now" : "Later");
        consumerServiceRequest.setScheduledDateTime(dateTime);
        consumerServiceRequest.setScheduledFromTime(timeFrom);
        consumerServiceRequest.setScheduledToTime(timeTo);
        // The request is put back under the same key so the next fragment reads the updated
        // request from the bundle.
        arguments.remove("ConsumerServiceRequest");
        arguments.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        // Positions are tracked 1-based, so choosing the second date and the first slot reports 2
        // and 1.
        presenter.trackScheduleChoice(dateTime, timeFrom + " - " + timeTo,
                dateSelectAdapter.getSelectedPosition() + 1, slotAdapter.getSelectedPosition() + 1);
        navigateNext();
    }

    private void updateScheduleButton() {
        // The button shows only when an adapter exists and its selected slot is active; a missing
        // adapter or an inactive slot hides it.
        if (slotAdapter != null && slotAdapter.getSelectedSlot().isActive()) {
            btnSchedule.setVisibility(View.VISIBLE);
        } else {
            btnSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Types 1, 9 and 11 get pickup titles; 2, 12 and 13 get appointment titles; 3, 5, 6, 7 and 25
     * get request titles; 17 and 23 use the pickup title when isSchedulePickup is set; any other
     * type gets an empty title.
     */
    private void setToolbarTitle() {
        String title;
        switch (serviceTypeId) {
            case 1:
                title = getString(isReschedulable ? R.string.serv_reschedule_pickup : R.string.serv_schedule_pickup);
                break;
            case 2:
                title = getString(isReschedulable ? R.string.serv_reschedule_request : R.string.serv_set_appointment);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                title = getString(isReschedulable ?  R.string.serv_reschedule_request : R.string.serv_schedule_request);
                break;
            case 9:
                title = getString(isReschedulable ? R.string.serv_reschedule_pickup : R.string.serv_schedule_pickup);
                break;
            case 11:
                title = getString(isReschedulable ? R.string.serv_reschedule_pickup : R.string.serv_schedule_pickup);
                break;
            case 12:
                title = getString(isReschedulable ? R.string.serv_reschedule_request : R.string.serv_set_appointment);
                break;
            case 13:
                title = getString(isReschedulable ? R.string.serv_reschedule_request : R.string.serv_set_appointment);
                break;
            case 17:
                title = isSchedulePickup ? getString(R.string.serv_schedule_pickup) :
                        getString(isReschedulable ? R.string.serv_reschedule_request : R.string.serv_set_appointment);
                break;
            case 23:
                title = isSchedulePickup ? getString(R.string.serv_schedule_pickup) :
                        getString(isReschedulable ? R.string.serv_reschedule_request : R.string.serv_set_appointment);
                break;
            case 25:
                title = getString(isReschedulable ?  R.string.serv_reschedule_request : R.string.serv_schedule_request);
                break;
            default:
                title = "";
                break;
        }
        this.setupToolbar(title, R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
    }

    /**
     * Types 5, 6, 7 and 12 go straight to confirmation; 2 and 3 set IsSetResult and go through the
     * issue check; 1, 11, 17, 23 and 25 check the product first.
     */
    private void navigateNext() {
        Logger.d("Service Type Id : " + serviceTypeId);
        switch (serviceTypeId) {
            case 1:
                proceedAfterProductCheck();
                break;
            case 2:
                arguments.putBoolean("IsSetResult", true);
                proceedAfterIssueCheck();
                break;
            case 3:
                arguments.putBoolean("IsSetResult", true);
                proceedAfterIssueCheck();
                break;
            case 5:
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                break;
            case 6:
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                break;
            case 7:
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                break;
            case 11:
                proceedAfterProductCheck();
                break;
            case 12:
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                break;
            case 17:
                // Check if the product has Unique ID and navigate towards Scan Unique ID Screen
                proceedAfterProductCheck();
                break;
            case 23:
                proceedAfterProductCheck();
                break;
            case 25:
                proceedAfterProductCheck();
                break;
        }
    }


    /**
     * With a null product this only logs. A product without a valid unique ID is sent to the
     * serial/IMEI screen; types 11 and 23 go to pickup instructions when any valid ones exist for
     * the type, else to confirmation; other types set IsSetResult and fall through to the issue
     * check.
     */
    private void proceedAfterProductCheck() {
        if (consumerProduct != null) {
            if (!consumerProduct.hasValidUniqueID()) {
                FragmentNavigator.addFragment(this, SerialIMEIFragment.newInstance(9, arguments), true);
            } else {
                if (consumerServiceRequest.getServiceTypeID() == 11 || consumerServiceRequest.getServiceTypeID() == 23) {
                    // Move to Pickup Instructions screen when valid instructions exist
                    if (pickupInstructions != null && !pickupInstructions.getValidInstructions(consumerServiceRequest.getServiceTypeID()).isEmpty()) {
                        FragmentNavigator.addFragment(this, PickupInstructionsFragment.newInstance(arguments), true);
                    } else {
                        FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                    }
                } else {
                    arguments.putBoolean("IsSetResult", true);
                    proceedAfterIssueCheck();
                }
            }
        } else {
            Logger.d("Consumer Product bull");
        }
    }

    /**
     * Issue codes fall back to an empty array. With at least one code the flow goes to pickup
     * instructions or confirmation, the same test as for types 11 and 23; with none it goes to the
     * issues screen.
     */
    private void proceedAfterIssueCheck() {
        String[] externalIssueCodes = DefaultValue.of(consumerServiceRequest.getExternalIssueCodes(), new String[0]).get();
        if (externalIssueCodes.length > 0) {
            // validate pickup instructions of service request
            if (pickupInstructions != null && !pickupInstructions.getValidInstructions(consumerServiceRequest.getServiceTypeID()).isEmpty()) {
                FragmentNavigator.addFragment(this, PickupInstructionsFragment.newInstance(arguments), true);
            } else {
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
            }
        } else {
            // issues are not present
            FragmentNavigator.addFragment(this, IssuesFragment.newInstance(arguments), true);
        }
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        // Injection fills presenter; until it runs, presenter is null, which onDestroyView allows
        // for.
        injector.inject(this);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before injection; the presenter is disposed
        // before the base class tears the view down.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_choose_service_timeslot, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts on every view creation; when scheduleDates still holds data from an
        // earlier view, the fetch methods redraw from it instead of reloading.
        readArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name sent for analytics depends only on whether this is a reschedule.
        tracker.pushScreenView(isReschedulable ? "Reschedule" : "Choose Schedule", "");
    }

    @Override
    public void setStatus(String message, boolean isError) {
        // Shows every status as a short toast; isError only affects its style through showToast.
        this.showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {
        // Only the reschedule, pickup and change-location flows show presenter messages; the plain
        // schedule flow ignores them. The snackbar's OK action passes the outcome to
        // handleDialogResult.
        if (isReschedulable || isSchedulePickup|| isChangeServiceLocation) {
            this.showSnackbar(message, false, getString(R.string.serv_ok), () -> handleDialogResult(isSuccess));
        }
    }

    /**
     * On success, a change-location result first opens tracking with CLEAR_TOP, using screenTag or
     * "HomeFragment". Any success then ends ScheduleActivity with a result when getActivity() is non-null. A
     * failure only closes the bottom sheet.
     */
    private void handleDialogResult(boolean isSuccess) {
        if (isSuccess) {
            if (isChangeServiceLocation) {
                Intent intent = TrackRequestActivity.createIntentWithRequest(baseContext,
                        consumerProduct, consumerServiceRequest, arguments.getString("screenTag", "HomeFragment"), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            }
            // we are closing activity
            if (this.getActivity() != null)
                ((ScheduleActivity) this.getActivity()).finishWithResult();
        } else {
            bottomSheetLayout.dismissSheet();
        }

    }

    @Override
    public void resetSchedule() {
        // Resetting only logs the current request as JSON, serialised off the main thread through
        // AsyncTask's serial executor.
        AsyncTask.execute(this::logRequestJson);
    }

    private void logRequestJson() {
        Logger.d(new Gson().toJson(consumerServiceRequest));
    }

    /**
     * A null list hides the slot heading, grid, single-time text and button. A non-null list
     * rebuilds the slot adapter; with exactly one slot, showSingleTime then hides the grid it just
     * showed and shows a sentence in its place.
     */
    public void onSlotsLoaded(ArrayList<TimeSlot> timeSlots) {
        if (timeSlots != null) {
            Logger.d("serv_setting up time slots");
            setupSlotAdapter(timeSlots);
            if (timeSlots.size() == 1)
                showSingleTime(timeSlots.get(0));
            updateScheduleButton();
        } else {
            tvPreferredTime.setVisibility(View.GONE);
            rvSlotSelect.setVisibility(View.GONE);
            tvSingleTime.setVisibility(View.GONE);
            btnSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * The view and position are unused because the adapter tracks its own selection; only the
     * button state needs refreshing.
     */
    private void onSlotSelected(View view, int position) {
        updateScheduleButton();
    }

    /**
     * Each call creates a new adapter, so any earlier slot choice is dropped when the date
     * changes; slots are laid out three per row.
     */
    private void setupSlotAdapter(ArrayList<TimeSlot> timeSlots) {
        Logger.d("serv_setting up time slot adapter");
        tvPreferredTime.setVisibility(View.VISIBLE);
        rvSlotSelect.setVisibility(View.VISIBLE);
        tvSingleTime.setVisibility(View.GONE);

        slotAdapter = new TimeSlotAdapter(timeSlots);
        registerSlotListener();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, 3);
        rvSlotSelect.setLayoutManager(gridLayoutManager);
        rvSlotSelect.setAdapter(slotAdapter);
        rvSlotSelect.setHasFixedSize(true);
        rvSlotSelect.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void showScheduleDates(ArrayList<ScheduleDate> scheduleDates) {
        this.scheduleDates = scheduleDates;
        if (this.scheduleDates != null && this.scheduleDates.size() > 0) {
            Logger.d("Setting up schedule dates");
            dateSelectAdapter = new ScheduleDateAdapter(baseContext, this.scheduleDates);
            registerDateListener();

            GridLayoutManager gridLayoutManager = new GridLayoutManager(baseContext, 3);
            rvDateSelect.setLayoutManager(gridLayoutManager);
            rvDateSelect.setAdapter(dateSelectAdapter);
            rvDateSelect.setItemAnimator(new DefaultItemAnimator());
            onSlotsLoaded(dateSelectAdapter.getSelectedDate().getSlots());
        }
        if (serviceTypeId == 2 || serviceTypeId == 12)
            tvServiceCenterDisclaimer.setVisibility(View.VISIBLE);
    }

    private void registerDateListener() {
        dateSelectAdapter.setOnDateClickListener(this::onDateSelected);
    }

    private void onDateSelected(View view, int position) {
        Logger.d("date clicked");
        // Picking a date replaces the slot grid with that date's slots and recomputes button
        // visibility.
        onSlotsLoaded(dateSelectAdapter.getSelectedDate().getSlots());
    }

    /**
     * Called instead of fetchScheduleDates and fetchTimeSlots
     * We are loading the available slots from the passed dropoff service center
     */
    private void setupSchedule() {
        if (dropOffCenter != null) {
            // A non-zero partner location ID means slots are fetched from the presenter; zero
            // means the center's own working hours are shown, and nothing loads if they are null
            // or empty.
            if (dropOffCenter.getPartnerServiceLocationID() != 0) {
                // we have a service location ID so we will fetch the slots for that location
                if (isReschedulable)
                    fetchScheduleDates();
                else
                    fetchTimeSlots();
            } else {
                // we have the service center so we will use the available time slots
                if (dropOffCenter.getWorkingHours() != null && !dropOffCenter.getWorkingHours().isEmpty()) {
                    scheduleDates = dropOffCenter.getWorkingHours();
                    showScheduleDates(scheduleDates);
                }
            }
        } else {
            // Without a center a reschedule can still load dates by request ID, but a new booking
            // shows a generic error.
            if (isReschedulable)
                fetchScheduleDates();
            else
                setStatus(getString(R.string.serv_something_went_wrong), true);
        }
    }

    private void fetchTimeSlots() {
        // Asks the presenter only when no dates are cached; results arrive later through
        // showScheduleDates.
        if (scheduleDates == null || scheduleDates.size() == 0) {
            presenter.loadTimeSlots(consumerServiceRequest, serviceTypeId);
        } else {
            showScheduleDates(scheduleDates);
        }
    }

    private void fetchScheduleDates() {
        if (scheduleDates == null || scheduleDates.size() == 0) {
            // Reschedule dates are fetched by request ID alone, unlike new slots, which also need
            // the request and the service type.
            presenter.loadRescheduleSlots(consumerServiceRequest.getConsumerServiceRequestID());
        } else {
            showScheduleDates(scheduleDates);
        }
    }

    @Override
    public void showServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        // The argument is not used; this only logs when a request is already held.
        if (this.consumerServiceRequest != null) {
            Logger.d("clevertap event for reschedule remains");
        }
    }

    @Override
    public void refresh() {
        // Shows the loading overlay; reset hides it again.
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        rlLoader.setVisibility(View.GONE);
    }

    /**
     * Types 1, 9 and 11 describe a logistics agent's arrival window; 3, 5, 6 and 7 an engineer's;
     * 2, 12, 13, 17, 23 and 25 a service-center visit; any other type leaves the text empty. The
     * slot's start and end times fill the two placeholders of the chosen string.
     */
    private void showSingleTime(TimeSlot timeSlot) {
        tvPreferredTime.setVisibility(View.GONE);
        rvSlotSelect.setVisibility(View.GONE);
        tvSingleTime.setVisibility(View.VISIBLE);
        String text = "";
        switch (serviceTypeId) {
            case 1:
                text = String.format(getString(R.string.serv_logistics_agent_will_arrive_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 2:
                text = String.format(getString(R.string.serv_visit_service_center_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 3:
                text = String.format(getString(R.string.serv_engineer_will_arrive_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 5:
                text = String.format(getString(R.string.serv_engineer_will_arrive_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 6:
                text = String.format(getString(R.string.serv_engineer_will_arrive_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 7:
                text = String.format(getString(R.string.serv_engineer_will_arrive_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 9:
                text = String.format(getString(R.string.serv_logistics_agent_will_arrive_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 11:
                text = String.format(getString(R.string.serv_logistics_agent_will_arrive_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 12:
                text = String.format(getString(R.string.serv_visit_service_center_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 13:
                text = String.format(getString(R.string.serv_visit_service_center_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 17:
                text = String.format(getString(R.string.serv_visit_service_center_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 23:
                text = String.format(getString(R.string.serv_visit_service_center_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                break;
            case 25:
                text = String.format(getString(R.string.serv_visit_service_center_between),
                        timeSlot.getStartTime(), timeSlot.getEndTime());
                // For type 25 the text is built but hidden, so with a single slot neither the grid
                // nor the sentence is visible.
                tvSingleTime.setVisibility(View.GONE);
                break;
        }
        tvSingleTime.setText(text);
    }

    /**
     * Does not submit yet: it builds the request and opens a dialog, where a reason must be
     * entered before sending.
     */
    private void requestReschedule(String timeFrom, String timeTo, String dateTime) {
        Logger.d("Reschedule request called");
        RescheduleRequest request = new RescheduleRequest();
        request.setConsumerServiceRequestId(consumerServiceRequest.getConsumerServiceRequestID());
        request.setConsumerID(consumerServiceRequest.getConsumerID());
        request.setScheduledDateTime(dateTime);
        request.setScheduledFromTime(timeFrom);
        request.setScheduledToTime(timeTo);

        showRescheduleDialog(request);
    }

    /**
     * If the dialog has no window it returns without showing anything. Otherwise the dialog sits
     * at the bottom with a transparent background, and Confirm starts disabled until text is
     * typed.
     */
    private void showRescheduleDialog(RescheduleRequest request) {
        // custom dialog
        final Dialog dialog = new Dialog(baseContext, R.style.serv_DialogSlideAnim);
        Window window = dialog.getWindow();
        if (window == null)
            return;
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(LayoutIds.serv_dailog_with_input_action);
        dialog.setCancelable(true);

        // set the custom dialog components - text and buttons
        TextView tvTitle = dialog.findViewById(ResourceIds.tvTitle);
        final EditText etInput = dialog.findViewById(ResourceIds.etInput);
        Button btnCancel = dialog.findViewById(ResourceIds.btnNo);
        final Button btnConfirm = dialog.findViewById(ResourceIds.btnYes);
        btnConfirm.setText(R.string.serv_confirm);
        btnConfirm.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_border_rectangle_fill_disabled));
        btnConfirm.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
        btnConfirm.setEnabled(false);
        tvTitle.setText(getString(R.string.serv_reschedule_request));
        etInput.setHint(R.string.serv_enter_reason);
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs on the untrimmed text, so spaces alone enable Confirm;
                // onRescheduleConfirm trims and rejects that case.
                if (TextUtils.isEmpty(s)) {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_border_rectangle_fill_disabled));
                    btnConfirm.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
                } else {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setBackground(ContextCompat.getDrawable(baseContext, DrawableIds.serv_accent_button_ripple));
                    btnConfirm.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnConfirm.setOnClickListener(view -> onRescheduleConfirm(etInput, request, dialog, view));
        btnCancel.setOnClickListener(view -> onRescheduleCancel(dialog, view));
        // Outside touches are ignored, so the dialog closes only through Confirm with a reason,
        // Cancel, or the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Focusing the input, together with the visible soft-input mode, brings up the keyboard
        // when the dialog opens.
        etInput.requestFocus();
    }

    /**
     * A trimmed empty reason shows an error and keeps the dialog open; otherwise the reason
     * becomes the request's remarks. The flag test holds on this path, since schedule() reaches
     * requestReschedule only when isReschedulable is set.
     */
    private void onRescheduleConfirm(EditText etInput, RescheduleRequest request, Dialog dialog, View view) {
        String reason = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            this.setStatus(getString(R.string.serv_please_enter_reason_for_rescheduling), true);
            return;
        }

        hideKeyboard();
        request.setRemarks(reason);
        // send the reschedule request
        if (isReschedulable)
            presenter.requestReschedule(request);
        dialog.dismiss();
    }

    private void onRescheduleCancel(Dialog dialog, View view) {
        // Hides the keyboard before dismissing so it does not stay open over the fragment.
        hideKeyboard();
        dialog.dismiss();
    }
}
