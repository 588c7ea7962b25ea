/*
 * Runs a timed multi-touch check with one two-circle test, plus three- and four-circle tests on
 * tablets, drawn by a MultiTouchCircleView that reads the shared countdown. startNextTest picks
 * the first incomplete test and starts an 11-second timer. onTestCompleted marks that test done
 * and moves on, and a timeout offers a retry instead. finishWithStatus returns RESULT_OK with a
 * "status" extra: 1 when every test is complete, 0 after a skip from the back dialog, and 2 when a
 * retry is declined.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import app.injection.LayoutIds;
import alrelio.android.consumer.R;

import alrelio.android.consumer.common.bottomSheet.model.BottomSheetContent;
import alrelio.android.consumer.diagnosis.models.MultiTouchTest;
import alrelio.android.consumer.util.DiagnosisActionsDialog;
import alrelio.android.consumer.util.AppUtils;

public class MultiTouchCheckActivity extends AppCompatActivity
{
    /**
     * One timer is reused for every test and is cancelled on pause, destroy, completion and back
     * press, so onFinish does not open a dialog at those times.
     */
    private CountDownTimer countDownTimer;
    private MultiTouchCircleView circleView;
    /**
     * Null when no incomplete test remains; onTestCompleted then does nothing more than cancel the
     * timer.
     */
    private MultiTouchTest currentTest;
    private ArrayList<MultiTouchTest> tests;
    /**
     * Set while a dialog is open and cleared by each dialog action. onBackPressed, showRetryDialog
     * and onResume check it so that neither a second dialog nor a restarted timer is stacked on
     * the first.
     */
    private DiagnosisActionsDialog bottomSheet;
    /**
     * Lets onResume skip the first resume, since onCreate has already started the first test.
     */
    private boolean firstResume;
    // Seconds left on the countdown, redrawn by the circle view on each invalidate
    static long secondsLeft;

    private void startNextTest()
    {
        // Tests are taken in list order, so a test left incomplete by a timeout or by a declined
        // skip is the one that restarts.
        currentTest = null;
        for (MultiTouchTest test : tests)
        {
            if (test != null && !test.isComplete())
            {
                currentTest = test;
                break;
            }
        }

        if (currentTest == null)
        {
            // Status 1 means every test was completed.
            finishWithStatus(1);
        } else
        {
            circleView.setCircleCount(currentTest.getCircleCount());
            circleView.invalidate();
            countDownTimer.start();
            // This runs after start, but the timer's first tick is posted to the main thread, so
            // the reset value is what the view draws until then.
            secondsLeft = 12;
        }
    }

    @Override
    public void onBackPressed()
    {
        if (bottomSheet == null)
        {
            if (countDownTimer != null)
            {
                // Stopping the countdown keeps onFinish from opening the retry dialog on top of
                // this one.
                countDownTimer.cancel();
            }
            BottomSheetContent content = new BottomSheetContent();
            content.setTitle(getString(R.string.serv_multitouch_skip));
            content.setNegativeText(getString(R.string.serv_yes));
            content.setPositiveText(getString(R.string.serv_no));
            showDialog(content);

            // setListener relies on showDialog having just assigned bottomSheet. The primary
            // action restarts the first incomplete test with a full countdown, and the secondary
            // action ends the check with status 0.
            bottomSheet.setListener(new DiagnosisActionsDialog.DiagnosisActionListener()
            {
                @Override
                public void onPrimaryAction(Object sender)
                {
                    bottomSheet = null;
                    startNextTest();
                }

                @Override
                public void onSecondaryAction(Object sender)
                {
                    bottomSheet = null;
                    finishWithStatus(0);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.d("MultiTouchCheckActivity", "onCreate: ");
        setContentView(LayoutIds.serv_activity_multi_touch_check);
        firstResume = true;
        secondsLeft = 12;
        currentTest = null;
        tests = new ArrayList<>();
        tests.add(new MultiTouchTest(2, false));
        if (AppUtils.isTablet(this))
        {
            tests.add(new MultiTouchTest(3, false));
            tests.add(new MultiTouchTest(4, false));
        }
        circleView = new MultiTouchCircleView(this, this);
        setContentView(circleView);

        // 11000 ms with 1000 ms ticks sets the time limit for each test.
        countDownTimer = new CountDownTimer(11000, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                // Integer division truncates, so 7980 ms left shows as 7.
                secondsLeft = millisUntilFinished / 1000;
                Logger.d("MultiTouchCheckActivity", "onTick: " + secondsLeft);
                circleView.invalidate();
            }

            public void onFinish()
            {
                secondsLeft = 0;
                circleView.invalidate();
                countDownTimer.cancel();

                // A timeout leaves currentTest incomplete, so trying again through startNextTest
                // repeats the same test.
                showRetryDialog();
                Logger.d("MultiTouchCheckActivity", "onFinish: show BottomSheet");
            }

        };

        startNextTest();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        Logger.d("MultiTouchCheckActivity", "onDestroy: Test done for both");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Logger.d("MultiTouchCheckActivity", "onPause: ");
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Logger.d("MultiTouchCheckActivity", "onResume: ");
        if (firstResume) {
            firstResume = false;
        } else if (bottomSheet == null) {
            // Coming back after onPause, which cancelled the timer, restarts the current test from
            // a full countdown unless a dialog is still waiting for an answer.
            startNextTest();
        }
    }

    private void showRetryDialog()
    {
        if (bottomSheet == null) {
            BottomSheetContent content = new BottomSheetContent();
            content.setTitle(getString(R.string.serv_multitouch_able_to_multitouch));
            content.setPositiveText(getString(R.string.serv_try_again));
            content.setNegativeText(getString(R.string.serv_no));
            showDialog(content);

            bottomSheet.setListener(new DiagnosisActionsDialog.DiagnosisActionListener() {
                @Override
                public void onPrimaryAction(Object sender) {
                    startNextTest();
                    bottomSheet = null;
                }

                @Override
                public void onSecondaryAction(Object sender) {
                    // Status 2 records that the user declined to try again after a timeout.
                    finishWithStatus(2);
                    bottomSheet = null;
                }
            });
        }
    }

    /**
     * Public entry point for reporting that the current test passed. The timer is cancelled first
     * so onFinish cannot offer a retry for a test that is already done.
     */
    public void onTestCompleted()
    {
        Logger.d("MultiTouchCheckActivity", "onCompleteTest: ");
        countDownTimer.cancel();
        if (currentTest != null)
        {
            currentTest.setComplete(true);
            startNextTest();
        }
    }

    private void showDialog(BottomSheetContent content)
    {
        bottomSheet = new DiagnosisActionsDialog(this, content, false);
        bottomSheet.show();
        // Turned off so back or an outside tap cannot cancel the dialog, which would leave
        // bottomSheet set with no action taken.
        bottomSheet.setCancelable(false);
    }

    /**
     * Reports the outcome as RESULT_OK in every case, so the caller tells success, skip and
     * decline apart only by the status extra.
     */
    private void finishWithStatus(int status) {
        Intent data = new Intent();
        data.putExtra("status", status);
        setResult(RESULT_OK, data);
        finish();
    }
}
