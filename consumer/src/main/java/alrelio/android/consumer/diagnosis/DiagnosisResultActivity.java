/*
 * Shows the outcome of a device diagnosis as a list of named groups of result rows, with optional
 * action buttons below. onCreate takes one of two paths based on the "screenTag" extra. Coming
 * from history, it reads prebuilt groups, codes and flags straight from the intent. Otherwise it
 * builds groups from the raw features with buildGroups, gathers codes with collectIrisCodes and
 * sets the fault flag from hasFaultyFeature. That flag then picks both the right button's label
 * and the configured link openResultLink opens. The left button goes back to the home screen in a
 * new task.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.DiagnosisGroup;
import alrelio.android.consumer.diagnosis.models.events.ConfigEvent;
import alrelio.android.consumer.diagnosis.models.events.HistoryData;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;

public class DiagnosisResultActivity extends BaseActivity {

    RecyclerView rvDiagnosisGroupResult;

    private ArrayList<DiagnosisGroup> groups = new ArrayList<>();
    /**
     * Distinct codes of the faulty features, either computed here or read from the intent;
     * openResultLink joins them into the repair link. The history path may set this to null when
     * the extra is missing.
     */
    private ArrayList<String> irisCodes;

    DeviceIdentifiers deviceInfo;

    RelativeLayout rlActionButtons;

    Button btnLeft;

    Button btnRight;

    /**
     * True for a fresh result, or taken from the "isDiagnosisDoneWithin72hrs" extra for a history
     * entry; the action buttons show only when this is set.
     */
    boolean isDiagnosisDone;

    /**
     * Picks the repair link (action link 19) over the help link (action link 17) in
     * openResultLink, and picks the matching right-button label in onCreate.
     */
    boolean isResultFaulty;

    /**
     * Keyed by the config's group name. Because it is a HashMap, the group order on screen follows
     * hash iteration order, not the order of the features.
     */
    private final HashMap<String, ArrayList<HistoryData>> groupedHistory = new HashMap<>();


    /**
     * Returns true as soon as one feature has status 2. A null or empty list gives false; for
     * example, statuses [1, 2, 1] give true on the second element.
     */
    private boolean hasFaultyFeature(ArrayList<DiagnosisFeature> features) {
        if (features != null && features.size() > 0) {
            for (DiagnosisFeature feature : features) {
                if (feature.getStatus() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    // Converts each feature's event and groups the results by the group name from the diagnosis config.
    private ArrayList<DiagnosisGroup> buildGroups(ArrayList<DiagnosisFeature> features) {
        // Features are skipped entirely when no "appConfig" is stored in Hawk or when their name
        // has no entry in the diagnosis config map.
        ArrayList<DiagnosisGroup> groups = new ArrayList<>();
        if (features != null) {
            for (int i = 0; i < features.size(); i++) {
                HistoryData historyData = new HistoryData();
                Config config = (Config) Hawk.get("appConfig");
                ConfigEvent configEvent = null;
                if (config != null) {
                    final HashMap<String, ConfigEvent> diagnosisConfig = config.getDiagnosisConfig();
                    if (diagnosisConfig != null && diagnosisConfig.containsKey(features.get(i).getName()))
                        configEvent = diagnosisConfig.get(features.get(i).getName());
                }

                if (configEvent != null) {
                    Logger.i("Event: "+features.get(i).getEvent() +" class: "+features.get(i).getEvent().getClass());
                    // "NetworkInfo" features are converted with getSimEventInfos and all others
                    // with getEventInfos. Both are given historyData as well, so its status is
                    // read after conversion.
                    if(features.get(i).getName().equals("NetworkInfo")) {
                        historyData.setEventData(DiagnosisUtils.getSimEventInfos(features.get(i).getEvent(), configEvent, historyData));
                    }
                    else {
                        historyData.setEventData(DiagnosisUtils.getEventInfos(features.get(i).getEvent(), configEvent, historyData));
                    }

                    // A row is kept if the config asks to show unavailable items or if the
                    // converter left a status other than -1. So a -1 row is dropped unless
                    // isShowNotAvailable is set.
                    if (configEvent.isShowNotAvailable() || historyData.getStatus() != -1) {
                        // The display name from the config wins, and the raw feature name is only
                        // a fallback.
                        if (configEvent.getDisplayName() != null) {
                            historyData.setName(configEvent.getDisplayName());
                        } else {
                            historyData.setName(features.get(i).getName());
                        }
                        // Two features whose configs share a group name end up in the same list.
                        // For example, two features in group "Battery" give one group with two
                        // rows.
                        if (groupedHistory.containsKey(configEvent.getGroupName())) {
                            groupedHistory.get(configEvent.getGroupName()).add(historyData);
                        } else {
                            ArrayList<HistoryData> historyDataList = new ArrayList<>();
                            historyDataList.add(historyData);
                            groupedHistory.put(configEvent.getGroupName(), historyDataList);
                        }
                    }
                }
            }
        }


        // Each map entry becomes one DiagnosisGroup holding that entry's list of rows.
        Set set = groupedHistory.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry) iterator.next();
            DiagnosisGroup group = new DiagnosisGroup(0, (String) mentry.getKey());
            group.setHistoryData((ArrayList<HistoryData>) mentry.getValue());
            groups.add(group);
        }
        return groups;
    }

    /**
     * Only features with status 2 count, and null entries are skipped. Each code is added once.
     * For example, three faulty features mapping to codes A, A and B give [A, B].
     */
    private ArrayList<String> collectIrisCodes(ArrayList<DiagnosisFeature> features) {
        ArrayList<String> irisCodes = new ArrayList<>();
        if (features != null) {
            for (int i = 0; i < features.size(); i++) {
                DiagnosisFeature diagnosisFeature = features.get(i);
                if (diagnosisFeature != null && diagnosisFeature.getStatus() == 2) {
                    Config config = (Config) Hawk.get("appConfig");
                    ConfigEvent configEvent = null;
                    if (config != null) {
                        final HashMap<String, ConfigEvent> diagnosisConfig = config.getDiagnosisConfig();
                        if (diagnosisConfig != null && diagnosisConfig.containsKey(features.get(i).getName()))
                            configEvent = diagnosisConfig.get(features.get(i).getName());
                    }

                    if (configEvent != null && configEvent.getIRISCode() != null && !irisCodes.contains(configEvent.getIRISCode()))
                        irisCodes.add(configEvent.getIRISCode());
                }
            }
        }
        return irisCodes;
    }

    /**
     * Starts Home with NEW_TASK and CLEAR_TASK so the existing back stack is cleared, then
     * finishes this screen.
     */
    public void onClickLeft() {
        Logger.d((Object) "onClickLeft");
        Intent intent = new Intent(DiagnosisResultActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        DiagnosisResultActivity.this.startActivity(intent);
        DiagnosisResultActivity.this.overridePendingTransition(R.anim.serv_fadein, R.anim.serv_slide_down_bottom);
        finish();
    }

    public void onClickRight() {
        Logger.d((Object) "onClickRight");
        // The link opens only when online; null is passed as the offline task, so nothing runs
        // while offline.
        runIfOnline(this::openResultLink, null);
    }

    /**
     * For a faulty result, the repair link needs a non-empty template for action link 19 and at
     * least one code, or the method returns without opening anything. Otherwise, the help template
     * for action link 17 is filled with the serial only.
     */
    private void openResultLink() {
        String finalLink = "";

        if(isResultFaulty) {
            String iriscodes = DiagnosisUtils.joinIrisCodes(irisCodes);

            if (TextUtils.isEmpty(AppConfigHelper.getActionLink(19))) {
                return;
            }

            if (irisCodes != null && irisCodes.size() > 0 && !TextUtils.isEmpty(iriscodes)) {
                // String.format fills the template with the device serial first and the joined
                // codes second.
                finalLink = String.format(AppConfigHelper.getActionLink(19), deviceInfo.getSerial(), iriscodes);
                Logger.d((Object) ("finalLinkForRepaiDefaultDevice " + finalLink));
                context.startActivity(WebViewActivity.newIntent(context,finalLink ,"", "", false, false, false, false,false));
                overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
            }
            else {
                return;
            }
        }
        else {
            if (TextUtils.isEmpty(AppConfigHelper.getActionLink(17))) {
                return;
            }
            finalLink = String.format(AppConfigHelper.getActionLink(17), deviceInfo.getSerial());
            // On the help path no custom transition is applied, unlike the repair path above.
            context.startActivity(WebViewActivity.newIntent(context,finalLink ,"", "", false, false, false, false,false));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-down animation runs after super so it applies to the closing of this activity.
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.serv_activity_diagnosis_result);
        this.wasOnline = true;
        isDiagnosisDone = false;
        isResultFaulty = false;
        // Starts empty so openResultLink sees a list even when the intent carries no extras.
        irisCodes = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String screenTag = extras.getString("screenTag");
            // The "DiagnosisHistory" tag is compared ignoring case. Any other tag, or no tag,
            // takes the fresh-result path below.
            if (screenTag != null && screenTag.equalsIgnoreCase("DiagnosisHistory")) {
                Logger.i("came from DiagnosisHistoryAdapter");
                // May be null if the extra is absent, which is why the size log below is guarded.
                groups = extras.getParcelableArrayList("selected_diagnosis_array");
                irisCodes = extras.getStringArrayList("diagnosis_iris_code_array");
                Logger.e(new Gson().toJson(irisCodes));
                isDiagnosisDone = extras.getBoolean("isDiagnosisDoneWithin72hrs", false);
                isResultFaulty = extras.getBoolean("isResultFaulty", false);
                if (groups != null)
                    Logger.i("groupArray size " + groups.size());
            } else {
                Logger.i("from results");
                ArrayList<DiagnosisFeature> selectedDiagnosisArray = extras.getParcelableArrayList("selected_diagnosis_array");
                groups = buildGroups(selectedDiagnosisArray);
                Logger.e(new Gson().toJson(collectIrisCodes(selectedDiagnosisArray)));
                irisCodes = collectIrisCodes(selectedDiagnosisArray);
                // A fresh run always counts as done, so the buttons can show whenever the feature
                // flag is on.
                isDiagnosisDone = true;
                isResultFaulty = hasFaultyFeature(selectedDiagnosisArray);
            }
        }
        setupToolbar(getString(R.string.serv_diagnosis_result), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back_cross);
        // The adapter receives the groups chosen by whichever path ran above.
        DiagnosisGroupAdapter groupAdapter = new DiagnosisGroupAdapter(groups);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DiagnosisResultActivity.this);
        rvDiagnosisGroupResult.setAdapter(groupAdapter);
        rvDiagnosisGroupResult.setLayoutManager(layoutManager);

        // Buttons show only when the feature flag is on and the diagnosis is done. The right
        // button's label follows isResultFaulty, matching which link openResultLink opens.
        if (FeatureFlags.diagnosisActionsEnabled) {
            if (isDiagnosisDone) {
                rlActionButtons.setVisibility(View.VISIBLE);
                btnRight.setText(isResultFaulty ? getString(R.string.serv_book_repair_action_util) : getString(R.string.serv_get_expert_help));
            } else {
                rlActionButtons.setVisibility(View.GONE);
            }
        } else {
            rlActionButtons.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen view on every resume, not only on first display.
        commonComponent.pushScreenView("Diagnosis Result","");
    }

    @Override
    protected SessionCallback createConfig() {
        return null;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }
}
