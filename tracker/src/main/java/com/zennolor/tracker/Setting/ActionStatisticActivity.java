/*
 * Displays action counters for a tracker. Two buzz counts arrive as intent extras and are shown at
 * once. bindBleService looks up the views, works out a time range and asks StatisticServiceImpl
 * for statistics in it. startTime must be set before bindBleService, since the request is sent
 * inside it, and the buzz count views are only assigned there, so the setText calls must come
 * after it. A failed request shows its message in a snackbar.
 */
package com.zennolor.tracker.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.StatisticResultModel;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.StatisticService;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.SnackbarHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ActionStatisticActivity extends BaseTrackerActivity {

    private ImageView backImage;
    TextView trackerBuzzCountView;
    TextView deviceBuzzCountView;
    Button searchButton;
    StatisticService statisticService;
    Calendar calendar;
    /**
     * fromTime and toTime are written only by setBoundary, and each call overwrites the earlier
     * value.
     */
    long fromTime, toTime, startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_statistic);

        // Appending "000" before parsing makes the result 1000 times the first literal.
        startTime = Long.parseLong("1535740199" + "000");
        bindBleService();

        // getExtras() must return a bundle here; a missing "ttb" or "tmb" key reads as 0.
        Bundle extras = getIntent().getExtras();
        int trackerBuzzCount = extras.getInt("ttb");
        int deviceBuzzCount = extras.getInt("tmb");

        // Locale.getDefault() makes the digits follow the user's locale.
        trackerBuzzCountView.setText(String.format(Locale.getDefault(), "%d", trackerBuzzCount));
        deviceBuzzCountView.setText(String.format(Locale.getDefault(), "%d", deviceBuzzCount));

    }


    /**
     * Finds the views, creates the statistic service, sets fromTime and toTime, starts the
     * statistics request and wires the back button.
     */
    private void bindBleService() {
        TextView manual_Disconnection = findViewById(R.id.statistic_textView_manualDis_count);
        TextView manual_Connection = findViewById(R.id.statistic_textView_manualCon_count);
        TextView auto_disconnection = findViewById(R.id.statistic_textView_autoDis_count);
        TextView auto_connection = findViewById(R.id.statistic_textView_autoCon_count);
        trackerBuzzCountView = findViewById(R.id.statistic_textView_trackerBuz_count);
        deviceBuzzCountView = findViewById(R.id.statistic_textView_deviceBuz_count);
        TextView service_Creation = findViewById(R.id.statistic_textView_bleSrvCrt_count);
        TextView service_Destroy = findViewById(R.id.statistic_textView_bleSrvDstry_count);
        backImage = findViewById(R.id.activity_user_profile_imageView_back);

        LinearLayout ble_Connection = findViewById(R.id.buzz_seekit_layout);
        LinearLayout ble_Disconnection = findViewById(R.id.buzz_phone_layout);
        LinearLayout manual_disconnect = findViewById(R.id.manual_diconnect);
        LinearLayout mannual_connect = findViewById(R.id.mannual_c);
        LinearLayout auto_disconnect = findViewById(R.id.auto_disc_layout);
        LinearLayout auto_connect = findViewById(R.id.auto_connect);
        LinearLayout bleService_creat = findViewById(R.id.buzz_service);
        LinearLayout bleService_destroy = findViewById(R.id.buzz_service_destro);
        searchButton = findViewById(R.id.statistic_button_search);

       statisticService = new StatisticServiceImpl();
        calendar = Calendar.getInstance();

        calendar = Calendar.getInstance();
        // These four setBoundary calls run in order and each overwrites its field, so toTime ends
        // as the end of the day set by the later boundaryCalendar change and fromTime as the end
        // of the day from the earlier one.
        setBoundary(calendar.getTime(), true);
        setBoundary(DateUtils.getInstance().endOfDay(new Date(fromTime)), false);

        Calendar boundaryCalendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day from getInstance() does not matter
        // because setBoundary strips it.
        boundaryCalendar.set(Calendar.YEAR, 2018);
        boundaryCalendar.set(Calendar.MONTH, Calendar.SEPTEMBER);
        boundaryCalendar.set(Calendar.DAY_OF_MONTH, 30);
        setBoundary(boundaryCalendar.getTime(), true);

        // Reuses the same Calendar, so these fields replace the ones set above.
        boundaryCalendar.set(Calendar.YEAR, 2018);
        boundaryCalendar.set(Calendar.MONTH, Calendar.OCTOBER);
        boundaryCalendar.set(Calendar.DAY_OF_MONTH, 4);

        setBoundary(boundaryCalendar.getTime(), false);


        // The request covers startTime to toTime.
        statisticService.fetchStatistics(startTime, toTime, new ModelListener<StatisticResultModel>() {
            @Override
            public void onSuccess(final StatisticResultModel model) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onError(String message) {
                // The snackbar is anchored on searchButton and shows the service's message as
                // given.
                SnackbarHelper.getInstance().showMessage(searchButton, message);
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActionStatisticActivity.this.finish();

            }
        });

    }
    /**
     * Both branches store the end of the given day: stripTime clears the time and endOfDay moves
     * to that day's end. Any two times on the same day give the same value, and fromDate only
     * picks whether fromTime or toTime receives it.
     */
    private void setBoundary(Date date, boolean fromDate) {
        if (fromDate) {
            fromTime = DateUtils.getInstance().endOfDay(DateUtils.getInstance().stripTime(date)).getTime();
        } else {
            DateUtils.getInstance().stripTime(date).getTime();
            toTime = DateUtils.getInstance().endOfDay(DateUtils.getInstance().stripTime(date)).getTime();
        }
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }
}
