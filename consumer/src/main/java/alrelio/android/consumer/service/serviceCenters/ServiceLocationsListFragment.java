/*
 * Lists service or drop-off centers inside ServiceLocationsFragment's tab pager. The centers come
 * from the parent fragment through ServiceCenterListView rather than from this fragment's own
 * arguments, and drop-off centers are preferred. Item clicks, directions and calls are forwarded
 * back to that parent. When no centers exist, an empty message is shown instead, and a feature
 * flag can add a contact-us button whose sheet offers email or phone.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.serviceCenters.adapter.ServiceCenterAdapter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;

public class ServiceLocationsListFragment extends BaseFragment {

    RecyclerView rvServiceCenters;

    TextView tvNoServiceCenters;

    Button btnContactUs;

    private Bundle args;
    /**
     * Set in onAttach only when the parent fragment implements ServiceCenterListView.
     */
    private ServiceCenterListView listener;
    /**
     * Refilled from the parent on each view creation.
     */
    private ArrayList<ServiceCenter> centers = new ArrayList<>();
    private int flow;

    public ServiceLocationsListFragment() {
    }

    public static ServiceLocationsListFragment newInstance(Bundle extras) {
        ServiceLocationsListFragment fragment = new ServiceLocationsListFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_service_centers_list, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupViews();
    }

    private void readArguments() {
        args = getArguments();
        if (args != null) {
            Logger.d("Data found in arguments");
            // Cleared first so that a re-created view does not append the parent's centers a
            // second time.
            centers.clear();
            if (listener != null) {
                // When both lists are present only the drop-off centers are shown. The service
                // centers are used only if the drop-off list is null or empty.
                if (listener.getServiceCenterList() != null && !listener.getServiceCenterList().isEmpty()) {
                    centers.addAll(listener.getServiceCenterList());
                } else if (listener.getServiceCenters() != null && !listener.getServiceCenters().isEmpty()) {
                    centers.addAll(listener.getServiceCenters());
                }
            }

            // Reads 0 when the key is absent, which takes the forwarding branch in
            // handleCenterClick.
            flow = args.getInt("flow");
        } else {
            Logger.d("Data not found in arguments");
        }
    }

    /**
     * Keeps this fragment's own copy of the arguments in step with "productVerified" events, just
     * as the parent does with its bundle.
     */
    private void updateProduct(Object event) throws Exception {
        if (event instanceof ConsumerProduct) {
            args.remove("ConsumerProduct");
            args.putParcelable("ConsumerProduct", (ConsumerProduct) event);
        }
    }

    private void setupViews() {
        showServiceCenters(centers);
        subscribeProductUpdates();
        btnContactUs.setText(AppConfigHelper.getContactTitle(baseContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen-view event is pushed on every resume, not only the first.
        tracker.pushScreenView("Service Centers List", "");
    }

    private void subscribeProductUpdates() {
        RxEventBus.subscribe("productVerified", this, event -> updateProduct(event));
    }

    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {

        // A null list and an empty list both lead to the empty state.
        if (serviceCenters != null && serviceCenters.size() > 0) {

            rvServiceCenters.setVisibility(View.VISIBLE);
            tvNoServiceCenters.setVisibility(View.GONE);

            //  Init adapter
            ServiceCenterAdapter serviceCenterAdapter = new ServiceCenterAdapter(serviceCenters, flow != 6, (view, item, position) -> onCenterItemClick(view, item, position), new ServiceCenterAdapter.ServiceCenterListener() {
                @Override
                public void onDirectionRequested(ServiceCenter serviceCenter) {
                    if (listener != null) {
                        // The parent answers a directions request by opening map navigation to the
                        // center.
                        listener.removeServiceCenter(serviceCenter);
                    }
                }

                @Override
                public void onCallRequested(ServiceCenter serviceCenter) {
                    if (listener != null) {
                        // The parent answers a call request by dialling the center's number.
                        listener.addServiceCenter(serviceCenter);
                    }
                }
            });

            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseContext);
            rvServiceCenters.setHasFixedSize(false);
            rvServiceCenters.setLayoutManager(mLayoutManager);
            rvServiceCenters.setAdapter(serviceCenterAdapter);
            rvServiceCenters.setItemAnimator(new DefaultItemAnimator());

            btnContactUs.setVisibility(View.GONE);
        } else {

            //  No centers found
            tvNoServiceCenters.setVisibility(View.VISIBLE);
            rvServiceCenters.setVisibility(View.GONE);
            // When the flag is off, the contact button keeps whatever visibility it already had.
            if (FeatureFlags.showContactUs) {
                btnContactUs.setVisibility(View.VISIBLE);
            }
            Logger.d("serviceLocations not found");
        }
    }

    private void onCenterItemClick(View view, Object item, int position) {
        // The cast assumes the adapter hands back ServiceCenter items.
        handleCenterClick((ServiceCenter) item, position);
    }

    private void handleCenterClick(ServiceCenter serviceCenter, int position) {
        // In flow 6 a tap only logs. Every other flow passes the center and its position to the
        // parent, which may go on to show instructions or open scheduling.
        if (flow == 6) {
            Logger.d("Service center clicked");
        } else {
            if (listener != null) {
                listener.addServiceCenterAt(serviceCenter, position);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null unless getParentFragment() implements ServiceCenterListView. The list then stays
        // empty and every callback does nothing.
        if (getParentFragment() instanceof ServiceCenterListView) {
            listener = (ServiceCenterListView) getParentFragment();
        }
    }

    /**
     * Bound to the contact-us button. It fills a bottom sheet whose btnNo button is relabelled for
     * email and whose btnYes button is relabelled for calling.
     */
    public void setupContactUs() {

        //  Set contact data
        View customView = LayoutInflater.from(baseContext).inflate(LayoutIds.serv_bottomsheet_with_actions, bottomSheetLayout, false);
        ((TextView) customView.findViewById(ResourceIds.tvBottomSheetTitle)).setText(AppConfigHelper.getContactTitle(baseContext));
        customView.findViewById(ResourceIds.tvBottomSheetDescription).setVisibility(View.GONE);

        //  Set listeners
        View.OnClickListener listener = this::onContactClick;

        //  Email button
        Button btnEmail = customView.findViewById(ResourceIds.btnNo);
        btnEmail.setText(R.string.serv_email_us);

        //  Phone button
        Button btnPhone = customView.findViewById(ResourceIds.btnYes);
        btnPhone.setText(R.string.serv_call_us);

        //  Set listeners
        btnEmail.setOnClickListener(listener);
        btnPhone.setOnClickListener(listener);
        bottomSheetLayout.showWithSheetView(customView);
    }

    private void onContactClick(View view) {

        if (view.getId() == ResourceIds.btnNo) {

            //  Email us
            if (AppConfigHelper.hasMultipleEmails()) {

                AppUtils.showListBottomSheet((BaseActivity) getActivity(), baseContext.getString(R.string.serv_email_us), AppConfigHelper.getBrandConnectEmails(), "email");
            } else {
                AppUtils.sendEmail(baseContext, AppConfigHelper.getContactEmail(baseContext));
            }
        } else if (view.getId() == ResourceIds.btnYes) {

            //  Call us
            if (AppConfigHelper.hasMultiplePhones() || (FeatureFlags.phoneListOnTablet && AppUtils.isTablet(baseContext))) {

                AppUtils.showListBottomSheet((BaseActivity) getActivity(), baseContext.getString(R.string.serv_call_us), AppConfigHelper.getBrandConnectPhones(), "phone");
            } else {
                AppUtils.callNumber(getActivity(), AppConfigHelper.getPrimaryContactNumber());
            }
        }
    }
}
