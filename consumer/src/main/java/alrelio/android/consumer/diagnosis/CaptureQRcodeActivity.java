/*
 * Scans a QR code or, when the jobsheet feature flag is on, a Code 128 barcode with the camera, or
 * takes a code typed into a text field, and starts diagnosis selection from it. The surface
 * callback and the permission result both call checkPermissionAndStartCamera, which starts the
 * camera only when both permissions are granted, the surface exists and isReadyToScan is set.
 * Detections arrive off the main thread and are posted back to it. The first accepted code clears
 * isReadyToScan and stops the camera, so later detections are dropped until onResume or the
 * dialog's primary action sets the flag again.
 */
package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetContent;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisActionsDialog;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils;

public class CaptureQRcodeActivity extends BaseActivity implements QrView {

  SurfaceView surfaceView;
  private BarcodeDetector barcodeDetector;
  private CameraSource cameraSource;
  /**
   * Replaced, never reused, on each camera start because a cancelled Timer cannot schedule new
   * tasks.
   */
  private Timer timer = new Timer();
  EditText etQrCode;
  RelativeLayout img_mask_cam_bottom;
  /**
   * True between surfaceCreated and surfaceDestroyed.
   */
  private boolean isSurfaceCreated;
  /**
   * Set just before cameraSource.start and cleared if it throws, so surfaceDestroyed only stops a
   * camera that was started.
   */
  private boolean isCameraStarted;
  /**
   * Gate for accepting a detection; set in onResume and by the dialog's primary action, cleared by
   * the first accepted barcode.
   */
  private boolean isReadyToScan;
  private DiagnosisActionsDialog dialog;
  private DeviceIdentifiers scanTracker;
  private DiagnosisActionsDialog.DiagnosisActionListener dialogListener;

  @Inject QrDiagnosisPresenter presenter;

  /**
   * With the jobsheet flag the code is checked and navigated to locally; without it the code and
   * device identifiers go to the presenter, which owns what happens next.
   */
  private void handleScannedCode(String qrCode){
    hideKeyboard();
    if (FeatureFlags.jobsheetScanEnabled) {
      if (isValidJobsheetNumber(qrCode)) {
        navigateToDiagnosisSelection(qrCode);
      }else {
        showQrCodeError("Invalid Jobsheet Number");
      }
    }else {
      presenter.fetchQrCode(qrCode, scanTracker);
    }
  }

  // Shows the bottom camera mask once, five seconds after the camera starts.
  private void scheduleCameraMask() {
    // Cancels any earlier pending mask task, so restarting the camera does not leave two timers
    // running.
    timer.cancel();
    timer.purge();
    timer = new Timer();
    // Although scheduled at a fixed rate, the task cancels its own timer on the first run, so the
    // mask is shown once.
    timer.scheduleAtFixedRate(new TimerTask() {
      @Override
      public void run() {
        timer.cancel();
        timer.purge();
        // TimerTask runs on the timer's background thread, and the view change must happen on the
        // UI thread.
        runOnUiThread(this::showMask);
      }

      private void showMask() {
        if (img_mask_cam_bottom != null)img_mask_cam_bottom.setVisibility(View.VISIBLE);
      }
    }, 5000, 5000);
  }

  private void hideCamera() {
    // Setting the SurfaceView to GONE destroys its surface; making it visible again later fires
    // surfaceCreated, which restarts the camera.
    surfaceView.setVisibility(View.GONE);
    cameraSource.stop();
  }

  private void registerSurfaceCallback() {
    surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
      @Override
      public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(" surfaceCreated ");

        isSurfaceCreated = true;
        checkPermissionAndStartCamera();
      }

      @Override
      public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

      }

      @Override
      public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.d("surfaceDestroyed");
        isSurfaceCreated = false;
        if (cameraSource != null && isCameraStarted) {
          cameraSource.stop();
        }
      }
    });
  }

  private void initDialogListener() {
    dialogListener = new DiagnosisActionsDialog.DiagnosisActionListener() {
      @Override
      public void onPrimaryAction(Object data) {
        // "Try again": clears the typed code, re-allows detections and makes the camera surface
        // visible, which reopens the camera through surfaceCreated.
        if(etQrCode != null)etQrCode.setText("");
        isReadyToScan = true;
        if (surfaceView != null) surfaceView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onSecondaryAction(Object data) {
        finish();
      }
    };
  }

  public void setUpScanner() {
    setupToolbar(getString(
        R.string.serv_scan_qr_code), R.color.serv_toolbar_text, R.color.serv_toolbar,
        R.drawable.serv_ic_back_cross);
    buildCameraSource();
    registerSurfaceCallback();
  }

  @SuppressLint("MissingPermission")
  public void checkPermissionAndStartCamera() {
    Logger.d("checkPermissionAndStartCamera isSurfaceCreated " + isSurfaceCreated);
    // Both CAMERA and READ_PHONE_STATE must be granted; if either is missing the camera stays off,
    // but the detector processor is still installed below.
    if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA) && PermissionUtils.hasPermissions(
        this, Manifest.permission.READ_PHONE_STATE)) {
      if (isReadyToScan && cameraSource != null && surfaceView.getHolder() != null) {
        try {
          isCameraStarted = true;
          cameraSource.start(surfaceView.getHolder());
          // Runs only after start returns without an exception, so a failed start never shows the
          // mask.
          scheduleCameraMask();
        } catch (Exception e) {
          isCameraStarted = false;
          Logger.d(e.getLocalizedMessage());
          // A start failure is shown in the error sheet, which also hides the camera surface.
          showQrCodeError(e.getLocalizedMessage());
        }
      }
    }
    // Installs a new processor on each call, replacing the one set before.
    startBarcodeDetection();
  }

  public void buildCameraSource() {
    BarcodeDetector.Builder barcodeBuilder = new BarcodeDetector.Builder(this);
    // With the jobsheet flag every format is decoded, since the Code 128 search needs it;
    // otherwise only QR codes are decoded.
    barcodeBuilder.setBarcodeFormats(FeatureFlags.jobsheetScanEnabled ? Barcode.ALL_FORMATS : Barcode.QR_CODE);
    barcodeDetector = barcodeBuilder.build();
    CameraSource.Builder cameraBuilder =
        new CameraSource.Builder(this, barcodeDetector).setAutoFocusEnabled(true);
    cameraSource = cameraBuilder.build();
  }

  /**
   * Called for editor actions on the code field; only the Done action with non-blank trimmed text
   * is handled and consumed (true), so other actions keep their default handling.
   */
  boolean onActionSearch(int actionId) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      String qrCode = etQrCode.getText()
          .toString()
          .trim();
      if (!TextUtils.isEmpty(qrCode)){
        handleScannedCode(qrCode);
        return true;
      }
    }
    return false;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.serv_activity_capture_qrcode);
    isSurfaceCreated = false;
    isCameraStarted = false;
    dialog = null;
    scanTracker = DeviceIdentifiers.getInstance(this);
    // The 12-character cap matches the length that isValidJobsheetNumber requires.
    etQrCode.setFilters(new InputFilter[] {
        AppUtils.letterFilter, new InputFilter.LengthFilter(12) {
    } });
    setUpScanner();
    initDialogListener();
  }

  @Override protected void onDestroy() {
    // The presenter is disposed before the activity is torn down; the camera source is then
    // stopped and released so the camera is freed.
    if(presenter != null)presenter.dispose();
    super.onDestroy();
    if (cameraSource != null) {
      cameraSource.stop();
      cameraSource.release();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // The result arrays are ignored; checkPermissionAndStartCamera checks both permissions itself.
    checkPermissionAndStartCamera();
  }

  @Override protected void onResume() {
    super.onResume();
    // Re-arms scanning each time the screen returns to the foreground.
    isReadyToScan = true;
    Logger.d("onResume");
  }

  public void startBarcodeDetection() {
    Logger.d("startBarcodeDetection");
    barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
      @Override public void release() {

      }

      @Override public void receiveDetections(Detector.Detections<Barcode> detections) {
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
        // Chooses the matching barcode according to the same flag that chose the decoder formats.
        final Barcode barcode =
            FeatureFlags.jobsheetScanEnabled ? findCode128Barcode(barcodes) : findQrBarcode(barcodes);
        if (barcode != null) {
          // Detections arrive on the detector's worker thread; posting to the main looper puts the
          // flag check, the camera stop and the UI work on one thread.
          new Handler(Looper.getMainLooper()).post(() -> handleBarcode(barcode));
        }
      }

      private void handleBarcode(Barcode barcode) {
        // Drops any barcode posted after one was already accepted, so a burst of detections
        // handles only one code.
        if (!isReadyToScan) return;
        isReadyToScan = false;
        cameraSource.stop();
        handleScannedCode(barcode.displayValue);
      }
    });
  }

  @Override public void refresh() {
    showLoading("Processing", false);
  }

  @Override public void reset() {
    hideLoadingDialog();
  }

  /**
   * Returns the first CODE_128 entry in SparseArray index order, or null if there is none.
   */
  private Barcode findCode128Barcode(SparseArray<Barcode> barcodes) {
    for (int i = 0; i < barcodes.size(); i++) {
      if (barcodes.valueAt(i).format == Barcode.CODE_128) {
        Barcode code128 = barcodes.valueAt(i);
        Logger.d("CODE_128 " + code128.displayValue);
        return code128;
      }
    }
    return null;
  }

  @Override protected void injectComponent(ActivityInjector mActivityInjector) {
    mActivityInjector.inject(this);
  }

  @Override protected SessionCallback createConfig() {
    return this;
  }

  /**
   * Needs one of five two-digit prefixes and exactly 12 characters after trimming; e.g.
   * "210000000001" passes, and "2100000" fails on length. The prefix is tested on the untrimmed
   * string.
   */
  public boolean isValidJobsheetNumber(String jobsheetNumber) {
    if(TextUtils.isEmpty(jobsheetNumber)){
      return false;
    }
    return (jobsheetNumber.startsWith("21") || jobsheetNumber.startsWith("32")
              || jobsheetNumber.startsWith("51")
          || jobsheetNumber.startsWith("71")
           || jobsheetNumber.startsWith("81")
        ) &&
        jobsheetNumber.trim().length() == 12;
  }

  /**
   * Starts a full prompted run: all eight diagnosis groups, diagnosisType 1, and QrCodeID -1
   * because no QR record exists; the typed code is cleared first.
   */
  public void navigateToDiagnosisSelection(String jobsheetNumber){
    Logger.d("navigateToDiagnosisSelectionActivity");
    Intent intent = new Intent(getBaseContext(),DiagnosisSelectionActivity.class);
    String[] diagnosisArray = {"BUTTONS", "SCREEN", "CAMERA", "SOUND", "PORTS", "CONNECTIVITY", "HARDWARE", "SENSORS"};
    intent.putStringArrayListExtra("selected_diagnosis_array", new ArrayList<>(Arrays.asList(diagnosisArray)));
    intent.putExtra("isDiagnosisUserPrompted", true);
    intent.putExtra("diagnosisSourceKey", 2);
    intent.putExtra("diagnosisType", 1);
    intent.putExtra("screenTag","CaptureQRcodeActivity");
    intent.putExtra("QrCodeID", -1);
    intent.putExtra("jobsheetNumber", jobsheetNumber);
    etQrCode.getText().clear();
    startActivity(intent);
    overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_slide_down_bottom);
  }

  @Override
  public void showQrCodeError(String errorMessage) {
    Logger.d("showQrCodeIsInvalid");
    BottomSheetContent content = new BottomSheetContent();
    content.setType(1001);
    content.setTitle(getString(R.string.serv_oops));
    content.setMessage(errorMessage);
    content.setPositiveText(getString(R.string.serv_try_again));
    content.setNegativeText(getString(R.string.serv_dismiss));
    showBottomSheet(content);
    // Runs on the UI thread because the presenter may report errors from another thread.
    runOnUiThread(this::hideCamera);
  }

  /**
   * Returns the first entry that is either a QR code or has a display value of exactly 15 digits.
   */
  private Barcode findQrBarcode(SparseArray<Barcode> barcodes) {
    for (int i = 0; i < barcodes.size(); i++) {
      if (barcodes.valueAt(i).format == Barcode.QR_CODE) {
        return barcodes.valueAt(i);
      } else if (TextUtils.isDigitsOnly(barcodes.valueAt(i).displayValue) && barcodes.valueAt(i).displayValue.length() == 15) {
        return barcodes.valueAt(i);
      }
    }
    return null;
  }

  private void showBottomSheet(BottomSheetContent content) {
    if (content == null) {
      return;
    }
    try {
      // Dismisses any sheet already showing so only one is visible; a failing dismiss is only
      // logged, so the new sheet is still shown.
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    } catch (Exception e) {
      Logger.d(e.getLocalizedMessage());
    }
    dialog = new DiagnosisActionsDialog(this, content, false);
    dialog.show();
    // Not cancelable, so the sheet can only be closed through its primary (retry) or secondary
    // (close screen) action.
    dialog.setCancelable(false);
    if (dialogListener != null) {
      dialog.setListener(dialogListener);
    }
  }

  @Override
  public void showQrData(QrData qrData) {
    // Type 2 when the QR data has a non-empty diagnosis list and fullOrCustom is not 1; e.g. list
    // ["SCREEN"] with fullOrCustom 0 gives 2, and the same list with fullOrCustom 1 gives 1.
    int diagnosisType;
    if(qrData.getDiagnosisList() != null && !qrData.getDiagnosisList().isEmpty() && qrData.getFullOrCustom() != 1 ){
      diagnosisType = 2;
    }else{
      diagnosisType = 1;
    }
    Intent intent = new Intent(getBaseContext(),DiagnosisSelectionActivity.class);
    Logger.d("List  : "+qrData.getDiagnosisList());
    Logger.d("Prompt/Silent  : "+(qrData.getPromptOrSilent() == 1));
    Logger.d("Diagnosis Type  : "+(diagnosisType));
    Logger.d("Tag  : "+"CaptureQRcodeActivity");
    intent.putStringArrayListExtra("selected_diagnosis_array",qrData.getDiagnosisList());
    // The user is prompted only when promptOrSilent equals 1; any other value runs without
    // prompts.
    intent.putExtra("isDiagnosisUserPrompted",(qrData.getPromptOrSilent() == 1));
    intent.putExtra("diagnosisSourceKey", 2);
    intent.putExtra("diagnosisType",diagnosisType);
    intent.putExtra("screenTag","CaptureQRcodeActivity");
    intent.putExtra("QrCodeID",qrData.getQrCodeID());
    startActivity(intent);
    overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_slide_down_bottom);
  }
  /**
   * Intentionally empty: status updates are ignored on this screen.
   */
  @Override public void setStatus(String message, boolean isNetWorkErrorOrIllegalState) {

  }
}
