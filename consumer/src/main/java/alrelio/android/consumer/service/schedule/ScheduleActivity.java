/*
 * Hosts the service-scheduling flow: on creation it reads the launching intent's extras and adds
 * exactly one first-screen fragment to the schedule container. The choice depends, in order, on
 * the change-location flag, the reschedule and pickup flags, and then the request's service type
 * ID together with its favourite location and brand support. On every path that reaches the end of
 * routing, it subscribes to "productVerified" events and writes each verified ConsumerProduct back
 * into the extras Bundle. finishWithResult lets fragments close the flow with RESULT_OK.
 */
package alrelio.android.consumer.service.schedule;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RxEventBus;

public class ScheduleActivity extends BaseActivity {

    /**
     * Cached in onCreate before routing, because every addFragment call in the routing methods
     * reads it.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    public void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected int getContainerId() {
        return R.id.schedule_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serv_activity_schedule);
        // Must run before routeFromIntent, which passes this manager to FragmentNavigator;
        // otherwise the field is still null.
        fragmentManager = getSupportFragmentManager();
        routeFromIntent();
    }

    @Override
    protected SessionCallback createConfig() {
        // Gives the base class no SessionCallback for this screen.
        return null;
    }

    /**
     * If there are no extras or no ConsumerServiceRequest, no fragment is added, but the product
     * listener is still registered.
     */
    private void routeFromIntent(){
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // Sets the inherited isPushed flag; it defaults to false when the key is absent.
            isPushed = extras.getBoolean("isPushed", false);
            ConsumerServiceRequest consumerServiceRequest = extras.getParcelable("ConsumerServiceRequest");
            boolean isReschedulable = extras.getBoolean("isReschedulable", false);
            boolean isSchedulePickup = extras.getBoolean("isSchedulePickup", false);
            boolean isChangeServiceLocation = extras.getBoolean("isChangeServiceLocation", false);
            PickupInstructions pickupInstructions = extras.getParcelable("PickUpInstructions");

            if(consumerServiceRequest != null) {
                boolean isBrandSupported = AppConfigHelper.isBrandSupported(consumerServiceRequest.getBrandID());
                // This flag is checked before the reschedule flag, the pickup flag and the service
                // type, so it wins over all of them.
                if(isChangeServiceLocation) {
                    // The early return here and the ones after the reschedule and pickup branches
                    // skip listenForProductVerification at the end.
                    FragmentNavigator.addFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(extras), true);
                    return;
                }
                if (isReschedulable) {
                    // For rescheduling, only requests whose brand is not supported get a time-slot
                    // screen; a supported brand shows an error toast and no fragment.
                    if (!isBrandSupported) {
                        FragmentNavigator.addFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(extras), true);
                    } else {
                        showToast(getString(R.string.serv_something_went_wrong), 0, true);
                    }
                    return;
                } else if (isSchedulePickup) {
                    // Follows the same rule as the reschedule branch above.
                    if (!isBrandSupported) {
                        FragmentNavigator.addFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(extras), true);
                    } else {
                        showToast(getString(R.string.serv_something_went_wrong), 0, true);
                    }
                    return;
                }

                // Pick the first screen by service type
                switch (consumerServiceRequest.getServiceTypeID()) {
                    case 1:
                        FragmentNavigator.addFragment(fragmentManager, getContainerId(), AddressFragment.newInstance(extras, false, false), true, "Consumer address");
                        break;
                    case 17:
                    case 23:
                        // Skip the address step once the address is verified
                        if (extras.getBoolean("isAddressVerified", false)) {
                            FragmentNavigator.addFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(extras), true);
                        } else {
                            FragmentNavigator.addFragment(fragmentManager, getContainerId(), AddressFragment.newInstance(extras, false, false), true, "Consumer address");
                        }
                        break;
                    case 11:
                    case 13:
                        FragmentNavigator.addFragment(fragmentManager, getContainerId(), AddressFragment.newInstance(extras, false, false), true, "Consumer address");
                        break;
                    case 2:
                    case 12:
                        FragmentNavigator.addFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(extras), true);
                        break;
                    case 9:
                        FragmentNavigator.addFragment(fragmentManager, getContainerId(), AddressFragment.newInstance(extras, false, false), true, "Consumer address");
                        break;
                    case 3:
                        // A favourite location ID of 0 sends the user to the address step first.
                        // Example: a location ID of 5 with a supported brand goes through
                        // routeToIssuesOrInstructions, and with an unsupported brand it goes to
                        // the time-slot screen.
                        if (consumerServiceRequest.getConsumerFavouriteLocationID() == 0)
                            FragmentNavigator.addFragment(fragmentManager, getContainerId(), AddressFragment.newInstance(extras, false, false), true, "Consumer address");
                        else if (isBrandSupported) {
                            // Put into extras before routing, so the Bundle passed to whichever
                            // fragment routeToIssuesOrInstructions creates carries this flag.
                            extras.putBoolean("IsSetResult", true);
                            routeToIssuesOrInstructions(consumerServiceRequest, extras, pickupInstructions);
                        } else
                            FragmentNavigator.addFragment(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(extras), true);
                        break;
                    case 5:
                        routeByFavouriteLocation(extras, consumerServiceRequest, isBrandSupported);
                        break;

                    case 6:
                        routeByFavouriteLocation(extras, consumerServiceRequest, isBrandSupported);
                        break;
                    case 7:
                        routeByFavouriteLocation(extras, consumerServiceRequest, isBrandSupported);
                        break;
                    case 25:
                        FragmentNavigator.addFragment(fragmentManager, getContainerId(), AddressFragment.newInstance(extras, false, false), true, "Consumer address");
                        break;
                }
            }
        }
        // Keep the consumer product in the extras up to date once it is verified
        listenForProductVerification(extras);
    }

    /**
     * Shared by service types 5, 6 and 7. No favourite location leads to the address screen, a
     * supported brand goes straight to confirmation, and any other request goes to time-slot
     * selection.
     */
    private void routeByFavouriteLocation(Bundle extras, ConsumerServiceRequest consumerServiceRequest, boolean isBrandSupported) {
        if(consumerServiceRequest.getConsumerFavouriteLocationID() == 0)
            FragmentNavigator.addFragment(fragmentManager,getContainerId(), AddressFragment.newInstance(extras, false, false), true, "Consumer address");
        else if(isBrandSupported)
            FragmentNavigator.addFragment(fragmentManager,getContainerId(), ConfirmRequestFragment.newInstance(extras), true);
        else
            FragmentNavigator.addFragment(fragmentManager,getContainerId(), TimeSlotFragment.newInstance(extras), true);
    }

    /**
     * Chooses the step after a known favourite location: collect issues when the request has none,
     * otherwise show pickup instructions or the confirmation screen.
     */
    private void routeToIssuesOrInstructions(ConsumerServiceRequest consumerServiceRequest, Bundle extras, PickupInstructions pickupInstructions) {
        // A new empty array is the fallback for the issue codes, so a request without codes is
        // treated like one with zero codes and routed to IssuesFragment.
        String[] issueCodes = DefaultValue.of(consumerServiceRequest.getExternalIssueCodes(), new String[0]).get();
        if (issueCodes.length > 0) {
            // Instructions are shown only when they exist and still have valid entries for this
            // request's service type; an empty filtered list goes straight to confirmation.
            if (pickupInstructions != null && !pickupInstructions.getValidInstructions(consumerServiceRequest.getServiceTypeID()).isEmpty())
                FragmentNavigator.addFragment(fragmentManager, getContainerId(), PickupInstructionsFragment.newInstance(extras), true);
            else
                FragmentNavigator.addFragment(fragmentManager, getContainerId(), ConfirmRequestFragment.newInstance(extras), true);
        } else
            FragmentNavigator.addFragment(fragmentManager, getContainerId(), IssuesFragment.newInstance(extras), true);
    }

    /**
     * The subscription is tied to this activity and keeps a reference to the same Bundle that
     * routing passed to the fragment factories.
     */
    private void listenForProductVerification(final Bundle args){
        RxEventBus.subscribe("productVerified",this, o -> updateConsumerProduct(args, o));
    }

    /**
     * Declares throws Exception so it can be called from the subscriber lambda; events that are
     * not a ConsumerProduct are ignored.
     */
    private static void updateConsumerProduct(Bundle bundle, Object object) throws Exception {
        if (object instanceof ConsumerProduct) {
            bundle.remove("ConsumerProduct");
            bundle.putParcelable("ConsumerProduct", (ConsumerProduct) object);
            Logger.i("Updating consumer product: ScheduleActivity");
        }
    }
}
