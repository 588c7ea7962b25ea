/*
 * Asks for the user's password to clear the "sEnable" preference, and offers a forgot-password
 * path. Submit sends the typed password to verifyPassword; a true result writes false to
 * "sEnable", returns RESULT_OK and finishes. Forgot password fetches the current user, requests a
 * reset for that user's email, then opens OTPVerification. Each request is bracketed by
 * disableControls and enableControls. The back layout and the system back action close this
 * activity and the ones below it in the task via finishAffinity.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;

public class SosDisableActivity extends SecureActivity {

	TextView subtitleText;
	TextView forgotPasswordText;
	Button submitButton;
	LoadingOverlay loadingDialog;
	EditText passwordInput;
	LinearLayout backLayout;
	private static final String TAG = SosDisableActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sos_diable);
		findViews();
		setListeners();
	}

	View.OnClickListener clickListener =
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (view.getId() == forgotPasswordText.getId()) {
						final UserService userService =
								new UserRepositoryImpl();
						// Shows the overlay and disables both actions, so no second request starts
						// while this one runs.
						disableControls();

						userService.fetchCurrentUser(
								new ModelListener<UserModel>() {
									@Override
									public void onSuccess(
											final UserModel successModel) {
										// Nested inside the fetch success, so the reset goes to
										// the fetched current user's email.
										userService.forgetPassword(successModel.getEmailId(),
												new ModelListener<DataResponseModel<Boolean>>() {
													@Override
													public void onSuccess(
															DataResponseModel<Boolean> responseModel) {
														// UI work is posted with runOnUiThread so views
														// change on the main thread, whichever thread the
														// callback comes on.
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																// Opens OTP verification in forgot-password mode,
																// passing the fetched user under "TrackerModels".
																Intent otpVerificationIntent =
																		new Intent(
																				SosDisableActivity.this,
																				OTPVerification.class);
																otpVerificationIntent
																		.putExtra(
																				"TrackerModels",
																				successModel);
																otpVerificationIntent
																		.putExtra(
																				"which_otp",
																				"forgot_password");
																startActivity(
																		otpVerificationIntent);
																// Re-enables the controls so they work again when
																// the user comes back from OTP verification.
																enableControls();
															}
														});
													}

													@Override
													public void onError(
															final String message) {
														runOnUiThread(new Runnable() {
															@Override
															public void run() {
																SnackbarHelper.getInstance().showMessage(
																		subtitleText,
																		message);
																LogFacade.error(TAG, message);
																// A reset failure shows the message and re-enables
																// the controls so the user can retry.
																enableControls();
															}
														});
													}
												});
									}

									@Override
									public void onError(final String message) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												SnackbarHelper.getInstance().showMessage(
														subtitleText,
														message);
												LogFacade.error(TAG, message);
												enableControls();
											}
										});
									}
								});
					} else if (view.getId() == submitButton.getId()) {
						String password = passwordInput.getText().toString();
						// Whitespace-only input, such as "   ", is rejected with an error; the
						// untrimmed text is what gets verified.
						if (!password.isEmpty() && password.trim().length() != 0) {
							AppUtils.hideKeyboard(SosDisableActivity.this);
							disableControls();

							UserService userService = new UserRepositoryImpl();
							userService.verifyPassword(password,
									new ModelListener<Boolean>() {
										@Override
										public void onSuccess(Boolean successModel) {
											// The controls are re-enabled before the result is
											// read; a false result leaves the screen open with no
											// message.
											enableControls();
											if (successModel) {
												// Written only after a true verification, before
												// returning RESULT_OK.
												PreferenceHelper.setPreference(
														"sEnable", false);
												setResult(RESULT_OK);
												finish();
											}
										}

										@Override
										public void onError(String message) {
											enableControls();
											SnackbarHelper.getInstance().showMessage(
													subtitleText,
													message);
										}
									});
						} else {
							SnackbarHelper.getInstance().showMessage(
									view,
									getString(R.string.error_invalid_password));
						}
					} else if (view.getId() == backLayout.getId()) {
						// Cancelling reports RESULT_CANCELED before finishAffinity closes this
						// activity and the ones below it in the task.
						setResult(RESULT_CANCELED);
						finishAffinity();
					}
				}
			};

	private void setListeners() {
		forgotPasswordText.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
	}


	private void findViews() {
		subtitleText = findViewById(R.id.sos_disable_textView_subTitle);
		forgotPasswordText = findViewById(R.id.sos_disable_textView_forgotPassword);
		passwordInput = findViewById(R.id.sos_disable_editText_password);
		backLayout = findViewById(R.id.sos_disable_ll_back);
		submitButton = findViewById(R.id.sos_disable_button_submit);

		// The overlay is built here, once, and is shown and hidden by disableControls and
		// enableControls.
		LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
		builder.setMessage(getResources().getString(R.string.pleaseWait));
		builder.setTextColor(R.color.toolbar_background);
		builder.setProgressColor(R.color.toolbar_background);
		loadingDialog = builder.build();
	}

	private void disableControls() {
		loadingDialog.show();
		submitButton.setEnabled(false);
		forgotPasswordText.setEnabled(false);
	}

	private void enableControls() {
		loadingDialog.hide();
		submitButton.setEnabled(true);
		forgotPasswordText.setEnabled(true);
	}

	@Override
	public void onBackPressed() {
		// Closes the task's activities via finishAffinity before the default back handling runs.
		finishAffinity();
		super.onBackPressed();
	}
}
