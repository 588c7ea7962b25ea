/*
 * A screen for starting a full or custom diagnosis and for listing past results. When its view is
 * created, it sets the toolbar, asks the presenter for remote history while online and always
 * loads local data. Through the DiagnosisListView methods, refresh and reset show or hide the
 * loader. showDiagnosisList puts the locally saved results ahead of the received list, then either
 * binds a history adapter or shows a no-history message. A "diagnosisCompleted" event sets
 * historyPending so that onResume requests the history again. The history button width is measured
 * once in onCreate and handed to each adapter built.
 */
package alrelio.android.consumer.diagnosis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.preferences.AppPreferences;
import app.state.ConnectionState;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class DiagnosisSelectionFragment extends BaseFragment implements DiagnosisListView {

    DiagnosisHistoryPresenter presenter;

    RelativeLayout rlFullDiagnosis;

    RelativeLayout rlCustomDiagnosis;

    RecyclerView rvDiagnosisHistory;

    AVLoadingIndicatorView loader;

    TextView tvMsgDiagnosisHistory;

    DeviceIdentifiers deviceInfo;

    AppPreferences sessionHolder;

    private int diagnosisType;

    /**
     * Measured once in onCreate so every history adapter gets the same width and does not have to
     * measure it again.
     */
    private int historyButtonWidth;

    /**
     * Set by the completion event. onResume then refetches history if online.
     */
    private boolean historyPending = false;

    // Width the history item's action button takes with its longest label.
    private int measureHistoryButtonWidth() {
        // The width is the screen width minus twice the 16dp dimension. The mode is UNSPECIFIED,
        // so the button may measure wider than this value.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenWidth()-2*getResources().getDimensionPixelSize(R.dimen._16dp), View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, only to measure it; the view is never attached.
        View itemView = inflater.inflate(LayoutIds.serv_item_diagnosis_history, null);
        Button btnRight = itemView.findViewById(ResourceIds.btnRight);

        // Measured with the repair label set, since the measured width depends on that text.
        btnRight.setText(R.string.serv_book_repair_action_util);
        btnRight.measure(widthSpec, heightSpec);

        return btnRight.getMeasuredWidth();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_diagnosis_selection, container, false);
    }

    @Override
    protected void bindComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    public static DiagnosisSelectionFragment newInstance() {
        DiagnosisSelectionFragment fragment = new DiagnosisSelectionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void showStartDiagnosisFragment() {
        // Does nothing while getFragmentManager() is null.
        if (getFragmentManager() == null) {
            return;
        }

        FragmentNavigator.addFragment(getFragmentManager(), ResourceIds.diagnosis_container, StartDiagnosisFragment.newInstance(diagnosisType), true);
    }

    /**
     * Type 2 is what StartDiagnosisFragment receives for a custom run.
     */
    void setCustomDiagnosis() {
        diagnosisType = 2;

        showStartDiagnosisFragment();
    }

    /**
     * Type 1 is what StartDiagnosisFragment receives for a full run.
     */
    void setFullDiagnosis() {
        diagnosisType = 1;

        showStartDiagnosisFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event only sets a flag; the actual refetch waits for onResume.
        RxEventBus.subscribe("diagnosisCompleted", this, this::onDiagnosisCompleted);
        this.connected = true;

        // Done in onCreate because it needs resources and the host activity, which are available
        // once the fragment is attached.
        historyButtonWidth = measureHistoryButtonWidth();
        Logger.d((Object) ("bbbb " + historyButtonWidth));
    }

    public void initToolbarAndPresenter() {
        setupToolbar(getString(R.string.serv_mobile_diagnosis), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
        // The remote request runs only while online, but local data is loaded either way.
        if (ConnectionState.isOnline())
            presenter.requestDiagnosisData(sessionHolder.getConsumerId(), deviceInfo);
        presenter.loadLocalData();
    }

    private void onDiagnosisCompleted(Object event) throws Exception {
        historyPending = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbarAndPresenter();
        // Screen views are recorded here on view creation and again in onResume.
        tracker.pushScreenView("Diagnosis Selection","");
    }

    @Override
    protected void runIfOnline(Runnable onlineTask, Runnable offlineTask) {
        super.runIfOnline(onlineTask, offlineTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs both the pending flag and a live connection; offline, nothing is requested.
        if (historyPending) {
            if (ConnectionState.isOnline())
                presenter.requestDiagnosisData(sessionHolder.getConsumerId(), deviceInfo);
        }
        tracker.pushScreenView("Diagnosis Selection","");
    }

    @Override
    protected SessionCallback getCallbacks() {
        return this;
    }

    @Override
    public void setStatus(String message, boolean isError) {

    }

    @Override
    public void refresh() {
        // Shows the loader; reset hides it again.
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void showDiagnosisList(List<DiagnosisData> diagnosisList, boolean isRefresh, String message) {
        if (diagnosisList != null) {
            // Saved results go in front of the received ones, changing the passed list itself. For
            // example, 3 received and 2 saved give 5 rows, with the 2 saved rows first.
            diagnosisList.addAll(0, DiagnosisUtils.getSavedDiagnosisResults());
            Logger.d((Object) ("DiagnosisUtils.getAllSavedConvertedResults() " + DiagnosisUtils.getSavedDiagnosisResults()));
        } else {
            // A null list still shows the saved results, so the history is not empty when only
            // local data exists.
            diagnosisList = new ArrayList<>();
            diagnosisList.addAll(0, DiagnosisUtils.getSavedDiagnosisResults());
        }

        // Only an empty merged list shows the no-history message.
        boolean hasAnyData = diagnosisList.size() > 0;
        if (hasAnyData) {
            rvDiagnosisHistory.setVisibility(View.VISIBLE);
            tvMsgDiagnosisHistory.setVisibility(View.GONE);
            // The adapter gets its own copy rather than the list passed in.
            ArrayList<DiagnosisData> historyArray = new ArrayList<>(diagnosisList);
            rvDiagnosisHistory.setHasFixedSize(false);
            // A new layout manager and adapter are built on each call, so each call replaces what
            // was shown before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.baseContext);
            rvDiagnosisHistory.setLayoutManager(layoutManager);
            DiagnosisHistoryAdapter historyAdapter = new DiagnosisHistoryAdapter(getActivity(), this, historyArray, deviceInfo, historyButtonWidth);
            rvDiagnosisHistory.setAdapter(historyAdapter);
        } else {
            tvMsgDiagnosisHistory.setText(this.baseContext.getString(R.string.serv_no_history_found));
            rvDiagnosisHistory.setVisibility(View.GONE);
            tvMsgDiagnosisHistory.setVisibility(View.VISIBLE);
        }
    }
}
