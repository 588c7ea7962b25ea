/*
 * Runs a short-lived screen that an entry intent opens to set up a consumer session and then hand
 * off to another screen. The static factories pack a flow number, a hook flag and an optional
 * reference ID or consumer type into the intent. onCreate reads these back, builds an
 * SDKInitRepository from the injected component and dispatches on the flow to one repository call.
 * Each call shows a loading dialog, and the repository answers through two callbacks: a result
 * callback that opens the next screen (home, repair claim, track request or a support sheet), and
 * a boolean callback that dismisses the dialog and backs out on failure.
 */
package alrelio.android.consumer.common.sdkInit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.claim.repair.RepairClaimHandler;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.activity.SFConsumer;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.BrandConnect;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerInfo;
import alrelio.android.consumer.data.models.TrackRequestInfo;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;

public class SDKInitActivity extends BaseActivity {
    /**
     * Flow code read from the intent: 9 registers a temporary consumer, 10 looks up consumer and
     * product by type, 11 fetches by reference ID, and 12 fetches the app config; any other value
     * closes the screen.
     */
    private int flow;
    /**
     * When false, onCreate skips the flow dispatch entirely and backs out.
     */
    private boolean isFromHook;
    private SDKInitRepository repository;

    /**
     * Both branches add NEW_TASK so that a non-activity context can start this screen. A hook
     * launch adds SINGLE_TOP to reuse an instance already on top; otherwise CLEAR_TOP removes
     * activities stacked above an existing instance.
     */
    public static Intent createIntent(Context context, int flow, boolean isFromHook){
        Intent intent = new Intent(context,SDKInitActivity.class);
        intent.putExtra("flow",flow);
        intent.putExtra("isFromHook",isFromHook);
        if(isFromHook){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * For flow 11; the ReferenceID extra is read back only in that branch of onCreate.
     */
    public static Intent createIntentWithReference(Context context, int flow, String referenceID, boolean isFromHook){
        Intent intent = createIntent(context,flow,isFromHook);
        intent.putExtra("ReferenceID",referenceID);
        return intent;
    }

    /**
     * ConsumerType is read in onCreate for flows 10 and 12, and it falls back to b2c through
     * DefaultValue.
     */
    public static Intent createIntentWithConsumerType(Context context, int flow, boolean isFromHook, String consumerType){
        Intent intent = createIntent(context,flow,isFromHook);
        intent.putExtra("ConsumerType",consumerType);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade-out pairs with the fade-in set in onCreate. Every failure path in this class
        // ends here, so this is also how the screen closes itself.
        this.overridePendingTransition(R.anim.serv_stay, R.anim.serv_fadeout);
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.serv_fadein, R.anim.serv_stay);
        setContentView(R.layout.serv_activity_sdkinit_actvity);
        baseToolbar.setVisibility(View.GONE);
        // Missing extras default to flow 10 and a hook launch, so a bare intent still runs the
        // consumer-by-type lookup.
        flow = getIntent().getIntExtra("flow",10);
        isFromHook = getIntent().getBooleanExtra("isFromHook",true);

        String consumerType = DefaultValue
                .of(getIntent().getStringExtra("ConsumerType"), "b2c").get();
        Logger.d("is from hook : "+isFromHook);
        // Must exist before the switch, because every flow method calls into it.
        repository = new SDKInitRepository(getComponent().getDataSource(),getComponent().getRequestManager());
        if(isFromHook){
            // Each handled case returns, so the onBackPressed below runs only for an unknown flow
            // or a non-hook launch. Otherwise the screen stays open until the asynchronous
            // callbacks decide.
            switch (flow){
                case 9:
                    registerTempConsumer();
                    return;
                case 10:
                    fetchConsumerInfoByType(consumerType);
                    return;
                case 11:
                    fetchConsumerInfoByReference(getIntent().getStringExtra("ReferenceID"));
                    return;
                case 12:
                    fetchConfig(consumerType);
                    return;
            }
        }
        this.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void fetchConsumerInfoByReference(String referenceID) {
        final Dialog dialog = AppUtils.createLoadingDialog(context);
        dialog.show();
        // On success the repository stores the session before it calls openTrackRequest. The
        // boolean callback then dismisses the dialog and backs out if the response failed or the
        // stream errored.
        repository.fetchConsumerDetails(context,session,referenceID,this::openTrackRequest,success->finishIfFailed(dialog,success));
    }

    private void registerTempConsumer() {
        // With the flag off, no dialog is shown and the screen closes at once.
        if (FeatureFlags.tempConsumerFlowEnabled) {
            final Dialog dialog = AppUtils.createLoadingDialog(context);
            dialog.show();
            repository.registerTempConsumer(context, session,this::openHome,success->closeDialog(dialog,success));
        } else {
            onBackPressed();
        }
    }


    private void fetchConfig(String consumerType) {
        final Dialog dialog = AppUtils.createLoadingDialog(context);
        dialog.show();
        if (FeatureFlags.consumerFlowEnabled) {
            // The config goes to isVersionSupported, which either opens the support sheet or backs
            // out. On success the boolean callback only dismisses the dialog, leaving the screen
            // open under the sheet.
            repository.fetchAppConfig(context, data -> isVersionSupported(data),
                    success -> closeDialogOnFailure(dialog, success));
        } else {
            // A disabled flag counts as a failure: the dialog just shown is dismissed and the
            // screen backs out.
            closeDialogOnFailure(dialog, false);
        }
    }

    /**
     * Dismisses only if the dialog is still showing. On failure the screen closes; on success it
     * is left to whatever the result callback opened.
     */
    private void closeDialogOnFailure(Dialog dialog, boolean success) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if(!success){
            onBackPressed();
        }
    }

    /**
     * Same steps as closeDialogOnFailure; the reference-ID flow uses this one.
     */
    private void finishIfFailed(final Dialog dialog, boolean success) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if(!success){
            onBackPressed();
        }
    }


    /**
     * Adds no extras, because the repository has already saved the consumer session before this
     * callback runs.
     */
    private void openHome(Consumer consumer) {
        Intent intent = new Intent(context, HomeActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void fetchConsumerInfoByType(String consumerType) {
        final Dialog dialog = AppUtils.createLoadingDialog(context);
        dialog.show();
        if (FeatureFlags.consumerFlowEnabled) {
            repository.findConsumerAndProduct(context,session,consumerType,this::openRepairFlow,
                    success->closeDialog(dialog,success));
        } else {
            closeDialog(dialog, false);
        }
    }

    /**
     * Same steps as closeDialogOnFailure; used by the temp-consumer and consumer-by-type flows.
     */
    private void closeDialog(Dialog dialog,boolean success) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if(!success){
            onBackPressed();
        }
    }

    private void openRepairFlow(ConsumerInfo consumerInfo) {
        // A null info or a missing product opens nothing, so after the dialog is dismissed the
        // screen stays as it is.
        if (consumerInfo != null && consumerInfo.getConsumerProduct() != null) {
            RepairClaimHandler handler = new RepairClaimHandler(consumerInfo.getConsumerProduct(), this,
                    "repair", commonComponent);
            handler.handleRepairRequestAsync(false);
        }
    }

    private void openTrackRequest(TrackRequestInfo info) {
        // The request ID and product ID come from the response; without a product nothing is
        // started.
        if (info.getConsumerProduct() != null) {
            Intent intent =
                    TrackRequestActivity.createIntent(context, info.getConsumerServiceRequestId(),
                            info.getConsumerProduct().getConsumerProductID(),
                            "HomeFragment", 0);
            startActivity(intent);
            this.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    /**
     * Compares the saved SFConsumer country code with each entry, ignoring case, so IN and in
     * match. The first match opens the sheet and returns. An empty or absent list, or no match,
     * shows a toast and backs out.
     */
    private void isVersionSupported(Config data) {
        Logger.d("data fetched " + new Gson().toJson(data));
        if (data.getCountryBasedSupportInfo() != null && !data.getCountryBasedSupportInfo().isEmpty()) {
            Logger.d("country based support info fetched");
            final SFConsumer sfConsumer = (SFConsumer) Hawk.get("SFConsumer");
            for (BrandConnect brandConnect : data.getCountryBasedSupportInfo()) {
                if (brandConnect.getCountryCode().toLowerCase()
                        .equals(sfConsumer.getCountryCode().toLowerCase())) {
                    showSupportSheet(brandConnect);
                    return;
                }
            }
        }
        showToast(getString(R.string.serv_sorry_could_not_find_support_info), Toast.LENGTH_LONG, true);
        onBackPressed();
    }


    private void showSupportSheet(BrandConnect brandConnect) {
        // Inflated against bottomSheet without attaching, because showWithSheetView adds the view
        // itself.
        View sheetContent =
                LayoutInflater.from(context).inflate(R.layout.serv_bottomsheet_with_actions, bottomSheet, false);
        ((TextView) sheetContent.findViewById(R.id.tvBottomSheetTitle)).setText(brandConnect.getTitle());
        sheetContent.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);

        // One listener serves both buttons and branches on the id of the clicked view.
        View.OnClickListener listener = v -> onSupportOptionClicked(brandConnect, v);
        // The layout's No button is reused for email and Yes for phone; onSupportOptionClicked
        // depends on these ids.
        Button btnEmail = (Button) sheetContent.findViewById(R.id.btnNo);
        btnEmail.setText(R.string.serv_email_us);
        Button btnPhone = (Button) sheetContent.findViewById(R.id.btnYes);
        btnPhone.setText(R.string.serv_call_us);

        btnEmail.setOnClickListener(listener);
        btnPhone.setOnClickListener(listener);

        // Dismissing the sheet closes this screen, which ends the config flow.
        bottomSheet.addOnSheetDismissedListener(this::onSheetDismissed);
        bottomSheet.showWithSheetView(sheetContent);
    }

    private void onSupportOptionClicked(final BrandConnect brandConnect, View v) {
        int id = v.getId();
        if (id == R.id.btnNo) {
            // Several addresses open a list sheet for picking one. A single address is passed
            // straight to AppUtils.sendEmail.
            if (brandConnect.isMulitpleMail()) {
                AppUtils.showListBottomSheet(this, context.getString(R.string.serv_email_us),
                        brandConnect.getMultipleEmail(), "email");
            } else {
                AppUtils.sendEmail(context, brandConnect.getSingleEmail(context));
            }
        } else if (id == R.id.btnYes) {
            // Phones follow the same pattern: a list sheet for several numbers, a direct call for
            // one.
            if (brandConnect.isMultiplePhoneNumbers()) {
                AppUtils.showListBottomSheet(this, context.getString(R.string.serv_call_us),
                        brandConnect.getMultiplePhones(), "phone");
            } else {
                AppUtils.callNumber(this, brandConnect.getSinglePhone());
            }
        }
    }

    private void onSheetDismissed(BottomSheetLayout bottomSheetLayout) {
        this.onBackPressed();
    }
}
