/*
 * Gathers per-slot SIM and telephony details, stores them on a NetworkEvent attached to the
 * feature, and reports one outcome to the listener. onValueChanged drives every step: it reuses or
 * creates the event, resets the fields in resetState, reads SIM data when READ_PHONE_STATE is
 * granted and airplane mode is off, then copies every field onto the event. Its argument picks
 * either reportNetworkStatus, which also looks at tablets, calling ability and IMEIs, or
 * reportSimOnlyStatus. Each path ends in exactly one listener call: onStatusChecked through
 * reportStatus, or onSimMissing. Permission problems are queued in errors and joined into the
 * event's error text.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.BooleanListener;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.NetworkSignalStrengthInfo;
import alrelio.android.consumer.diagnosis.models.events.NetworkEvent;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * onValueChanged is the only public entry point, and one instance keeps its fields between calls.
 */
public class NetworkInfoCollector implements BooleanListener {
    private final Context context;
    private final DiagnosisFeatureView listener;
    private final DiagnosisFeature feature;
    /**
     * Assigned at the start of each onValueChanged and later written by reportStatus, so
     * reportStatus depends on onValueChanged having set it first.
     */
    private NetworkEvent event;

    // model objects of network test info to send in event

    // for Sim 1 ---------------------------------------
    private boolean sim1Active;
    /**
     * resetState does not clear the signal strengths, so a slot with no reading in the current
     * call keeps its earlier value, or 0 on the first call.
     */
    private int sim1SignalStrength;
    private String sim1State;
    private String imei1;
    private String phoneNumber1;
    private String operatorName1;
    private String simCountryCode1;
    private String simSerialNumber1;
    private String networkType1;
    private String phoneType1;
    // for Sim 2 ---------------------------------------
    private boolean sim2Active;
    private int sim2SignalStrength;
    private String sim2State;
    private String imei2;
    private String phoneNumber2;
    private String operatorName2;
    private String simCountryCode2;
    private String simSerialNumber2;
    private String networkType2;
    private String phoneType2;

    /**
     * Entries are only ever added, and resetState does not clear this list, so the joined error
     * text includes messages from earlier calls on the same instance.
     */
    private final ArrayList<String> errors = new ArrayList<>();
    /**
     * Stays null until resetState assigns it; readDualSimInfo, readLegacySimInfo,
     * findSignalStrength and the serial read in onValueChanged all use it, so resetState must run
     * first.
     */
    private TelephonyManager telephonyManager;

    // constructor
    public NetworkInfoCollector(DiagnosisFeatureView listener, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.listener = listener;
        this.feature = feature;
    }

    /**
     * Airplane mode wins with status 3. Tablets with flagJ set pass with 1 when either slot has a
     * SIM and fail with -1 when neither does. Every other device goes through
     * reportSimAvailability.
     */
    private void reportNetworkStatus() {
        // check to report airplane status
        if (AppUtils.isAirplaneModeOn(context)) {
            reportStatus(3);
        }
        else if (AppUtils.isTablet(context)) {
            // tablet
            if (FeatureFlags.flagJ) {
                // only the presence of a SIM in either slot is checked here
                if (!sim1Active && !sim2Active){
                    // no sim detected
                    reportStatus(-1);
                }
                else{
                    reportStatus(1);
                }

            }
            else{
                reportSimAvailability();
            }
        }
        else{
            reportSimAvailability();
        }
    }

    // check if any activity can handle a call intent
    private boolean canMakeCall() {
        // An ACTION_CALL intent with an empty tel: URI; it is only matched against registered
        // activities and never started.
        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"));
        if (canHandleIntent(context, phoneIntent)) {
            Logger.d("Device can call");
            return true;
        } else {
            Logger.d("Device can not call");
            return false;
        }
    }

    // reset variables to empty strings here so that false values are not read
    private void resetState() {
        imei1 = "";
        phoneNumber1 = "";
        simCountryCode1 = "";
        operatorName1 = "";
        sim1Active = false;
        sim1State = "";
        imei2 = "";
        phoneNumber2 = "";
        operatorName2 = "";
        simCountryCode2 = "";
        simSerialNumber1 = "";
        simSerialNumber2 = "";
        networkType1 = "";
        phoneType1 = "";
        networkType2 = "";
        phoneType2 = "";
        sim2State = "";
        sim2Active = false;
        // Fetched on each reset so that every later reader in the same run uses this instance.
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // read Sim info per slot through the subscription manager, else through the telephony manager
    private void readDualSimInfo() {
        // SubscriptionManager and per-slot subscription info need API 22 (LOLLIPOP_MR1); older
        // devices use the single-slot legacy reader.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Both flags are cleared again so that only subscriptions found in this pass mark a
            // slot active.
            sim1Active = false;
            sim2Active = false;
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

            if (subscriptionManager != null) {
                    // A null list leaves both slots inactive, so both get the no-SIM texts below.
                    @SuppressLint("MissingPermission") List<SubscriptionInfo> infoList = subscriptionManager.getActiveSubscriptionInfoList();

                    if (infoList != null) {
                        for (int i = 0; i < infoList.size(); i++) {
                            Logger.d(infoList);
                            SubscriptionInfo info = infoList.get(i);
                            // Only slot indexes 0 and 1 are mapped; subscriptions in any other
                            // slot are ignored.
                            int slotIndex = info.getSimSlotIndex();
                            if (slotIndex == 0) {
                                // SIM ONE
                                sim1Active = true;
                                sim1State = context.getString(R.string.serv_sim_active);
                                // The empty operator string makes findSignalStrength compare the
                                // subscription's integer MNC and MCC with each registered cell's.
                                sim1SignalStrength = findSignalStrength(info.getMnc(), info.getMcc(), "");
                                simCountryCode1 = info.getCountryIso();
                                if (info.getCarrierName() != null) {
                                    operatorName1 = info.getCarrierName().toString();

                                    // A carrier name with the emergency text only changes the
                                    // displayed state to not active; sim1Active stays true and
                                    // still counts as a present SIM in the status checks.
                                    if (!isNotEmergencyCarrier(info.getCarrierName().toString())) {
                                        sim1State = context.getString(R.string.serv_sim_not_active);
                                    }
                                }
                                // Network and phone type come from telephonyManager rather than
                                // from info; on this path only the first slot gets them, so the
                                // second slot's types stay empty.
                                networkType1 = networkTypeName(telephonyManager.getNetworkType());
                                phoneType1 = phoneTypeName(telephonyManager.getPhoneType());

                            } else if (slotIndex == 1) {
                                // SIM SECOND
                                sim2Active = true;
                                sim2State = context.getString(R.string.serv_sim_active);
                                sim2SignalStrength = findSignalStrength(info.getMnc(), info.getMcc(), "");
                                simCountryCode2 = info.getCountryIso();
                                if (info.getCarrierName() != null) {
                                    operatorName2 = info.getCarrierName().toString();
                                    // Same rule as the first slot: sim2Active stays true and only
                                    // the state text changes.
                                    if (!isNotEmergencyCarrier(info.getCarrierName().toString())) {
                                        sim2State = context.getString(R.string.serv_sim_not_active);
                                    }
                                }
                            }
                        }
                    }
            }

            // mark the slots in which no SIM was found
            if (!sim1Active){
                // Only slots left inactive get a no-SIM text, which replaces the empty string set
                // by resetState.
                sim1State = context.getString(R.string.serv_no_sim_detected_in_primary_slot);
            }
            if (!sim2Active){
                sim2State = context.getString(R.string.serv_no_sim_detected_in_secondary_slot);
            }

        } else {
            readLegacySimInfo();
        }
    }

    // read Sim info of the default slot through the telephony manager
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void readLegacySimInfo() {
        // The flag is cleared first, so a SIM in any state other than READY leaves the slot
        // inactive and only the IMEI is read.
        sim1Active = false;
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            sim1Active = true;
            sim1State = context.getString(R.string.serv_sim_active);
            // Passing 0, 0 and the operator string makes findSignalStrength compare text instead
            // of integers.
            sim1SignalStrength = findSignalStrength(0, 0, telephonyManager.getSimOperator());
            imei1 = telephonyManager.getDeviceId();
            phoneNumber1 = telephonyManager.getLine1Number();
            simCountryCode1 = telephonyManager.getSimCountryIso();
            operatorName1 = telephonyManager.getSimOperatorName();
            simSerialNumber1 = telephonyManager.getSimSerialNumber();
            networkType1 = networkTypeName(telephonyManager.getNetworkType());
            phoneType1 = phoneTypeName(telephonyManager.getPhoneType());
        } else {
            // onValueChanged replaces this IMEI with the value from DeviceIdentifiers once this
            // method returns.
            imei1 = telephonyManager.getDeviceId();
        }
    }

    // reports the SIM state according to which slots have an IMEI and an active SIM
    @SuppressLint("MissingPermission")

    private void reportSimAvailability() {
        // Without an activity for calls the result is -1 whatever the SIM state. Otherwise the
        // IMEIs show which slots exist and the active flags show which hold a SIM. For example,
        // with both IMEIs set, sim1Active false and sim2Active true, onSimMissing(1) names the
        // first slot; 3 means both slots are empty.
        if (canMakeCall()) {
            // The four IMEI branches cover every empty or non-empty combination, so exactly one
            // listener call happens when the device can call.
            if (!TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
                if (sim1Active) {
                    reportStatus(1);
                } else {
                    listener.onSimMissing(1);
                }
            } else if (TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
                if (sim2Active) {
                    reportStatus(1);
                } else {
                    listener.onSimMissing(2);
                }
            } else if (!TextUtils.isEmpty(imei1) && !TextUtils.isEmpty(imei2)) {
                if (sim1Active && sim2Active) {
                    reportStatus(1);
                } else if (sim1Active && !sim2Active) {
                    listener.onSimMissing(2);
                } else if (!sim1Active && sim2Active) {
                    listener.onSimMissing(1);
                } else if (!sim1Active && !sim2Active) {
                    listener.onSimMissing(3);
                }
            } else if (TextUtils.isEmpty(imei1) && TextUtils.isEmpty(imei2)) {
                // No IMEI in either slot fails with -1, even if a SIM was seen active.
                reportStatus(-1);
            }
        } else {
            reportStatus(-1);
        }
    }

    @Override
    @SuppressLint({"HardwareIds"})
    public void onValueChanged(boolean shallReportSignalStrength) {
        // if supported network, else airplane mode, else no info

        // reused model object if it already exists
        if (feature.getEvent() != null) {
            // The existing event must be a NetworkEvent, otherwise this cast throws
            // ClassCastException.
            event = (NetworkEvent) feature.getEvent();
        } else {
            event = new NetworkEvent();
        }

        // resetting variables not to read false values
        resetState();

        // Without READ_PHONE_STATE nothing is read, so the event gets the reset values and the
        // permission message is queued in errors.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            if (!AppUtils.isAirplaneModeOn(context)) {
                readDualSimInfo();
            } else {
                // In airplane mode the SIM readers are skipped, leaving both slots inactive, and
                // either reporting path later returns 3.
                errors.add(context.getString(R.string.serv_device_seems_to_be_on_airplane_mode));
            }

            // irrespective of airplane mode or not, we need to fill Imei
            imei1 = DeviceIdentifiers.resolveImei(context);
            // These DeviceIdentifiers values replace any IMEI that readDualSimInfo or
            // readLegacySimInfo stored.
            imei2 = DeviceIdentifiers.resolveAlternateImei(context);
            // The first slot's serial is taken from telephonyManager here because the subscription
            // path does not read it.
            simSerialNumber1 = telephonyManager.getSimSerialNumber();

        } else {
            Logger.i("NETDEBUG", "no permission network");
            errors.add(Manifest.permission.READ_PHONE_STATE + context.getString(R.string.serv_permission_not_granted));
        }

        // feed the collected info into the network event model
        event.set_11Sim(sim1Active);
        event.set_22Sim(sim2Active);
        event.set_1signalStrength(sim1SignalStrength);
        event.set_2signalStrength(sim2SignalStrength);
        event.set_1stateOfService(sim1State);
        event.set_2stateOfService(sim2State);
        event.set_1networkType(networkType1);
        event.set_2networkType(networkType2);
        event.set_1phoneNumber(phoneNumber1);
        event.set_2phoneNumber(phoneNumber2);
        event.set_1operatorName(operatorName1);
        event.set_2operatorName(operatorName2);
        event.set_1simCountryCode(simCountryCode1);
        event.set_2simCountryCode(simCountryCode2);
        event.set_1simSerialNumber(simSerialNumber1);
        event.set_2simSerialNumber(simSerialNumber2);
        event.set_1iMEI(imei1);
        event.set_2iMEI(imei2);
        event.set_1phoneType(phoneType1);
        event.set_2phoneType(phoneType2);

        if (errors.size() > 0) {
            // Queued messages are joined with commas, so entries A and B become A,B; with no
            // entries a reused event keeps its earlier error text.
            event.setError(TextUtils.join(",", errors));
        }

        // building objects to log locally
        NetworkSignalStrengthInfo firstSimInfo = new NetworkSignalStrengthInfo(sim1State, sim1SignalStrength + " dBm", Integer.toString(sim1SignalStrength), imei1, phoneNumber1, operatorName1, simCountryCode1, simSerialNumber1, networkType1, phoneType1);
        // Both objects are serialized to JSON just below for logging; the dBm text is the integer
        // strength with a unit, for example -85 dBm.
        NetworkSignalStrengthInfo secondSimInfo = new NetworkSignalStrengthInfo(sim2State, sim2SignalStrength + " dBm", Integer.toString(sim2SignalStrength), imei2, phoneNumber2, operatorName2, simCountryCode2, simSerialNumber2, networkType2, phoneType2);

        // Logging locally
        Logger.d(new Gson().toJson(firstSimInfo));
        Logger.d(new Gson().toJson(secondSimInfo));
        Logger.d("Is Sim 1 " + sim1Active);
        Logger.d("Is Sim 2 " + sim2Active);


        // report either the full network status or only the Sim status
        if (shallReportSignalStrength) {
            // True runs the full check with the tablet, calling and IMEI rules; false only looks
            // at airplane mode and SIM presence.
            reportNetworkStatus();
        } else {
            reportSimOnlyStatus();
        }
    }

    // to report the diagnosis status to update in the UI
    private void reportStatus(int status) {
        // The status is stored on the feature first and then copied back, so the event and the
        // feature always carry the same value before onStatusChecked.
        feature.setStatus(status);
        event.setStatus(feature.getStatus());
        feature.setEvent(event);
        listener.onStatusChecked();
    }

    // reports only whether any Sim is present
    private void reportSimOnlyStatus() {
        // Airplane mode gives 3, no active slot gives -1 and any active slot gives 1; calling
        // ability and IMEIs are not consulted.
        if (AppUtils.isAirplaneModeOn(context)) {
            reportStatus(3);
        } else if (!sim1Active && !sim2Active) {
            reportStatus(-1);
        } else {
            reportStatus(1);
        }
    }

    // checks whether any activity can handle the intent
    private boolean canHandleIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category; an
        // empty list means false.
        List resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resInfo.size() > 0;
    }

    // fetch signal strength details
    @SuppressLint("MissingPermission")
    private int findSignalStrength(int mnc, int mcc, String strMccMnc) {
        // get the mnc and mcc codes of the registered cells and match them to those of the sim
        int signalStrength = 0;
        // Walks the registered WCDMA, GSM and LTE cells and returns the first whose identity
        // matches. A non-empty strMccMnc is compared with the cell's MNC followed by its MCC as
        // text, so MNC 10 and MCC 310 give 10310; otherwise the integers are compared. Without a
        // match it returns the dBm of the last registered cell of those types, or 0 if there is
        // none.
        try{
            // Without coarse location the cell list is not read, and the missing permission is
            // queued in errors.
            if(ContextCompat.checkSelfPermission( context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // getAllCellInfo needs API 18 (JELLY_BEAN_MR2); on older versions the result stays
                // 0 and no error is queued.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                    if (cellInfoList != null) {

                        for (int i = 0; i < cellInfoList.size(); i++) {
                            // Cells the device is not registered on are skipped, so only their
                            // readings are ignored.
                            if (cellInfoList.get(i).isRegistered()) {
                                if (cellInfoList.get(i) instanceof CellInfoWcdma) {
                                    CellInfoWcdma cellInfo = (CellInfoWcdma) cellInfoList.get(i);
                                    // The strength is stored before matching, so each later
                                    // non-matching cell overwrites the earlier value.
                                    signalStrength = cellInfo.getCellSignalStrength().getDbm();
                                    if (!strMccMnc.isEmpty()) {
                                        String mccMncMatch = cellInfo.getCellIdentity().getMnc() + "" + cellInfo.getCellIdentity().getMcc();
                                        if (mccMncMatch.equalsIgnoreCase(strMccMnc)) {
                                            return signalStrength;
                                        }
                                    } else if (cellInfo.getCellIdentity().getMnc() == mnc && cellInfo.getCellIdentity().getMcc() == mcc) {
                                        return signalStrength;
                                    }
                                } else if (cellInfoList.get(i) instanceof CellInfoGsm) {
                                    CellInfoGsm cellInfo = (CellInfoGsm) cellInfoList.get(i);
                                    signalStrength = cellInfo.getCellSignalStrength().getDbm();
                                    if (!strMccMnc.isEmpty()) {
                                        String mccMncMatch = cellInfo.getCellIdentity().getMnc() + "" + cellInfo.getCellIdentity().getMcc();
                                        if (mccMncMatch.equalsIgnoreCase(strMccMnc)) {
                                            return signalStrength;
                                        }
                                    } else if (cellInfo.getCellIdentity().getMnc() == mnc && cellInfo.getCellIdentity().getMcc() == mcc) {
                                        return signalStrength;
                                    }
                                } else if (cellInfoList.get(i) instanceof CellInfoLte) {
                                    CellInfoLte cellInfo = (CellInfoLte) cellInfoList.get(i);
                                    signalStrength = cellInfo.getCellSignalStrength().getDbm();
                                    if (!strMccMnc.isEmpty()) {
                                        String mccMncMatch = cellInfo.getCellIdentity().getMnc() + "" + cellInfo.getCellIdentity().getMcc();
                                        if (mccMncMatch.equalsIgnoreCase(strMccMnc)) {
                                            return signalStrength;
                                        }
                                    } else if (cellInfo.getCellIdentity().getMnc() == mnc && cellInfo.getCellIdentity().getMcc() == mcc) {
                                        return signalStrength;
                                    }
                                }
                            }
                        }
                        // log the last signal strength read when no cell matched
                        Logger.i("MONITORDEBUG", "network stats " + signalStrength);
                    }
                }
            } else{
                Logger.i("NETDEBUG", "no permission Location");
                errors.add(Manifest.permission.ACCESS_COARSE_LOCATION + " permission not granted");
            }
        } catch(Exception e){
            // Any exception, such as a SecurityException from the cell query, is recorded as the
            // same location permission error, and the last strength read is returned.
            Logger.i("NETDEBUG", "no permission Location");
            errors.add(Manifest.permission.ACCESS_COARSE_LOCATION + " permission not granted");
        }

        return signalStrength;
    }

    // confirm if the carrier is a valid one to use, else mark the network as FAULTY
    private boolean isNotEmergencyCarrier(String stringCheck) {
        // Returns false when the lowercased carrier name contains the serv_emergency string; the
        // caller then shows that slot as not active.
        return !stringCheck.toLowerCase().contains(context.getString(R.string.serv_emergency));
    }

    //determines network type ie EDGE/GPRS etc
    private String networkTypeName(int num) {

        // Only EDGE, GPRS and UMTS get names; LTE, HSPA and every other code map to UNKNOWN.
        switch (num) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";

            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";

            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";

            default:
                return "UNKNOWN";
        }
    }

    // determines phone type ie GSM/UNKNOWN etc
    private String phoneTypeName(int num) {

        // Only GSM gets a name; CDMA, SIP and none all give UNKNOWN.
        switch (num) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";

            case TelephonyManager.PHONE_TYPE_NONE:
                return "UNKNOWN";

            default:
                return "UNKNOWN";
        }
    }

}
