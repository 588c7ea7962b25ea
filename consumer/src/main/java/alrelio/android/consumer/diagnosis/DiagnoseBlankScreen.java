/*
 * Runs a ten-second full-screen colour sequence for the screen test, then returns RESULT_OK to the
 * caller. A countdown ticks once a second and changes the background at 8, 6, 4 and 2 seconds
 * left, keeping the last colour in between. The screen is kept on only while resumed, the back key
 * is ignored, and the timer is cancelled when the activity is destroyed.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import alrelio.android.consumer.R;

import com.orhanobut.logger.Logger;

public class DiagnoseBlankScreen extends AppCompatActivity {
    private CountDownTimer blankTimer;

    public static Intent createIntent(Context context) {
        return new Intent(context, DiagnoseBlankScreen.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal must be requested before the content view is set, so it comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.serv_diagnose_blank_screen);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        final RelativeLayout blankScreenLayout = findViewById(R.id.lrDiagnoseBlankScreen);
        // A one-element array so the anonymous timer can change the current colour, which starts
        // as black.
        final int arr[] = {R.color.serv_black};
        blankTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                Logger.d("Time " + millisUntilFinished);
                // The cast applies to the milliseconds before dividing, giving whole seconds left;
                // e.g. 7500 ms gives 7, which matches no case, so the yellow chosen at 8 stays.
                switch ((int) millisUntilFinished / 1000) {
                    case 8:
                        arr[0] = R.color.serv_yellow;
                        break;
                    case 6:
                        arr[0] = R.color.serv_white;
                        break;
                    case 4:
                        arr[0] = R.color.serv_red;
                        break;
                    case 2:
                        arr[0] = R.color.serv_alrelioGreen;
                        break;
                }
                // Sets the background on every tick, repainting the current colour even when it
                // did not change.
                blankScreenLayout.setBackgroundColor(getResources().getColor(arr[0]));

            }

            public void onFinish() {
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                // Returns to the caller only after the full countdown, with an empty result
                // intent.
                DiagnoseBlankScreen.this.finish();
            }
        };
        blankTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot set a result or finish after the activity is
        // gone.
        blankTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }
}
