/*
 * Shows the options for a service request's BER or accessories step as a sliding bottom sheet,
 * confirms the tapped option and submits its action. onCreate reads the intent extras and asks the
 * presenter for options, which come back through showBEROptions. An allowed tap hides the list and
 * opens a confirm dialog. Proceed submits the option's next action, and when the presenter calls
 * onActionTaken, that stored action decides between document upload, invoice and exit.
 */
package alrelio.android.consumer.service.ber;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.service.track.document.DocumentUploadActivity;

public class BERActivity extends BaseActivity implements BERView {

/**
 * Assigned by BERActivity_MembersInjector, which writes the field directly, so it must stay
 * non-private.
 */
BERPresenter presenter;

private BERAdapter adapter;
/**
 * Assigned on every tap, before the allow check, so it may hold an option that opened no dialog;
 * it titles the confirm dialog and goes to analytics.
 */
private BEROption selectedOption;

/**
 * This field and rlContainer are assigned by BERActivity_ViewBinding, so neither may become
 * private.
 */
RecyclerView rvBEROptions;

RelativeLayout rlContainer;

/**
 * Set by the submit methods just before the presenter request and read by onActionTaken when that
 * request succeeds, so it decides where the screen goes next.
 */
private String nextAction;
private Dialog dialog;

private int requestId;
private int serviceTypeId;
private ConsumerProduct product;
private String currentStatus;

private Animation slideUpAnimation;
private Animation slideDownAnimation;

/**
 * Also bound to taps on the root layout. Passing false keeps the container from sliding back in
 * while the screen closes, and the fade transition is set right after finish so it applies to this
 * exit.
 */
public void exitActivity() {
dismissDialog(false);
setResult(RESULT_OK);
finish();
overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);
}

// Does nothing; consumes clicks on the container so they don't reach
// the background, which closes the screen.
private static void onContainerClick(View view) {
}

/**
 * These extra keys must match the ones read in loadFromExtras. A request id or service type of 0
 * makes the screen show an error instead of loading options.
 */
public static Intent newIntent(Context context, int requestId, int serviceTypeId,
String currentStatus, ConsumerProduct product) {

Intent intent = new Intent(context, BERActivity.class);
intent.putExtra("ConsumerServiceRequestID", requestId);
intent.putExtra("ServiceTypeID", serviceTypeId);
intent.putExtra("CurrentStatus", currentStatus);
intent.putExtra("ConsumerProduct", product);
return intent;
}

@Override
protected void injectComponent(ActivityInjector injector) {
injector.inject(this);
}

@Override
protected SessionCallback createConfig() {
return this;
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
public void setStatus(String status, boolean error) {
showToast(status, 0, error);
}

public void initScreen() {
setupToolbar();
loadBEROptions();
}

/**
 * Called from the presenter's onSuccess after a BER or accessories action succeeds. Analytics go
 * out first; "BER confirm" then opens document upload, "BER repair" opens the invoice, and "BER
 * cancel" or any other value just exits.
 */
@Override
public void onActionTaken() {
Logger.d("nextAction : " + nextAction);
presenter.trackAnalytics(this, serviceTypeId, nextAction, selectedOption);
switch (nextAction) {
case "BER confirm":
startDocumentUpload();
break;
case "BER repair":
openInvoice();
break;
case "BER cancel":
exitActivity();
break;
default:
exitActivity();
break;
}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
overridePendingTransition(R.anim.serv_fadein, R.anim.serv_fadeout);

setContentView(R.layout.serv_activity_ber);
slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.serv_slide_up_bottom);
slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.serv_slide_down_bottom);

rlContainer.setOnClickListener(view -> onContainerClick(view));
loadFromExtras();
}

@Override
protected void onDestroy() {
// A dialog still showing when the activity is destroyed leaks its window, so it is closed first,
// without redisplaying the list.
dismissDialog(false);
if (presenter != null) {
presenter.dispose();
}
super.onDestroy();
}

@Override
protected void onResume() {
super.onResume();
commonComponent.pushScreenView("BER", "");
}

private void loadFromExtras() {
// Absent extras default to 0 for the ids and null for status and product; a null status is later
// sent as an empty string.
requestId = getIntent().getIntExtra("ConsumerServiceRequestID", 0);
serviceTypeId = getIntent().getIntExtra("ServiceTypeID", 0);
currentStatus = getIntent().getStringExtra("CurrentStatus");
product = getIntent().getParcelableExtra("ConsumerProduct");

if (requestId != 0 && serviceTypeId != 0) {
initScreen();
} else {
setStatus(getString(R.string.serv_something_went_wrong), true);
}
}

@Override
public void showBEROptions(ArrayList<BEROption> options) {
// A null or empty list leaves the recycler without a new adapter, yet the container still slides
// up, so the user sees an empty sheet.
if (options != null && options.size() > 0) {

adapter = new BERAdapter(context, options);
adapter.setOnOptionClickListener((view, item, position) -> onOptionSelected(view, item, position));

LinearLayoutManager layoutManager = new LinearLayoutManager(context);
rvBEROptions.setLayoutManager(layoutManager);
rvBEROptions.setAdapter(adapter);
rvBEROptions.setHasFixedSize(true);
}

rlContainer.setVisibility(View.VISIBLE);
rlContainer.setAnimation(slideUpAnimation);
rlContainer.startAnimation(slideUpAnimation);
}

private void loadBEROptions() {
presenter.fetchBEROptions(requestId, serviceTypeId, currentStatus);
}

/**
 * Starts the upload screen and then closes this one with RESULT_OK.
 */
private void startDocumentUpload() {
Intent docIntent = DocumentUploadActivity.createIntent(context, requestId, serviceTypeId);
startActivity(docIntent);
exitActivity();
}

/**
 * A tap on an option whose isAllowAction is false does nothing further. An allowed tap at position
 * 2 records 2 in the adapter, so getSelectedOption returns that option and the dialog opens.
 */
private void onOptionSelected(View view, Object item, int position) {
selectedOption = (BEROption) item;
if (selectedOption.isAllowAction()) {
adapter.setSelectedPosition(position);
if (adapter.getSelectedOption() != null) {
showConfirmDialog();
}
}
}

/**
 * Runs for service type 14. An empty next action or a zero request id shows the error toast
 * instead of calling the presenter; otherwise nextAction is stored for onActionTaken.
 */
private void submitNextAction() {
if (adapter.getSelectedOption().isAllowAction()) {

nextAction = adapter.getSelectedOption().getNextAction();
if (TextUtils.isEmpty(nextAction) || requestId == 0) {
setStatus(getString(R.string.serv_something_went_wrong), true);
} else {
presenter.takeBERAction(requestId, nextAction);
}
}
}

private void setupToolbar() {
setupToolbar(getString(R.string.serv_ber_options),
        R.color.serv_toolbar_text, R.color.serv_toolbar, R.drawable.serv_ic_back_cross);
baseToolbar.setVisibility(View.GONE);
}

/**
 * Slides the option list away and shows a bottom-anchored, full-width dialog with the selected
 * option's heading and description, Proceed and Cancel buttons, and the input field hidden.
 */
private void showConfirmDialog() {
rlContainer.setVisibility(View.GONE);
rlContainer.setAnimation(slideDownAnimation);
rlContainer.startAnimation(slideDownAnimation);

dialog = new Dialog(context, R.style.serv_DialogSlideAnim);
Window window = dialog.getWindow();
if (window == null) {
return;
}

window.setGravity(Gravity.BOTTOM);
WindowManager.LayoutParams wlp = window.getAttributes();
wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
window.setBackgroundDrawable(new ColorDrawable(0));
dialog.setContentView(R.layout.serv_dailog_with_input_action);
// Touches outside the dialog do not close it; back presses are handled by onDialogKey below.
dialog.setCancelable(true);
dialog.setCanceledOnTouchOutside(false);

TextView tvTitle = dialog.findViewById(R.id.tvTitle);
TextView tvDescription = dialog.findViewById(R.id.tvDescription);
tvDescription.setVisibility(View.VISIBLE);

if (selectedOption != null) {
tvTitle.setText(selectedOption.getSectionHeading());
tvDescription.setText(selectedOption.getSectionDescription());
} else {
tvTitle.setText(R.string.serv_are_you_sure);
tvDescription.setVisibility(View.GONE);
}

dialog.findViewById(R.id.etInput).setVisibility(View.GONE);

View.OnClickListener click = this::onConfirmDialogClick;

Button btnYes = dialog.findViewById(R.id.btnYes);
btnYes.setText(R.string.serv_proceed);
btnYes.setOnClickListener(click);

Button btnNo = dialog.findViewById(R.id.btnNo);
LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);

int margin = getResources().getDimensionPixelSize(R.dimen._2dp);
layoutParams.setMargins(margin, margin, margin, margin);
btnNo.setLayoutParams(layoutParams);
btnNo.setText(R.string.serv_cancel);
btnNo.setOnClickListener(click);

dialog.setOnKeyListener((dialog, keyCode, event) -> onDialogKey(dialog, keyCode, event));
dialog.show();
}

/**
 * Proceed dispatches on service type: 14 submits a BER action, 15 an accessories action, and any
 * other type does nothing, leaving the dialog open. Cancel closes the dialog and slides the list
 * back up.
 */
private void onConfirmDialogClick(View view) {
int id = view.getId();
if (id == R.id.btnYes) {
if (serviceTypeId == 14) {
submitNextAction();
} else if (serviceTypeId == 15) {
submitAccessoriesAction();
}
} else if (id == R.id.btnNo) {
dismissDialog(true);
}
}

/**
 * Runs the same checks as submitNextAction for service type 15, but sends the request to
 * takeAccessoriesAction.
 */
private void submitAccessoriesAction() {
if (adapter.getSelectedOption().isAllowAction()) {

nextAction = adapter.getSelectedOption().getNextAction();
if (TextUtils.isEmpty(nextAction) || requestId == 0) {
setStatus(getString(R.string.serv_something_went_wrong), true);
} else {
presenter.takeAccessoriesAction(requestId, nextAction);
}
}
}

/**
 * Returning true consumes every key event, not just back; back closes the dialog and restores the
 * list instead of cancelling it.
 */
private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
if (keyCode == KeyEvent.KEYCODE_BACK) {
dismissDialog(true);
}
return true;
}

/**
 * reDisplay is true when the user backs out of the dialog, which brings the list back; exit paths
 * pass false.
 */
private void dismissDialog(boolean reDisplay) {
if (dialog != null && dialog.isShowing()) {
dialog.dismiss();
}
if (reDisplay) {
rlContainer.setVisibility(View.VISIBLE);
rlContainer.setAnimation(slideUpAnimation);
rlContainer.startAnimation(slideUpAnimation);
}
}

/**
 * With no product the invoice is skipped and the screen simply exits.
 */
private void openInvoice() {
if (product != null) {
Intent invoice = InvoiceActivity
        .createIntent(context, product, requestId, serviceTypeId, true);
startActivity(invoice);
}
exitActivity();
}
}
