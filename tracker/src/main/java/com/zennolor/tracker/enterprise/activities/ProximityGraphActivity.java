/*
 * Plots the signal strength of one beacon over the last sixty seconds as a line chart and returns
 * the collected samples to the caller when the user leaves. The sample list arrives in the
 * launching intent and is read in setupChart, which must run before any redraw because it also
 * loads the beacon's major and minor keys. Each graph update from the BLE service prunes samples
 * older than one minute and appends the update only if it matches both keys. A Bluetooth state
 * receiver blanks the chart when the adapter turns off and redraws the pruned list when it turns
 * on.
 */
package com.zennolor.tracker.enterprise.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.enterprise.models.ProximityGraphModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProximityGraphActivity extends BaseTrackerActivity implements View.OnClickListener {
    private static final String TAG = ProximityGraphActivity.class.getSimpleName();
    private ImageView backButton;
    private LineChart chart;
    /**
     * Read from BLE preferences in setupChart; only service updates whose major and minor both
     * equal these are plotted.
     */
    private String majorMap, minorMap;

    private ArrayList<Entry> graphEntries;
    /**
     * Shared by the chart and the activity result: loaded from the launching intent, pruned and
     * appended in place, and returned under the same extra key.
     */
    private List<ProximityGraphModel> proximityList;

    /**
     * Registered in setupChart and unregistered in onDestroy; any other adapter state, or a
     * missing extra read as -1, is ignored.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state =
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_ON) {
                // Adapter back on: prune expired samples and redraw, without adding a new one.
                addRecentSample(null);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                // Adapter off: draw an empty data set; the sample list itself is not cleared.
                refreshChart(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_proximtiy_graph);
        openSosDisableScreen();
        showSosNotification();
        setupChart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastReceiver receiver = bluetoothStateReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Turns off the graph updates that onBleServiceConnected turned on.
        bleService.setGraphUpdatesEnabled(false);
    }

    @Override
    protected void onBleServiceConnected() {
        bleService.setGraphUpdatesEnabled(true);
        bleService.getProximityGraph().observe(this, rssiData -> {
            // An update is plotted only when both its major and minor equal the stored keys.
            if (majorMap.equals(rssiData.getMajor()) && minorMap.equals(rssiData.getMinor())) {
                LogFacade.debug(TAG, "graph data rssi- " + rssiData.getRssi() + " timestamp- " + rssiData.getTimeStamp());
                addRecentSample(rssiData);
            } else {
                // A non-matching update still prunes and redraws, so existing points keep sliding
                // left and expire after a minute.
                addRecentSample(null);
            }
        });
    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; it returns the current sample list as the result,
        // the same as the back icon.
        bindBleService();
    }

    private void addRecentSample(ProximityGraphModel currentItem) {
        // Keep only the samples of the last minute
        List<ProximityGraphModel> tempList = new ArrayList<>();
        for (ProximityGraphModel item : proximityList) {
            // Cutoff is one minute before now: with now at 100000 ms, a sample stamped 39999 is
            // dropped and one stamped 40000 is kept.
            if (item.getTimeStamp() < System.currentTimeMillis() - 60000) continue;
            tempList.add(item);
        }
        proximityList.clear();
        proximityList.addAll(tempList);

        // Appended after pruning, so the newest sample is always last.
        if (currentItem != null) proximityList.add(currentItem);

        refreshChart(false);
    }

    private void refreshChart(boolean removeGraph) {
        // Rebuilt on every call, so a redraw never carries over old entries.
        graphEntries = new ArrayList<>();
        long timeElapsed;
        if(!removeGraph) {
            for (int i = 0; i < proximityList.size(); i++) {
                // Age in whole seconds by integer division; a sample 15400 ms old gives 15,
                // plotted at x = 60 - 15 = 45, so the newest points sit near the right edge at 60.
                timeElapsed = (System.currentTimeMillis() - proximityList.get(i).getTimeStamp()) / 1000;
                graphEntries.add(new Entry(60 - timeElapsed, proximityList.get(i).getRssi()));
            }
        }

        // The null label is not shown because the legend is disabled in setupChart.
        LineDataSet dataSet = new LineDataSet(graphEntries, null);
        dataSet.setLineWidth(1f);
        dataSet.setFillColor(getResources().getColor(R.color.orange_color, null));
        dataSet.setCircleColor(getResources().getColor(R.color.orange_color, null));
        dataSet.setColor(getResources().getColor(R.color.orange_color, null));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        chart.setData(data);
        chart.invalidate();
    }

    private void bindBleService() {
        Intent resultIntent = new Intent();
        Bundle intentData = new Bundle();
        // Returned under the same key the list was read from in setupChart.
        intentData.putSerializable("extra_proximity_list", (Serializable) proximityList);
        resultIntent.putExtras(intentData);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                bindBleService();
                break;

        }
    }

    private void openSosDisableScreen() {
        backButton = findViewById(R.id.iv_back);
        chart = findViewById(R.id.graph);
    }

    private void showSosNotification() {
        backButton.setOnClickListener(this);
    }

    private void setupChart() {
        // Registered before the chart is set up; onDestroy unregisters it.
        registerReceiver(bluetoothStateReceiver,
            new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setBorderWidth(0f);
        chart.setTouchEnabled(false);
        chart.setDescription(null);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.resetViewPortOffsets();
        chart.setMinOffset(5f);
        chart.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        chart.getLegend().setEnabled(false);
        // A limit of zero keeps per-point value labels from being drawn.
        chart.setMaxVisibleValueCount(0);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Matches the x values from refreshChart: 0 is one minute ago, 60 is now.
        xAxis.setAxisMaximum(60f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.dark_black, null));
        xAxis.setAxisLineColor(getResources().getColor(R.color.dark_black, null));

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawZeroLine(false);
        // From -100 to -30 in steps of 10 gives exactly 8 labels: -100, -90, ..., -30.
        yAxis.setLabelCount(8);
        yAxis.setDrawAxisLine(true);
        yAxis.setAxisMinimum(-100f);
        yAxis.setAxisMaximum(-30f);
        yAxis.setTextSize(10f);
        yAxis.setGranularity(10f);
        yAxis.setTextColor(getResources().getColor(R.color.dark_black, null));
        yAxis.setAxisLineColor(getResources().getColor(R.color.dark_black, null));

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setEnabled(false);

        majorMap = PreferenceHelper.getBlePrefs().getString("major_map", null);
        minorMap = PreferenceHelper.getBlePrefs().getString("minor_map", null);

        // Unchecked cast of the list passed by the caller; the first redraw below shows whatever
        // samples it already holds.
        proximityList = (List<ProximityGraphModel>) getIntent().getSerializableExtra("extra_proximity_list");
        refreshChart(false);
    }
}
