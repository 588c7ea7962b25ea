/*
 * Drives one step of scheduling a request. onCreateView reads the request and the instruction set
 * from the arguments bundle. onViewCreated filters the instructions by the request's service type
 * and fills the list, and each row tap refreshes the save button. Tapping save either navigates
 * straight to ConfirmRequestFragment or first shows a bottom sheet whose agree button dismisses it
 * and then navigates. The bundle is read once and passed on unchanged, so the confirm screen sees
 * the same keys.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.adapter.PickupInstructionAdapter;
import alrelio.android.consumer.util.FragmentNavigator;

/**
 * Lists pickup instructions for a request. The save button appears only once every instruction is
 * checked, and a non-empty disclaimer must be agreed to before moving on to confirmation.
 */
public class PickupInstructionsFragment extends BaseFragment {

    /**
     * Kept so it can be forwarded as-is to the confirm screen; it is null when the fragment was
     * created without arguments.
     */
    private Bundle arguments;
    private ConsumerServiceRequest serviceRequest;
    /**
     * Read from the "PickUpInstructions" key; when it is null, no list is set up at all.
     */
    private PickupInstructions pickupInstructions;
    private PickupInstructionAdapter adapter;
    /**
     * The subset valid for the request's service type. The adapter receives this same list
     * reference.
     */
    private ArrayList<PickupInstruction> instructions;

    /**
     * Set only when the filtered list is non-empty; otherwise it stays null, which makes save
     * navigate without showing a sheet.
     */
    private String disclaimerText;

    /**
     * Assigned by the view binding, not by this class; null before binding and after unbind.
     */
    RecyclerView rvPickupInstructions;

    Button btnSavePickupInstructions;

    private void showDisclaimerBottomSheet() {

        // If getActivity() returns null, the tap does nothing and no navigation happens.
        if (getActivity() == null)
            return;

        // The sheet container is looked up in the hosting activity's layout, so that layout must
        // contain a view with id bottomsheet, or the lookup returns null.
        final BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) getActivity().findViewById(R.id.bottomsheet);
        // Inflated with the sheet as its parent for layout params but not attached;
        // showWithSheetView attaches it.
        final View sheetView = LayoutInflater.from(baseContext).inflate(R.layout.serv_bottomsheet_single_action, bottomSheetLayout, false);
        TextView tvBottomSheetTitle = (TextView) sheetView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = (TextView) sheetView.findViewById(R.id.tvBottomSheetDescription);
        Button btnDone = (Button) sheetView.findViewById(R.id.btnDone);

        btnDone.setText(R.string.serv_i_agree);
        tvBottomSheetTitle.setText(R.string.serv_disclaimer);
        // disclaimerText is non-empty here, because buttonSaveClicked calls this method only in
        // that case.
        tvBottomSheetDescription.setText(disclaimerText);

        // Agreeing both dismisses the sheet and navigates on.
        btnDone.setOnClickListener((view)-> {
            onAgreeClicked(bottomSheetLayout, view);
        });

        bottomSheetLayout.showWithSheetView(sheetView);
    }

    private void setupRecyclerView() {
        // Both row taps and link taps from the adapter come back through onInstructionItemClicked.
        adapter = new PickupInstructionAdapter(baseContext, instructions, (view, object) -> {
            onInstructionItemClicked(view, object);
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseContext);
        rvPickupInstructions.setLayoutManager(mLayoutManager);
        rvPickupInstructions.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        rvPickupInstructions.setHasFixedSize(true);

    }

    /**
     * Without an adapter, the button state is left as loadInstructions set it.
     */
    private void updateSaveButtonVisibility() {
        if (adapter != null) {
            // Example: with three instructions and two of them checked, areAllChecked is false and
            // the button is hidden.
            if (adapter.areAllChecked())
                btnSavePickupInstructions.setVisibility(View.VISIBLE);
            else btnSavePickupInstructions.setVisibility(View.GONE);
        }
    }

    /**
     * The bundle should carry the ConsumerServiceRequest and PickUpInstructions parcelables, the
     * two keys readArguments reads.
     */
    public static PickupInstructionsFragment newInstance(Bundle bundle) {
        PickupInstructionsFragment pickupInstructionsFragment = new PickupInstructionsFragment();
        pickupInstructionsFragment.setArguments(bundle);
        return pickupInstructionsFragment;
    }

    private void navigateToConfirmRequest() {
        // The same arguments bundle is passed on, so the confirm screen receives the same request.
        FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the view is built because onViewCreated loads instructions
        // from them.
        readArguments();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Called from the debounced click listener set up in the view binding.
     */
    public void buttonSaveClicked() {

        // A null or empty disclaimer skips the sheet.
        if (TextUtils.isEmpty(disclaimerText))
            navigateToConfirmRequest();
        else showDisclaimerBottomSheet();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.serv_fragment_pickup_instructions, container, false);
    }

    /**
     * Missing keys leave the fields null rather than failing here; loadInstructions then skips the
     * list.
     */
    private void readArguments() {
        arguments = getArguments();
        if (arguments != null) {
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
        }
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback getCallbacks() {
        // This screen supplies no session callback.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar(getString(R.string.serv_instructions), R.color.serv_toolbar_text, R.color.serv_toolbar, R.drawable.serv_ic_back);


        loadInstructions();
    }

    private void onInstructionItemClicked(View view, Object object) {
        // The cast assumes the adapter passes a PickupInstruction as the clicked object.
        PickupInstruction pickupInstruction = (PickupInstruction) object;
        // A row tap only rechecks button visibility; this handler does not change any check state.
        if (view.getId() == R.id.rlInstruction) {
            updateSaveButtonVisibility();
        } else if (view.getId() == R.id.tvInstructionLink) {
            // Opens the instruction's link in WebViewActivity titled "Learn More", then applies a
            // slide-up transition.
            baseContext.startActivity(WebViewActivity.newIntent(baseContext, pickupInstruction.getLink(), "", "Learn More", true, true, false, false, false));
            overrideTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    private void loadInstructions() {

        // With no instructions argument, the button keeps its layout visibility. When the argument
        // is present, serviceRequest must be non-null.
        if (pickupInstructions != null) {
            // Example: a request of service type 1 gets only the instructions valid for type 1. An
            // empty result means there is nothing to check.
            instructions = pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID());
            if (!instructions.isEmpty()) {
                disclaimerText = pickupInstructions.getPickupInstructionsDisclaimer();
                setupRecyclerView();
                updateSaveButtonVisibility();
            } else {
                // With nothing to check, the button is shown at once and disclaimerText stays
                // unset.
                btnSavePickupInstructions.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onAgreeClicked(BottomSheetLayout bottomSheetLayout, View view) {
        // The sheet is dismissed before navigation, so it is closed before the confirm fragment is
        // added.
        bottomSheetLayout.dismissSheet();
        navigateToConfirmRequest();
    }
}
