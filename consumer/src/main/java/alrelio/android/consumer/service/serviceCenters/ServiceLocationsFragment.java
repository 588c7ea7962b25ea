/*
 * Shows service or drop-off locations as a header above two tabs, a list and a map, and turns a
 * chosen location into a launch of ScheduleActivity. The arguments bundle args is the shared
 * state. readArguments pulls the product, address, flow, service request and instructions from it,
 * the presenter's result is written back into it, and the child tabs read centers back through
 * getServiceCenters and getServiceCenterList. Choosing a center either goes straight to scheduling
 * or first opens an instructions screen, and scheduling resumes in onActivityResult only when that
 * screen returns RESULT_OK. The selected center is kept in saved instance state so that resumption
 * still works after recreation.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.ui.base.BaseFragment;
import app.ui.base.BaseMapFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.instruction.Instruction;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.common.pager.TabFragmentAdapter;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.TextHelper;

public class ServiceLocationsFragment extends BaseFragment implements ServiceCentersView, ServiceCenterListView {

    /**
     * These view fields are package-visible so ServiceLocationsFragment_ViewBinding can assign
     * them from the inflated layout.
     */
    ImageView ivBackButton;

    TextView tvHeader;

    TextView tvSubHeader;

    ViewPager viewPager;

    TabLayout tabLayout;

    ServiceCentersPresenter presenter;

    private ConsumerProduct consumerProduct;
    private int flow;
    private ConsumerAddress consumerAddress;
    private ConsumerServiceRequest serviceRequest;
    private DropOffInstructions dropOffInstructions;
    private ServiceCenter selectedCenter;
    private Bundle args;

    public ServiceLocationsFragment() {
    }

    public static ServiceLocationsFragment newInstance(Bundle extras) {
        ServiceLocationsFragment fragment = new ServiceLocationsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void bindComponent(ActivityInjector activityComponent) {
        activityComponent.inject(this);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_service_centers, container, false);
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void reset() {
        hideLoading();
    }

    @Override
    public void refresh() {
        showLoading(baseContext.getString(R.string.serv_processing), false);
    }

    @Override
    public void setStatus(String s, boolean isError) {
        showToast(s, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showServiceCenters(ArrayList<ServiceCenter> serviceCenters) {
        // The loaded list is stored in args under "ServiceCenters" and the tabs are rebuilt. The
        // new list tab then pulls the list through getServiceCenters.
        args.putParcelableArrayList("ServiceCenters", serviceCenters);
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 53 is the one showInstructions starts with. If the instructions screen is
        // left without RESULT_OK, the user stays here and nothing is scheduled.
        if (requestCode == 53 && resultCode == Activity.RESULT_OK) {
            proceedToSchedule();
        }
    }

    /**
     * Pushes an analytics event with the center's name, its firm and its adapter position as Rank.
     * Source and ExpressCheckin are fixed values.
     */
    private void trackCenterSelected(ServiceCenter serviceCenter, int rank) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ServiceCenterName", serviceCenter.getServiceLocationName());
        map.put("ServiceCenterFirm", serviceCenter.getNameOfFirm());
        map.put("Rank", rank);
        map.put("Source", "Map");
        map.put("ExpressCheckin", false);
        tracker.pushEvent("Select Drop-off center",map,false);
    }

    private void proceedToSchedule() {
        // selectedCenter is set by addServiceCenterAt, or restored in onViewCreated when the
        // result arrives after recreation.
        ServiceCenter serviceCenter = selectedCenter;
        // For service types other than 17 and 23, the partner location, non-partner flag and
        // partner id are always copied onto the request. Types 17 and 23 take the drop-off branch
        // instead.
        if (serviceRequest.getServiceTypeID() != 17 && serviceRequest.getServiceTypeID() != 23) {

            //  Store service center details in service request
            serviceRequest.setPartnerServiceLocationID(serviceCenter.getPartnerServiceLocationID());
            serviceRequest.setIsNonPartner(serviceCenter.getIsNonPartner());
            serviceRequest.setPartnerID(serviceCenter.getPartnerID());

            //  Send service center data to next activity
            args.putParcelable("ServiceCenter", serviceCenter);

        } else {

            //  Store drop off center details in service request
            if (serviceCenter.getPartnerServiceLocationID() != 0) {
                serviceRequest.setPartnerServiceLocationID(serviceCenter.getPartnerServiceLocationID());
                serviceRequest.setIsNonPartner(serviceCenter.getIsNonPartner());
                serviceRequest.setPartnerID(serviceCenter.getPartnerID());
            }
            serviceRequest.setDropOffCenter(serviceCenter);

            //  Send drop off center data to next activity
            args.putParcelable("DropOffCenter", serviceCenter);
        }

        //  Pass updated serviceRequest to schedule

        args.remove("ConsumerServiceRequest");
        args.putParcelable("ConsumerServiceRequest", serviceRequest);

        //  Launch Schedule
        Intent intent = new Intent(baseContext, ScheduleActivity.class);
        // The whole args bundle goes along, including product, address, flow and any center lists
        // stored in it.
        intent.putExtras(args);
        startActivity(intent);
        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    @Override
    public void removeServiceCenter(ServiceCenter serviceCenter) {
        // Called by the list tab's directions action. It opens external map navigation to the
        // center's latitude and longitude, labelled with its name.
        BaseMapFragment.openMapsNavigation(baseContext, serviceCenter.getLat(), serviceCenter.getLng(), serviceCenter.getServiceLocationName());
    }

    @Override
    public void addServiceCenter(ServiceCenter serviceCenter) {
        // Called by the list tab's call action. It dials the center's contact number.
        AppUtils.callNumber(getActivity(), serviceCenter.getContactNo());
    }

    @Override
    public void addServiceCenterAt(ServiceCenter serviceCenter, int position) {
        // With no service request in the arguments, as when the activity was started through
        // createIntent, a selection is only logged.
        if (serviceRequest != null) {

            //  Set service center
            selectedCenter = serviceCenter;

            //  Check for instructions
            if (dropOffInstructions != null && dropOffInstructions.getInstructions() != null && !dropOffInstructions.getInstructions().isEmpty()) {
                showInstructions();
            } else {
                trackCenterSelected(serviceCenter, position);
                proceedToSchedule();
            }
        } else {

            Logger.d("Carry in request null");
        }
    }

    private void showInstructions() {
        ArrayList<Instruction> instructions = new ArrayList<>();
        // Each ClaimIntroduction becomes an Instruction with the same image and text, in the same
        // order.
        for (ClaimIntroduction introduction : dropOffInstructions.getInstructions()) {
            instructions.add(new Instruction(introduction.getImage(), introduction.getText()));
        }

        startActivityForResult(InstructionsActivity.createIntentWithTitle(baseContext, instructions, dropOffInstructions.getInstructionTitle()), 53);
        overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released together with the view. The null check covers a presenter that
        // was never set.
        if (presenter != null)
            presenter.dispose();
        super.onDestroyView();
    }

    private void registerProductListener(Bundle extras) {
        // When a "productVerified" event carries a ConsumerProduct, updateProduct replaces both
        // the field and the bundle entry. A later proceedToSchedule therefore forwards the updated
        // product.
        RxEventBus.subscribe("productVerified", this, event -> updateProduct(extras, event));
    }

    private void setupViewPager(Bundle extras) {

        //  Exclude service centers and drop off centers from extras before passing to connected fragments
        Bundle bundle = new Bundle();
        bundle.putAll(extras);
        bundle.remove("ServiceCenters");
        bundle.remove("DropOffCenters");

        // The tabs are only built while getActivity() returns non-null.
        if (getActivity() != null) {
            // The child fragment manager makes this fragment the tabs' parent, which
            // ServiceLocationsListFragment.onAttach relies on to find its listener.
            TabFragmentAdapter adapter = new TabFragmentAdapter(getChildFragmentManager());
            adapter.addFragment(ServiceLocationsListFragment.newInstance(bundle), getString(R.string.serv_list));
            adapter.addFragment(ServiceLocationsMapFragment.newInstance(bundle), getString(R.string.serv_map));
            viewPager.setAdapter(adapter);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before readArguments so a pending instructions result can still schedule
            // with the same center.
            selectedCenter = savedInstanceState.getParcelable("SelectedCenter");
        }
        readArguments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("SelectedCenter", selectedCenter);
    }

    private void readArguments() {
        args = getArguments();
        if (args != null) {
            Logger.d("Data found in intent");
            consumerProduct = args.getParcelable("ConsumerProduct");
            consumerAddress = args.getParcelable("ConsumerAddress");
            // A missing "flow" key reads as 0, and a missing service request or instructions entry
            // reads as null.
            flow = args.getInt("flow");
            serviceRequest = args.getParcelable("ConsumerServiceRequest");
            dropOffInstructions = args.getParcelable("DropOffInstructions");

            //  Set up action bar and views
            setupViews();

            //  Load service locations
            if (flow == 6) {
                presenter.loadServiceCenters(consumerProduct, consumerAddress);
            }

        } else {
            Logger.d("Data not found in intent");
        }
    }

    private void updateProduct(Bundle extras, Object event) throws Exception {
        if (event instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) event;
            // extras is the args bundle itself, so the product forwarded to scheduling changes
            // along with the field.
            extras.remove("ConsumerProduct");
            extras.putParcelable("ConsumerProduct", consumerProduct);
        }
    }

    /**
     * Runs from readArguments and again from showServiceCenters. Each run creates a fresh tab
     * adapter and registers another product listener.
     */
    public void setupViews() {

        hideToolbar();

        //  Setup view pager
        setupViewPager(args);
        // The tab strip mirrors the pager's pages, List first and then Map.
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.applyTabTypeface(baseContext, tabLayout);
        updateHeader();
        registerProductListener(args);
    }

    private void updateHeader() {

        // The header comes from the consumer address in flow 6, and otherwise from the service
        // request. The heading is set only for service types 2, 12, 17 and 23 and otherwise stays
        // empty. For example, address type "Home", address "A", an empty landmark and postcode "P"
        // give the sub header "<b>Home</b> - A,(P)".
        String heading = "";
        String subHeading = "";

        //  Address of the consumer
        if (flow == 6 && consumerAddress != null) {
            Logger.d("ConsumerAddress : " + new Gson().toJson(consumerAddress));

            //  Set sub header text
            subHeading = subHeading + (TextUtils.isEmpty(consumerAddress.getAddressType()) ? "" : "<b>" + consumerAddress.getAddressType() + "</b> - ");
            subHeading = subHeading + (TextUtils.isEmpty(consumerAddress.getAddress()) ? "" : consumerAddress.getAddress() + ",");
            subHeading = subHeading + (TextUtils.isEmpty(consumerAddress.getLandmark()) ? "" : consumerAddress.getLandmark() + " ");
            subHeading = subHeading + (TextUtils.isEmpty(consumerAddress.getPostcode()) ? "" : "(" + consumerAddress.getPostcode() + ")");
            heading = getString(R.string.serv_service_centers_near);
        } else if (serviceRequest != null) {

            //  Service request setup - Set sub header
            subHeading = subHeading + (TextUtils.isEmpty(serviceRequest.getAddressType()) ? "" : "<b>" + serviceRequest.getAddressType() + "</b> - ");
            subHeading = subHeading + (TextUtils.isEmpty(serviceRequest.getAddress()) ? "" : serviceRequest.getAddress() + ",");
            subHeading = subHeading + (TextUtils.isEmpty(serviceRequest.getLandmark()) ? "" : serviceRequest.getLandmark() + " ");
            subHeading = subHeading + (TextUtils.isEmpty(serviceRequest.getPostcode()) ? "" : "(" + serviceRequest.getPostcode() + ")");
            if (serviceRequest.getServiceTypeID() == 2 || serviceRequest.getServiceTypeID() == 12) {
                heading = getString(R.string.serv_select_service_center_near);
            } else if (serviceRequest.getServiceTypeID() == 23 || serviceRequest.getServiceTypeID() == 17) {
                heading = getString(R.string.serv_select_drop_off_center_near);
            }
        }
        tvHeader.setText(heading);
        // The sub header is rendered as HTML so the bold address type shows, and it is hidden
        // entirely when every part was empty.
        tvSubHeader.setText(TextHelper.toHtmlText(subHeading));
        tvSubHeader.setVisibility(TextUtils.isEmpty(subHeading) ? View.GONE : View.VISIBLE);
    }

    @Override
    public java.util.ArrayList<alrelio.android.consumer.service.models.serviceLocations.ServiceCenter> getServiceCenters() {
        // Holds the list that showServiceCenters stored, or null before the presenter has
        // answered.
        return args.getParcelableArrayList("ServiceCenters");
    }

    @Override
    public java.util.ArrayList<alrelio.android.consumer.service.models.serviceLocations.ServiceCenter> getServiceCenterList() {
        // Non-null only if the launching bundle carried "DropOffCenters". The list tab prefers
        // this list over "ServiceCenters".
        return args.getParcelableArrayList("DropOffCenters");
    }

    /**
     * Bound to the back button click in ServiceLocationsFragment_ViewBinding.
     */
    public void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
