/*
 * Runs a timed touchscreen check with an 11-by-15 TouchGridView and a six-second countdown. Each
 * tick stores the whole seconds left in the static secondsLeft and redraws the grid. When time
 * runs out the user is asked whether the gray boxes could be swiped; pressing back instead stops
 * the timer and asks whether to skip. One dialog listener serves both dialogs: primary restarts
 * the countdown, and secondary finishes with result 0 for the skip dialog or 2 otherwise. While
 * resumed, and when overlays are allowed, a strip window covers the top of the screen.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetContent;
import alrelio.android.consumer.common.customViews.InterceptingViewGroup;
import alrelio.android.consumer.util.DiagnosisActionsDialog;

public class TouchScreenCheckActivity extends BaseActivity {
    // Seconds left on the countdown
    static long secondsLeft;
    /**
     * Created once in onCreate and reused; refresh cancels and restarts it, so it must exist
     * before refresh runs.
     */
    private CheckTimer countDownTimer;
    private DiagnosisActionsDialog confirmDialog;
    private DiagnosisActionsDialog.DiagnosisActionListener dialogListener;
    LinearLayout llTouchScreenActivity;
    private InterceptingViewGroup overlayView;
    private int statusBarHeight;

    public class CheckTimer extends CountDownTimer {
        CheckTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Forces the count to zero, since the last tick can leave a higher value, then redraws
            // and asks for the swipe result.
            TouchScreenCheckActivity.secondsLeft = 0L;
            TouchScreenCheckActivity.this.touchGrid.invalidate();
            TouchScreenCheckActivity.this.countDownTimer.cancel();
            TouchScreenCheckActivity.this.askSwipeResult();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 5999 ms left stores 5.
            TouchScreenCheckActivity.secondsLeft = millisUntilFinished / 1000;
            TouchScreenCheckActivity.this.touchGrid.invalidate();
        }
    }

    private void removeOverlay() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService("window");
        if (windowManager != null) {
            try {
                // Exceptions from either call, such as when the overlay was never added for lack
                // of overlay permission, are logged and ignored, so onPause cannot crash here.
                windowManager.removeView(this.overlayView);
                windowManager.removeViewImmediate(this.overlayView);
            } catch (Exception e) {
                Logger.d((Object) "Exception in Removing the View");
            }
        }
    }

    // Adds the overlay view at the top of the screen, as high as the status bar
    private void addOverlay() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService("window");
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // A system-level window at the top. Only the strip itself takes touches.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.gravity = Gravity.TOP;
        // FLAG_NOT_FOCUSABLE keeps key input, including back, with the activity;
        // FLAG_LAYOUT_IN_SCREEN lets the strip be placed over the status bar area.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        Logger.d((Object) ("statusBarHeight " + this.statusBarHeight));
        int height = this.statusBarHeight;
        // With no known status bar height, the strip is 40 scaled pixels tall: at a scaled density
        // of 3.0 that is 120 px.
        layoutParams.height = height == 0 ? (int) (getResources().getDisplayMetrics().scaledDensity * 40.0f) : height;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        if (windowManager != null) {
            try {
                // If the window cannot be added, the failure is logged and the check continues
                // without the strip.
                windowManager.addView(this.overlayView, layoutParams);
            } catch (Exception e) {
                Logger.d((Object) "Exception in adding overlay");
            }
        }
    }

    private void askSwipeResult() {
        BottomSheetContent bottomSheetContent = new BottomSheetContent();
        bottomSheetContent.setType(10311);
        bottomSheetContent.setTitle(getString(R.string.serv_able_to_swipe_gray_boxes));
        bottomSheetContent.setNegativeText(getString(R.string.serv_no));
        bottomSheetContent.setPositiveText(getString(R.string.serv_yes));
        showDialog(bottomSheetContent);
    }

    private void createDialogListener() {
        this.dialogListener = new DiagnosisActionsDialog.DiagnosisActionListener() {
            @Override
            public void onPrimaryAction(Object result) {
                TouchScreenCheckActivity.this.refresh();
            }

            @Override
            public void onSecondaryAction(Object result) {
                int intValue = ((Integer) result).intValue();
                Logger.d((Object) ("id " + intValue));
                // 1031 is the type of the skip dialog shown on back press
                if (intValue == 1031) {
                    Logger.d((Object) "STATUS_SKIPPED_VALUE");
                    Intent intent = new Intent();
                    // Result 0 means skipped and 2 faulty; setResult(-1) is RESULT_OK, so the
                    // caller reads the outcome from the "result" extra.
                    intent.putExtra("result", 0);
                    TouchScreenCheckActivity.this.setResult(-1, intent);
                    TouchScreenCheckActivity.this.finish();
                    return;
                }
                Logger.d((Object) "STATUS_FAULTY_VALUE");
                Intent faultyIntent = new Intent();
                faultyIntent.putExtra("result", 2);
                TouchScreenCheckActivity.this.setResult(-1, faultyIntent);
                TouchScreenCheckActivity.this.finish();
            }
        };
    }

    private void setupTouchGrid() {
        // Replaces the layout set in onCreate with the grid as the whole content view; the grid
        // receives the launching intent.
        this.touchGrid = new TouchGridView(this, getIntent());
        this.touchGrid.setNumColumns(11);
        this.touchGrid.setNumRows(15);
        setContentView(this.touchGrid);
    }

    private TouchGridView touchGrid;

    public int getStatusBarHeight() {
        // Looks up the platform dimension status_bar_height. Identifier 0 means it does not exist,
        // so 0 is returned and addOverlay falls back to 40 scaled pixels.
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        BottomSheetContent bottomSheetContent = new BottomSheetContent();
        // Text roles are swapped relative to askSwipeResult: here No is the positive text and Yes
        // the negative.
        bottomSheetContent.setType(1031);
        bottomSheetContent.setTitle(getString(R.string.serv_skip_touchscreen_test));
        bottomSheetContent.setNegativeText(getString(R.string.serv_yes));
        bottomSheetContent.setPositiveText(getString(R.string.serv_no));
        showDialog(bottomSheetContent);
        CountDownTimer countDownTimer = this.countDownTimer;
        // The timer stays stopped while the dialog is open and only runs again if the primary
        // action calls refresh.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.serv_activity_touch_screen_check);
        this.statusBarHeight = 0;
        try {
            // A failed lookup leaves the height at 0, and addOverlay then uses its fixed fallback
            // height.
            this.statusBarHeight = getStatusBarHeight();
        } catch (Exception e) {
            Logger.d((Object) "Exception while calculating status bar height");
        }
        this.wasOnline = true;
        this.overlayView = new InterceptingViewGroup(this.context);
        // The bound layout is tinted before setupTouchGrid replaces the content view with the
        // grid.
        this.llTouchScreenActivity.setBackgroundColor(ContextCompat.getColor(this.context, R.color.serv_white));
        hideToolbar();
        this.dialogListener = null;
        // The listener must exist before any dialog appears, since showDialog attaches whatever
        // dialogListener holds.
        createDialogListener();
        setupTouchGrid();
        secondsLeft = 7L;
        // Six seconds with one-second ticks; secondsLeft starts at 7 until the first tick
        // overwrites it.
        this.countDownTimer = new CheckTimer(6000L, 1000L);
        // refresh needs countDownTimer and touchGrid set first, because it starts the timer whose
        // callbacks redraw the grid.
        refresh();
    }

    @Override
    protected void onDestroy() {
        CountDownTimer countDownTimer = this.countDownTimer;
        // Cancelling keeps ticks and onFinish from redrawing or opening a dialog after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The strip is added through the application's window manager, so it is taken down
        // whenever the screen leaves the foreground.
        removeOverlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.commonComponent.pushScreenView("TouchScreenCheck", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later the strip is added only with overlay permission; earlier
            // versions add it without checking.
            if (Settings.canDrawOverlays(this.context)) {
                addOverlay();
            }
        } else {
            addOverlay();
        }
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, TouchScreenCheckActivity.class);
    }

    private void hideToolbar() {
        this.baseToolbar.setVisibility(View.GONE);
    }

    public void refresh() {
        this.countDownTimer.cancel();
        // Cancelling before start makes this a full restart from six seconds, even while the timer
        // is running.
        this.countDownTimer.start();
        secondsLeft = 7L;
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    private void showDialog(BottomSheetContent bottomSheetContent) {
        this.confirmDialog = new DiagnosisActionsDialog(this, bottomSheetContent, false);
        this.confirmDialog.show();
        // Not cancelable, so the user must pick an answer; the listener is attached after show.
        this.confirmDialog.setCancelable(false);
        this.confirmDialog.setListener(this.dialogListener);
    }
}
