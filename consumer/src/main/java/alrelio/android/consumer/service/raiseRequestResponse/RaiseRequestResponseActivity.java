/*
 * Shows the confirmation screen that follows four events: adding a product, raising a service
 * request, raising a claim, or the pickup-documents step. The "listener" extra selects which of
 * these applies. The static create*Intent factories pack the product, request, claim and mode into
 * the intent. onCreate then reads those extras back, keeps the product, request and mode in
 * fields, and adds a matching fragment, passing it the same extras bundle as its arguments. The
 * same mode value later sends the back press to request tracking, device details, or a plain
 * finish. Because the fragment's exit action calls onBackPressed, it also ends up on this routing.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.FragmentNavigator;

/**
 * The activity is its own SessionCallback through createConfig, so session status updates arrive
 * at setStatus, reset and refresh below.
 */
public class RaiseRequestResponseActivity extends BaseActivity implements RaiseRequestResponseSubcomponent {

    RaiseRequestResponsePresenterImpl presenter;

    private FragmentManager fragmentManager;

    /**
     * Holds the launching intent's extras. showModeFragment may add "CanAddIssue" to it before
     * passing it to a fragment, and the fragment reads that key.
     */
    private Bundle intentExtras;

    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;
    private ConsumerClaimRequest consumerClaimRequest;

    /**
     * Read from the "listener" extra. When the key is missing, Bundle.getInt gives 0. No case
     * matches 0, so no fragment is added and the back press falls through to the default handling.
     */
    private int listenerMode;

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * Shows each status message as a short toast and passes the online flag through to showToast.
     */
    @Override
    public void setStatus(String newStatus, boolean isOnline) {

        showToast(newStatus, Toast.LENGTH_SHORT, isOnline);
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.raise_request_response_container;
    }

    /**
     * Hides the base toolbar, then adds at most one fragment into the container. Mode 3 always
     * adds the result fragment. Modes 5, 6 and 7 add one only when the needed request parcelable
     * is present, so a missing extra leaves the container empty.
     */
    public void showModeFragment() {

        baseToolbar.setVisibility(View.GONE);

        // A fragment restored with the activity is kept as is and not added again.
        boolean restored = fragmentManager.findFragmentById(getContainerId()) != null;

        // 3: product added, 5: service request raised, 6: claim raised, 7: pickup documents
        switch (listenerMode) {

            case 3: {

                if (!restored) {
                    FragmentNavigator.addFragment(fragmentManager, getContainerId(), RaiseRequestResponseFragment
                            .newInstance(intentExtras), true, R.anim.serv_stay, R.anim.serv_stay);
                }
                break;
            }
            case 5: {

                // The request is read even when the fragment was restored, because onBackPressed
                // needs it to open tracking after the activity is recreated.
                consumerServiceRequest = intentExtras.getParcelable("ConsumerServiceRequest");
                if (consumerServiceRequest != null && !restored) {

                    // Forces the fragment's CanAddIssue to false, so its action shows the go-ahead
                    // label and takeAction exits rather than opening the issues screen.
                    intentExtras.putBoolean("CanAddIssue", false);

                    FragmentNavigator.addFragment(fragmentManager, getContainerId(), RaiseRequestResponseFragment
                            .newInstance(intentExtras), true, R.anim.serv_stay, R.anim.serv_stay);
                }
                break;
            }
            case 6: {

                // Like mode 5, this is read on every call so that openTrackRequest can build a
                // service request from the claim after a restore.
                consumerClaimRequest = intentExtras.getParcelable("ConsumerClaimRequest");
                if (consumerClaimRequest != null && !restored) {

                    intentExtras.putBoolean("CanAddIssue", false);

                    FragmentNavigator.addFragment(fragmentManager, getContainerId(), RaiseRequestResponseFragment
                            .newInstance(intentExtras), true, R.anim.serv_stay, R.anim.serv_stay);
                }
                break;
            }
            case 7: {

                consumerServiceRequest = intentExtras.getParcelable("ConsumerServiceRequest");
                if (consumerServiceRequest != null && !restored) {

                    FragmentNavigator.addFragment(fragmentManager, getContainerId(), DownloadPickupDocumentsFragment
                            .newInstance(intentExtras), true, R.anim.serv_stay, R.anim.serv_stay);
                }
                break;
            }
        }
    }

    /**
     * Sends the back press by mode. Modes 5 and 6 open request tracking, mode 3 opens device
     * details, and mode 7 just finishes. Any other mode, such as 0 from a missing extra, uses the
     * normal back behaviour.
     */
    @Override
    public void onBackPressed() {

        Logger.d("on back press called on raise request response");

        switch (listenerMode) {

            case 6:
            case 5: {

                openTrackRequest();
                break;
            }
            case 3: {

                openDeviceDetails();
                break;
            }
            case 7: {

                finish();
                // Set right after finish, this makes the screen slide out to the right while the
                // screen below stays in place.
                overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
                break;
            }
            default: {

                super.onBackPressed();

            }
        }
    }

    /**
     * Opens tracking for the request just raised. When a claim is present it takes precedence: a
     * service request is rebuilt from the claim's ID, service type, consumer, product and
     * reference fields, because the tracking intent only accepts a service request.
     */
    private void openTrackRequest() {

        if (consumerClaimRequest != null) {

            //convert consumerCalimRequest to consumerServiceRequest
            consumerServiceRequest = new ConsumerServiceRequest();
            consumerServiceRequest.setConsumerServiceRequestID(consumerClaimRequest.getConsumerServiceRequestID());
            consumerServiceRequest.setServiceTypeID(consumerClaimRequest.getServiceTypeID());
            consumerServiceRequest.setConsumerID(consumerClaimRequest.getConsumerID());
            consumerServiceRequest.setConsumerProductID(consumerClaimRequest.getConsumerProductID());
            consumerServiceRequest.setReferenceID(consumerClaimRequest.getReferenceID());
        }

        // The ternary binds looser than "|", so the flag evaluates to either 0 or
        // NEW_TASK|CLEAR_TASK. For example, when keepTaskOnTrackRequest is false, the tracking
        // screen starts in a fresh, cleared task.
        startActivity(TrackRequestActivity.createIntentWithRequest(context, consumerProduct, consumerServiceRequest,
                "RequestSubmittedScreen",
                (FeatureFlags.keepTaskOnTrackRequest) ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // Finishing this activity removes it from the back stack, so leaving tracking does not
        // return to this confirmation.
        finish();
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void openDeviceDetails() {

        Intent intent = DeviceDetailsActivity.createIntent(context, consumerProduct, false);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_up_bottom);
    }

    /**
     * The fragment manager is assigned before readIntentExtras, because showModeFragment uses it
     * to find or add the fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_raise_request_response);

        fragmentManager = getSupportFragmentManager();
        readIntentExtras();
    }

    /**
     * If the intent has no extras, nothing is read and no fragment is shown. isPushed defaults to
     * false when the key is absent.
     */
    private void readIntentExtras() {

        intentExtras = getIntent().getExtras();

        if (intentExtras != null) {
            consumerProduct = intentExtras.getParcelable("ConsumerProduct");
            isPushed = intentExtras.getBoolean("isPushed", false);
            listenerMode = intentExtras.getInt("listener");

            showModeFragment();
        }
    }

    /**
     * Each factory writes the keys that readIntentExtras and the fragments read, such as
     * "ConsumerProduct", "ConsumerServiceRequest", "ConsumerClaimRequest" and "listener". A key
     * renamed here must also be renamed in those readers.
     */
    public static Intent createProductIntent(Context context, ConsumerProduct consumerProduct, int
            listenerMode) {

        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putInt("listener", listenerMode);

        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createReferenceIntent(Context context, ConsumerProduct consumerProduct,
                                               ConsumerServiceRequest request,
                                               String referenceId, int listenerMode) {

        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", request);
        bundle.putString("ReferenceID", referenceId);
        bundle.putInt("listener", listenerMode);

        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createClaimIntent(Context context, ConsumerProduct consumerProduct,
                                           ConsumerClaimRequest request, String serviceCategory,
                                           ProductDetails selectedProductDetails, int listenerMode) {

        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerClaimRequest", request);
        bundle.putParcelable("SelectedProductDetails", selectedProductDetails);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putInt("listener", listenerMode);

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Like createReferenceIntent, but it also stores a mode type and adds the caller's intent
     * flags. Passing 0 adds no flags.
     */
    public static Intent createTrackIntent(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest consumerServiceRequest,
                                           String modeType, int listenerMode, int flag) {

        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", consumerServiceRequest);
        bundle.putString("ServiceModeType", modeType);
        bundle.putInt("listener", listenerMode);

        intent.addFlags(flag);
        intent.putExtras(bundle);
        return intent;
    }

}
