/*
 * Shows the documents a customer needs for a pickup or drop-off and lets them download each one or
 * have them emailed. On view creation it reads the service request, vendor, reference id and a
 * view-mode flag from the arguments. It then fills the description, shows or hides the continue
 * button, and asks the presenter for logistics details unless they are already held. The
 * presenter's answers come back through showPickupDropLogisticsDetails, which fills the list, and
 * onLogisticsDocsSent, which follows an email request; refresh and reset swap the loader and the
 * document panel.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupDocuments;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseFragment;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.TextHelper;

public class DownloadPickupDocumentsFragment extends BaseFragment implements DownloadPickupDocumentsView {

    /**
     * These view fields are set by DownloadPickupDocumentsFragment_ViewBinding and must keep their
     * names and types to match it.
     */
    TextView tvDocumentsDescription;
    RecyclerView rvPickupDocument;
    RelativeLayout rlLoader;
    RelativeLayout rlDocuments;
    Button btnGotDocuments;
    /**
     * Taken from the arguments, or from the service request when the arguments carry none;
     * downloadDocument does nothing while it is null.
     */
    private String referenceId;
    private Vendor vendor;
    private ConsumerServiceRequest serviceRequest;
    private Bundle arguments;
    /**
     * Cached from the first call to showPickupDropLogisticsDetails, so refreshUi reuses it instead
     * of fetching again.
     */
    private PickupDropLogisticsDetails logisticsDetails;
    /**
     * The email dialog, kept so that refresh, onLogisticsDocsSent and onDestroyView can close it
     * if it is still showing.
     */
    private Dialog bottomSheetDialog;
    DownloadPickupDocumentsPresenter presenter;
    /**
     * Copied from the "listener" argument, where 7 is the default for a missing key.
     */
    private int viewMode;

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * Hides the loader and shows the document panel, reversing what refresh does.
     */
    @Override
    public void reset() {
        rlLoader.setVisibility(View.GONE);
        rlDocuments.setVisibility(View.VISIBLE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.serv_fragment_pickup_documents, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The host is cast to RaiseRequestResponseActivity, so this fragment only works inside
        // that activity.
        if (getActivity() != null) {
            ((RaiseRequestResponseActivity) getActivity()).baseToolbar.setVisibility(View.VISIBLE);
        }
        setupToolbar(getString(R.string.serv_documents), R.color.serv_toolbar_text, R.color.serv_toolbar, R.drawable.serv_ic_back);

        loadArguments();
    }

    private void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            com.orhanobut.logger.Logger.i("Data received in arguments");

            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            vendor = arguments.getParcelable("Vendor");
            // A missing key yields the empty string, which the isEmpty check below treats the same
            // as no id.
            referenceId = arguments.getString("ReferenceID", "");
            // Example: a bundle without "listener" gives 7, and updateGotDocumentsButton hides
            // btnGotDocuments; a value such as 3 shows it.
            viewMode = arguments.getInt("listener", 7);

            // Without a service request nothing is drawn, since refreshUi and the steps after it
            // read serviceRequest.
            if (serviceRequest != null) {
                if (TextUtils.isEmpty(referenceId)) {
                    referenceId = serviceRequest.getReferenceID();
                }
                refreshUi();
            } else {
                com.orhanobut.logger.Logger.d((Object) "ConsumerProduct or ConsumerServiceRequest null");
            }
        } else {
            com.orhanobut.logger.Logger.d((Object) "Data not received in arguments");
        }
    }

    /**
     * Can be called repeatedly: the description and button are recomputed each time, and details
     * are fetched only if none are cached.
     */
    public void refreshUi() {
        showDescription();
        updateGotDocumentsButton();
        loadLogisticsDetails();
    }

    /**
     * When nothing is cached, the presenter is asked using the consumer service request id.
     */
    private void loadLogisticsDetails() {
        if (logisticsDetails == null) {
            presenter.getPickupDropLogisticsDetails(serviceRequest.getConsumerServiceRequestID());
        } else {
            showPickupDropLogisticsDetails(logisticsDetails);
        }
    }

    private void updateGotDocumentsButton() {
        // the button stays hidden for the default listener value
        btnGotDocuments.setVisibility(viewMode == 7 ? View.GONE : View.VISIBLE);
    }

    /**
     * The display name wins over the vendor name, and the format gets an empty string if both are
     * empty. Example: an empty display name with a vendor name set uses the vendor name, and
     * service type 17 then replaces the whole text.
     */
    private void showDescription() {
        if (vendor != null) {
            String vendorName = "";
            if (!TextUtils.isEmpty(vendor.getDisplayName())) {
                vendorName = vendor.getDisplayName();
            } else if (!TextUtils.isEmpty(vendor.getVendorName())) {
                vendorName = vendor.getVendorName();
            }
            tvDocumentsDescription.setText(String.format(getString(R.string.serv_vendor_pickup_documents_disclaimer), vendorName));
        } else {
            tvDocumentsDescription.setText(R.string.serv_pickup_documents_disclaimer);
        }
        // these service types use drop-off documents instead of pickup documents
        if (serviceRequest.getServiceTypeID() == 23 ||
                serviceRequest.getServiceTypeID() == 17) {
            tvDocumentsDescription.setText(R.string.serv_drop_off_documents_disclaimer);
        }
    }

    /**
     * Looks up the activity's bottomsheet layout by id on each call, and returns without action
     * once the fragment is detached.
     */
    private void dismissBottomSheet() {
        if (getActivity() == null) {
            return;
        }
        BottomSheetLayout bottomSheetLayout = getActivity().findViewById(R.id.bottomsheet);
        bottomSheetLayout.dismissSheet();
    }

    /**
     * The bundle becomes the fragment's arguments, which loadArguments reads back later.
     */
    public static DownloadPickupDocumentsFragment newInstance(Bundle bundle) {
        DownloadPickupDocumentsFragment fragment = new DownloadPickupDocumentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    /**
     * Passes the same arguments bundle on, so the next fragment receives the same service request,
     * vendor and reference id.
     */
    public void next() {
        FragmentNavigator.addFragment(this, RaiseRequestResponseFragment.newInstance(arguments), true);
    }

    /**
     * Builds a new dialog on every call and stores it in bottomSheetDialog, replacing any earlier
     * reference.
     */
    public void showDescriptionBS() {

        bottomSheetDialog = new Dialog(baseContext, R.style.serv_DialogSlideAnim);
        Window window = bottomSheetDialog.getWindow();
        // Without a window the method returns before the dialog is shown.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setContentView(R.layout.serv_dailog_with_input_action);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = bottomSheetDialog.findViewById(R.id.tvTitle);
        TextView tvDescription = bottomSheetDialog.findViewById(R.id.tvDescription);
        EditText etInput = bottomSheetDialog.findViewById(R.id.etInput);
        Button btnNo = bottomSheetDialog.findViewById(R.id.btnNo);
        Button btnYes = bottomSheetDialog.findViewById(R.id.btnYes);
        // Send starts disabled with the disabled style, and the watcher below changes the enabled
        // state and the style together.
        btnYes.setBackground(ContextCompat.getDrawable(baseContext, R.drawable.serv_border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
        btnYes.setEnabled(false);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked while typing; the address itself is validated on click
                // in onSendEmailClicked.
                if (TextUtils.isEmpty(s)) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(baseContext, R.drawable.serv_border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_white));
                } else {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(baseContext, R.drawable.serv_accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(baseContext, R.color.serv_colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The saved email prefills the field, and setText fires the watcher. A stored non-empty
        // email therefore enables Send at once, while the empty default leaves it disabled.
        String customerEmail = com.orhanobut.hawk.Hawk.get("ConsumerEmail", "");

        etInput.setText(customerEmail);
        etInput.setHint(getString(R.string.serv_hint_enter_here));
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        btnNo.setVisibility(View.GONE);
        tvDescription.setVisibility(View.GONE);
        btnYes.setText(R.string.serv_send);
        tvTitle.setText(R.string.serv_email_documents);

        // The input field is captured so the click handler reads its text at the moment of the
        // click.
        btnYes.setOnClickListener(v -> onSendEmailClicked(etInput, v));

        // Closing the dialog by any route hides the keyboard.
        bottomSheetDialog.setOnDismissListener(this::onDescriptionDismissed);

        bottomSheetDialog.show();

        etInput.requestFocus();
    }

    /**
     * Presenter work is disposed and any open dialog closed before the base class tears the view
     * down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.dispose();
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs this screen under a fixed name with an empty second argument each time the fragment
        // resumes.
        tracker.pushScreenView("Logistic Instructions Screen", "");
    }

    /**
     * Closes the email dialog and shows the loader in place of the document panel; reset reverses
     * the panel swap.
     */
    @Override
    public void refresh() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        rlLoader.setVisibility(View.VISIBLE);
        rlDocuments.setVisibility(View.GONE);
    }

    private void onDocumentClicked(View v, Object item) {
        com.orhanobut.logger.Logger.d((Object) ("Clicked document : " + new Gson().toJson(item)));
        // The clicked item must be a PickupDocuments, otherwise the cast throws.
        requestStoragePermissionAndDownload((PickupDocuments) item);
    }

    private void downloadDocument(PickupDocuments item) {
        if (referenceId == null || getActivity() == null)
            return;
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        // Example: image text "Label" with reference id "R1" gives the file "Label-R1.pdf" in the
        // public Downloads folder.
        String fileName = item.getImageText() + "-" + referenceId + ".pdf";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.getImageUrl()));
        request.setTitle(fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // The system notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        assert downloadManager != null;
        downloadManager.enqueue(request);
        // The toast reports downloading rather than success, because enqueue only queues the
        // request.
        setStatus(getString(R.string.serv_downloading), false);
    }

    @Override
    public void setStatus(String status, boolean isError) {
        // isError is passed on to showToast, which decides how the message is presented.
        showToast(status, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void showPickupDropLogisticsDetails(PickupDropLogisticsDetails pickupDropLogisticsDetails) {
        this.logisticsDetails = pickupDropLogisticsDetails;
        if (logisticsDetails != null && logisticsDetails.getLogisticsDocs() != null &&
                !logisticsDetails.getLogisticsDocs().isEmpty()) {
            PickupDocumentsAdapter adapter = new PickupDocumentsAdapter(logisticsDetails.getLogisticsDocs(), this::onDocumentClicked);
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false);
            rvPickupDocument.setLayoutManager(layoutManager);
            rvPickupDocument.setAdapter(adapter);
            rvPickupDocument.setHasFixedSize(true);
        }
    }

    /**
     * Downloading is handed to PermissionUtils as the callback for the storage permission request.
     */
    private void requestStoragePermissionAndDownload(PickupDocuments item) {
        PermissionUtils.requestPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, () -> {
            downloadDocument(item);
        });
    }

    /**
     * The address is trimmed before checking. An empty or invalid one shows an error toast and
     * leaves the dialog open.
     */
    private void onSendEmailClicked(EditText etInput, View v) {
        String customerEmail = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(customerEmail) || !TextHelper.isValidEmail(customerEmail)) {
            setStatus(getString(R.string.serv_email_notValid), true);
            return;
        }
        hideKeyboard();
        // The dialog stays open until onLogisticsDocsSent closes it.
        presenter.sendLogisticsDocs(serviceRequest.getConsumerServiceRequestID(), customerEmail);
    }

    private void onDescriptionDismissed(DialogInterface dialog) {
        hideKeyboard();
    }

    /**
     * Closes the email dialog, then shows a snackbar whose action dismisses the activity's bottom
     * sheet. Service types 23 and 17 get the drop-off wording.
     */
    @Override
    public void onLogisticsDocsSent() {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        String string = getString(R.string.serv_pickup_documents_mailed_successfully);
        if (serviceRequest.getServiceTypeID() == 23 ||
                serviceRequest.getServiceTypeID() == 17) {
            string = getString(R.string.serv_drop_off_documents_mailed_successfully);
        }
        showSnackbar(string, true, getString(R.string.serv_ok_i_will_do_it), this::dismissBottomSheet);
    }
}
