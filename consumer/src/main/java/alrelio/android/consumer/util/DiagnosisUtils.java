/*
 * Keeps the list of diagnosis features and stores and reads back diagnosis results, using Hawk
 * storage and the diagnosis config held under "appConfig". saveDiagnosisResultsLocally appends the
 * creation date to "diagnosisResultKeys", writes the raw result JSON under that date, and writes a
 * typed DiagnosisData built by toDiagnosisData under date + "converted", which is what
 * getSavedDiagnosisResults reads back. Display rows come from reading each event object's declared
 * fields by reflection, filtered and renamed by its ConfigEvent. getDiagnosisGroups and
 * getDiagnosisEventKeys both walk every typed event map of a DiagnosisData, one to group rows by
 * config group name and the other to collect the IRIS codes of faulty events. The remaining
 * helpers map status and sim ids to resources, or add device identifiers and feature events to a
 * request map.
 */
package alrelio.android.consumer.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import alrelio.android.consumer.R;
import app.network.SensorValueAdapters;

import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.DiagnosisGroup;
import alrelio.android.consumer.diagnosis.models.events.BatteryEvent;
import alrelio.android.consumer.diagnosis.models.events.CPUEvent;
import alrelio.android.consumer.diagnosis.models.events.ChargingEvent;
import alrelio.android.consumer.diagnosis.models.events.ConfigEvent;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.diagnosis.models.events.EventInfo;
import alrelio.android.consumer.diagnosis.models.events.GPSEvent;
import alrelio.android.consumer.diagnosis.models.events.HistoryData;
import alrelio.android.consumer.diagnosis.models.events.NetworkEvent;
import alrelio.android.consumer.diagnosis.models.events.PhoneEvent;
import alrelio.android.consumer.diagnosis.models.events.SensorDataEvent;
import alrelio.android.consumer.diagnosis.models.events.StatusEvent;
import alrelio.android.consumer.diagnosis.models.events.StorageEvent;
import alrelio.android.consumer.diagnosis.models.events.ValueEvent;
import alrelio.android.consumer.diagnosis.models.events.WifiEvent;

public class DiagnosisUtils {

    /**
     * Default categories, used only when getDiagnosisFeatures gets a null or empty array. Their
     * order has no effect on the result, because the combined feature list is sorted by id
     * afterwards.
     */
    private static final String[] featureCategories = {"BUTTONS", "SCREEN", "CAMERA", "SOUND", "PORTS", "CONNECTIVITY", "HARDWARE", "SENSORS"};

    /**
     * The raw map goes in through the sensor value adapters, and the same map is then converted
     * into the typed form. The call order below means a key is listed before its entries exist, so
     * a reader running at the same moment may find a key with no "converted" entry yet.
     */
    public static void saveDiagnosisResultsLocally(HashMap<String, Object> params, String createdDate) {
        Logger.d("saveDiagnosisResultsLocally");
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        SensorValueAdapters.registerSerializer(gsonBuilder);
        SensorValueAdapters.registerDeserializer(gsonBuilder);
        Gson gson = gsonBuilder.create();
        Logger.d("CreatedDate : " + gson.toJson(createdDate));
        Logger.d("Params : " + gson.toJson(params, type));

        // Saving the same createdDate twice adds the key twice. The stored values are overwritten,
        // so getSavedDiagnosisResults will return that result twice.
        ArrayList<String> resultKeys = Hawk.get("diagnosisResultKeys", new ArrayList<>());
        resultKeys.add(createdDate);
        Hawk.put("diagnosisResultKeys", resultKeys);
        // The raw diagnosis map and saveMonitoringDataLocally both use the bare createdDate as the
        // Hawk key. A diagnosis and a monitoring save with the same date overwrite each other's
        // raw data.
        Hawk.put(createdDate, gson.toJson(params, type));
        // Must run while params still holds the live event objects, because toDiagnosisData casts
        // each value to its event class rather than parsing JSON.
        storeConvertedResult(params, createdDate);
        Logger.d(Hawk.get(createdDate));
        Logger.d("Result Keys : " + gson.toJson(resultKeys));
    }

    /**
     * Monitoring data keeps its own key list, separate from diagnosis results. No "converted"
     * entry is written, so these records never show up in getSavedDiagnosisResults.
     */
    public static void saveMonitoringDataLocally(HashMap<String, Object> deviceData, String createdDate) {
        Logger.d("saveMonitoringDataLocally");

        // A plain Gson without the sensor value adapters, unlike the diagnosis path, so any sensor
        // values in deviceData are written with Gson's default reflection form.
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();

        Logger.d("CreatedDate : " + gson.toJson(createdDate));
        Logger.d("Params : " + gson.toJson(deviceData, type));

        // Same append-then-write pattern as the diagnosis path. A repeated createdDate is listed
        // twice and its data overwritten.
        ArrayList<String> resultKeys = Hawk.get("monitoringResultKeys", new ArrayList<>());
        resultKeys.add(createdDate);
        Hawk.put("monitoringResultKeys", resultKeys);
        Hawk.put(createdDate, gson.toJson(deviceData, type));

        Logger.d("Result Keys : " + gson.toJson(resultKeys));
    }

    /**
     * Produces the typed record that getSavedDiagnosisResults reads. If there is no config or no
     * diagnosis config, an empty DiagnosisData is still stored, so the key is listed with empty
     * content.
     */
    private static void storeConvertedResult(HashMap<String, Object> params, String createdDate) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        SensorValueAdapters.registerSerializer(gsonBuilder);
        SensorValueAdapters.registerDeserializer(gsonBuilder);
        Gson gson = gsonBuilder.create();
        // The "converted" suffix is the only link between a listed key and its typed record.
        // Changing it here requires the same change in getSavedDiagnosisResults.
        Hawk.put(createdDate + "converted", gson.toJson(toDiagnosisData(params)));
    }

    /**
     * Sim id 1 or 2 picks that sim's message. Any other value, including 0, falls through to the
     * "both sims not found" string.
     */
    public static int getSimNotFoundMessage(int simId) {
        int messageId = R.string.serv_both_sim_not_found;
        switch (simId) {
            case 1:
                messageId = R.string.serv_sim1_not_found;
                break;
            case 2:
                messageId = R.string.serv_sim2_not_found;
                break;
        }

        return messageId;
    }

    /**
     * Status -1 and 0 map to the general text colour, 1 to green, and 2 and 3 to red. Any other
     * value returns -1, which is not a colour resource, so callers must not pass it to a resource
     * lookup.
     */
    public static int getStatusTextColor(int status) {
        int colorid = -1;
        switch (status) {
            case -1:
                colorid = R.color.serv_general_text;
                break;
            case 0:
                colorid = R.color.serv_general_text;
                break;
            case 1:
                colorid = R.color.serv_alrelioGreen;
                break;
            case 2:
                colorid = R.color.serv_red;
                break;
            case 3:
                colorid = R.color.serv_red;
                break;
        }
        return colorid;
    }

    /**
     * Returns the stored diagnosis results, newest first, as typed DiagnosisData. Keys with no
     * "converted" entry are skipped.
     */
    public static ArrayList<DiagnosisData> getSavedDiagnosisResults() {
        ArrayList<DiagnosisData> list = new ArrayList<>();

        GsonBuilder gsonBuilder = new GsonBuilder();
        SensorValueAdapters.registerSerializer(gsonBuilder);
        SensorValueAdapters.registerDeserializer(gsonBuilder);
        Gson gson = gsonBuilder.create();

        // A missing key list gives null from this one-argument get, which the check below turns
        // into an empty result.
        ArrayList<String> resultKeys = (ArrayList<String>) Hawk.get("diagnosisResultKeys");
        Logger.d("Result Keys : " + gson.toJson(resultKeys));
        Type type = new TypeToken<DiagnosisData>() {}.getType();

        // An empty or missing key list returns the empty list before any Hawk entry is read.
        if (resultKeys == null || resultKeys.size() == 0) return list;
        for (String key : resultKeys) {

            // Only results that have a converted record are returned. Raw-only entries under the
            // bare date are ignored here.
            if (Hawk.contains(key + "converted")) {
                // storeConvertedResult writes a JSON string, which is parsed with the
                // sensor-adapter Gson. Any non-string value under the key is added as it is, on
                // the assumption that it is already a DiagnosisData.
                if (Hawk.get(key + "converted") instanceof String) {
                    list.add((DiagnosisData) gson.fromJson((String) Hawk.get(key + "converted", null), type));
                } else list.add(Hawk.get(key + "converted", null));
                Logger.d("CreatedDate : " + gson.toJson(key));
            }

        }
        // Keys are appended in save order, so reversing puts the most recently saved result first.
        Collections.reverse(list);
        return list;
    }

    /**
     * With no stored config, or no config entry for this feature, the result is empty. In the
     * second case the field filters hide every field, because configEvent is null. No HistoryData
     * is passed, so the event's status is not recorded anywhere.
     */
    public static ArrayList<EventInfo> getFeatureEventInfos(DiagnosisFeature feature) {
        Config config = (Config) Hawk.get("appConfig");
        ArrayList<EventInfo> eventInfos = new ArrayList<>();
        // Stops here when no config exists, before feature.getName() is used.
        if (config == null) return eventInfos;
        HashMap<String, ConfigEvent> configEvents = config.getDiagnosisConfig();
        ConfigEvent configEvent = null;

        if (configEvents != null && configEvents.containsKey(feature.getName())) {
            Logger.i("Config for feature " + feature.getName() + " found");
            configEvent = configEvents.get(feature.getName());
        }

        if (feature.getEvent() != null) {
            // The "NetworkInfo" feature needs the sim-aware listing, in which each sim's fields
            // appear only under that sim's header row.
            if(feature.getName().equals("NetworkInfo")) eventInfos = getSimEventInfos(feature.getEvent(), configEvent, null);
            else eventInfos = getEventInfos(feature.getEvent(), configEvent, null);
        }
        return eventInfos;
    }

    // Fields of a sim are listed only after its "_11Sim" / "_22Sim" flag was found set
    public static ArrayList<EventInfo> getSimEventInfos(Object ev, ConfigEvent configEvent, HistoryData historyData) {
        // Which sim fields appear depends on the order getDeclaredFields returns them, since each
        // flag only affects fields visited after it. The status field is read in a separate pass
        // below, because this loop can stop early.
        ArrayList<EventInfo> eventInfos = new ArrayList<>();
        Field[] fields = ev.getClass().getDeclaredFields();
        // Both flags start false, so any "_1" or "_2" field seen before its sim flag is left out.
        boolean _11 = false;
        boolean _22 = false;
        for (Field f : fields) {
            Logger.d("Calling FOR");
            f.setAccessible(true);

            try {
                boolean show = true;
                Object value = f.get(ev);
                // Null fields are dropped. A sim flag therefore has to be non-null to reach the
                // Boolean unboxing further down.
                if (value == null) continue;
                // Without a config, or with a config that has no event names, every field is
                // hidden. Because of this, configEvent is known to be non-null by the time it is
                // dereferenced below.
                if (configEvent != null) {
                    if (configEvent.getEventNames() == null) {
                        Logger.i("No display names found for " + ev);
                        show = false;
                    }
                } else {
                    Logger.i("No config found for " + ev);
                    show = false;
                }
                // Empty strings, the string "0.0" and zero Double or Float values count as "no
                // data" and are hidden. Integer zero and Boolean false are still shown, which lets
                // a false sim flag reach the branch below.
                if (value instanceof String && (((String) value).isEmpty() || value.equals("0.0")))
                    show = false;
                if (value instanceof Double && (Double) value == 0.0d) show = false;
                if (value instanceof Float && (Float) value == 0.0f) show = false;
                // Skips Parcelable, serialization and instrumentation members, plus "status".
                // Status is read in the second pass instead of becoming a row.
                if (!show || f.getName().equals("CREATOR") || f.getName().equals("$change") || f.getName().equals("serialVersionUID") || f.getName().equals("status"))
                    continue;

                EventInfo eventInfo = new EventInfo();
                // Always true at this point, since the show filter has already rejected a null
                // names map. The check only guards the lookups below.
                if (configEvent.getEventNames() != null) {
                    Logger.i("Field name " + f.getName() + " for event " + configEvent.getDisplayName());
                    // A set "_11Sim" flag adds a header row holding only the configured name and
                    // no value. It also enables all later fields whose name contains "_1".
                    if (f.getName().equals("_11Sim")) {
                        // The null check earlier guarantees a value, so the unboxing can only fail
                        // if the field is not a Boolean.
                        if ((Boolean) f.get(ev)) {
                            _11 = true;
                            Logger.d("_11Sim Boolean true");
                            eventInfo.setName(configEvent.getEventNames().get(f.getName()));
                            eventInfos.add(eventInfo);
                            continue;
                        } else {
                            // A false first-sim flag only disables "_1" fields. Scanning continues
                            // so the second sim can still be listed.
                            _11 = false;
                            continue;
                        }
                    } else if (f.getName().equals("_22Sim")) {
                        // When the second sim is present, an empty EventInfo is added first, which
                        // puts a blank row before the second sim's header.
                        if ((Boolean) f.get(ev)) {
                            // The blank row has neither name nor value and is added before the
                            // header built from eventInfo.
                            eventInfos.add(new EventInfo());
                            _22 = true;
                            Logger.d("_22Sim Boolean true");
                            eventInfo.setName(configEvent.getEventNames().get(f.getName()));
                            eventInfos.add(eventInfo);
                            continue;
                        } else {
                            // A false "_22Sim" ends the whole first loop, so no field declared
                            // after it is listed, whatever its name.
                            _22 = false;
                            Logger.d("_22Sim Boolean false");
                            break;
                        }
                    } else if (configEvent.getEventNames().containsKey(f.getName())) {
                        Logger.i("Field name found in config");
                        // Matching uses contains, not a prefix test, so any configured field with
                        // "_1" anywhere in its name is tied to the first sim. A field whose name
                        // contains both "_1" and "_2" would be added twice.
                        if (f.getName().contains("_1")) {
                            if (_11) {
                                eventInfo.setName(configEvent.getEventNames().get(f.getName()));
                                eventInfo.setValue(f.get(ev) + "");
                                if (configEvent.getEventUnits() != null && configEvent.getEventUnits().containsKey(f.getName())) {
                                    eventInfo.setValue(eventInfo.getValue() + " " + configEvent.getEventUnits().get(f.getName()));
                                }
                                eventInfos.add(eventInfo);

                            }
                        }
                        // Same row building as for the first sim, gated by the second-sim flag.
                        // Example: a field valued -70 with unit "dBm" in eventUnits gives the
                        // value "-70 dBm".
                        if (f.getName().contains("_2")) {
                            if (_22) {
                                eventInfo.setName(configEvent.getEventNames().get(f.getName()));
                                eventInfo.setValue(f.get(ev) + "");
                                if (configEvent.getEventUnits() != null && configEvent.getEventUnits().containsKey(f.getName())) {
                                    eventInfo.setValue(eventInfo.getValue() + " " + configEvent.getEventUnits().get(f.getName()));
                                }
                                eventInfos.add(eventInfo);
                            }
                        }
                    }
                }
                Logger.i("event Info name: " + eventInfo.getName() + " event info value " + eventInfo.getValue());

            } catch (IllegalAccessException e) {
                Logger.d(e.getLocalizedMessage());
            }

        }
        // A second pass over the fields picks up "status" even when the first loop ended early on
        // a false "_22Sim". The status goes into historyData, which addHistoryDataToGroups checks
        // after this returns.
        Field[] fields2 = ev.getClass().getDeclaredFields();

        for (Field f : fields2) {
            f.setAccessible(true);
            try {
                // The cast unboxes an Integer. A status field of any other type throws
                // ClassCastException, which the IllegalAccessException handler below does not
                // catch.
                if (f.getName().equals("status")) {
                    Logger.i("Status for network event");
                    if (historyData != null)
                        historyData.setStatus((int) f.get(ev));
                }
            } catch (IllegalAccessException e) {
                Logger.d(e.getLocalizedMessage());
            }
        }
        return eventInfos;
    }

    /**
     * Builds the features for the given categories, or for all default categories, sorted by id.
     * With hideManual false you get ids 1 to 28 except 20, minus 16 on tablets and 12 below
     * Android M. With hideManual true only the automatic ids 1 to 11 remain. Unknown category
     * names add nothing, and a category listed twice adds its features twice.
     */
    public static ArrayList<DiagnosisFeature> getDiagnosisFeatures(Context context, String[] featureCategories, boolean hideManual) {
        ArrayList<DiagnosisFeature> features = new ArrayList<>();
        // The parameter shadows the static field of the same name, which is why the fallback below
        // names DiagnosisUtils.featureCategories explicitly.
        if (featureCategories != null && featureCategories.length > 0) {
            for (String category : featureCategories) {
                features.addAll(getFeaturesForCategory(context, category, hideManual));
            }
        } else {
            for (String category : DiagnosisUtils.featureCategories) {
                features.addAll(getFeaturesForCategory(context, category, hideManual));
            }
        }
        // Sorting puts features in ascending id order, whatever the category order. For example,
        // CAMERA adds 27, 26, 28, and these end up as 26, 27, 28 among the others.
        Collections.sort(features, (feature, t1) -> compareFeatureIds(feature, t1));

        return features;
    }

    /**
     * Ascending by id. The ids used here are small positive numbers, so the subtraction gives the
     * correct sign.
     */
    private static int compareFeatureIds(DiagnosisFeature feature, DiagnosisFeature t1) {
        return feature.getId() - t1.getId();
    }

    /**
     * Each category adds fixed ids, names, event types and layouts. Manual checks are added only
     * when hideManual is false, while automatic ones (Bluetooth, GPS, WiFi, NetworkInfo, phone
     * info, battery, storage, CPU, sensors) are always added.
     */
    private static ArrayList<DiagnosisFeature> getFeaturesForCategory(Context context, String category, boolean hideManual) {
        ArrayList<DiagnosisFeature> features = new ArrayList<>();

        switch (category) {
            case "BUTTONS":
                if (!hideManual) {
                    features.add(new DiagnosisFeature(21, "VolumeButton", new StatusEvent(), R.layout.serv_partial_diagnosis_volume));
                }
                break;

            case "SCREEN":
                if (!hideManual) {
                    features.add(new DiagnosisFeature(22, "Touch", new StatusEvent(), R.layout.serv_partial_diagnosis_touchscreen));
                    features.add(new DiagnosisFeature(23, "MultiTouch", new StatusEvent(), R.layout.serv_partial_diagnosis_multitouch));
                    features.add(new DiagnosisFeature(24, "DeadSpot", new StatusEvent(), R.layout.serv_partial_diagnosis_deadspot));
                    features.add(new DiagnosisFeature(25, "Brightness", new StatusEvent(), R.layout.serv_partial_diagnosis_brightness));
                }
                break;

            case "CAMERA":
                if (!hideManual) {
                    features.add(new DiagnosisFeature(27, "FrontCamera", new StatusEvent(), R.layout.serv_partial_diagnosis_frontcamera));
                    features.add(new DiagnosisFeature(26, "BackCamera", new StatusEvent(), R.layout.serv_partial_diagnosis_backcamera));
                    features.add(new DiagnosisFeature(28, "FlashLight", new StatusEvent(), R.layout.serv_partial_diagnosis_flashlight));
                }
                break;

            case "SOUND":
                if (!hideManual) {
                    // The earpiece flag tells the speaker and earpiece features apart, even though
                    // both use a StatusEvent.
                    DiagnosisFeature speaker = new DiagnosisFeature<>(15, "Speaker", new StatusEvent(), R.layout.serv_partial_diagnosis_speaker);
                    speaker.setEarpieceSpeaker(false);
                    features.add(speaker);
                    // Tablets get no earpiece feature, so id 16 is missing from their list.
                    if (!AppUtils.isTablet(context)) {
                        DiagnosisFeature earpieceSpeaker = new DiagnosisFeature<>(16, "EarpieceSpeaker", new StatusEvent(), R.layout.serv_partial_diagnosis_earpiece_speaker);
                        earpieceSpeaker.setEarpieceSpeaker(true);
                        features.add(earpieceSpeaker);
                    }
                    features.add(new DiagnosisFeature(17, "Microphone", new StatusEvent(), R.layout.serv_partial_diagnosis_microphone));
                }
                break;

            case "PORTS":
                if (!hideManual) {
                    features.add(new DiagnosisFeature(18, "Headphone", new StatusEvent(), R.layout.serv_partial_diagnosis_headphones));
                    features.add(new DiagnosisFeature(19, "USB", new StatusEvent(), R.layout.serv_partial_diagnosis_usb_charging));
                }
                break;

            case "CONNECTIVITY":
                // Every CONNECTIVITY feature is automatic, so hideManual has no effect on this
                // category.
                features.add(new DiagnosisFeature(3, "Bluetooth", new StatusEvent(), R.layout.serv_partial_diagnosis_bluetooth_automate));
                features.add(new DiagnosisFeature(4, "GPS", new GPSEvent(), R.layout.serv_partial_diagnosis_gps_automate));
                features.add(new DiagnosisFeature(5, "WiFi", new WifiEvent(), R.layout.serv_partial_diagnosis_wifi_automate));
                features.add(new DiagnosisFeature(10, "NetworkInfo", new NetworkEvent(), R.layout.serv_partial_diagnosis_network_info_automate));
                break;

            case "HARDWARE":
                if (!hideManual) {
                    features.add(new DiagnosisFeature(14, "Vibrator", new StatusEvent(), R.layout.serv_partial_diagnosis_vibrator));
                    // The fingerprint check is offered only on Android M (API 23) and later, and
                    // only when manual checks are shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        features.add(new DiagnosisFeature(12, "Fingerprint", new StatusEvent(), R.layout.serv_partial_diagnosis_fingerprint));
                    }
                }
                // RAM, InternalStorage and SDCard all carry a StorageEvent and differ only in
                // name, id and layout.
                features.add(new DiagnosisFeature(1, "PhoneInfo", new PhoneEvent(), R.layout.serv_partial_diagnosis_phoneinfo_automate));
                features.add(new DiagnosisFeature(2, "Battery", new BatteryEvent(), R.layout.serv_partial_diagnosis_battery_automate));
                features.add(new DiagnosisFeature(6, "RAM", new StorageEvent(), R.layout.serv_partial_diagnosis_ram_automate));
                features.add(new DiagnosisFeature(7, "InternalStorage", new StorageEvent(), R.layout.serv_partial_diagnosis_internal_memory_automate));
                features.add(new DiagnosisFeature(8, "SDCard", new StorageEvent(), R.layout.serv_partial_diagnosis_external_memory_automate));
                features.add(new DiagnosisFeature(9, "CPU", new CPUEvent(), R.layout.serv_partial_diagnosis_cpu_automate));
                break;

            case "SENSORS":
                if (!hideManual) {
                    features.add(new DiagnosisFeature(13, "ProximitySensor", new StatusEvent(), R.layout.serv_partial_diagnosis_proximitysensor));
                }
                features.add(new DiagnosisFeature(11, "Sensor", new StatusEvent(), R.layout.serv_partial_diagnosis_sensors_automate));
                break;
        }

        return features;
    }

    /**
     * Gathers the IRIS codes of faulty events from each typed event map of diagnosisData, in a
     * fixed order: battery, status, charging, network, wifi, value, storage, sensor, CPU, GPS,
     * phone. Each code appears once, at the position of its first occurrence.
     */
    public static ArrayList<String> getDiagnosisEventKeys(DiagnosisData diagnosisData) {
        ArrayList<String> keys = new ArrayList<>();
        HashMap<String, BatteryEvent> batteryEventHashMap = diagnosisData.getBatteryEvent();
        if (batteryEventHashMap != null) {
            Logger.i(batteryEventHashMap.toString());
            // The same keys list is passed on each call, so codes already found in one map are not
            // added again from later maps.
            collectIrisCodes(batteryEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, StatusEvent> statusEventHashMap = diagnosisData.getStatusEvent();
        if (statusEventHashMap != null) {
            Logger.i(statusEventHashMap.toString());
            collectIrisCodes(statusEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, ChargingEvent> chargingEventHashMap = diagnosisData.getChargingEvent();
        if (chargingEventHashMap != null) {
            Logger.i(chargingEventHashMap.toString());
            collectIrisCodes(chargingEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, NetworkEvent> networkEventHashMap = diagnosisData.getNetworkEvent();
        if (networkEventHashMap != null) {
            Logger.i(networkEventHashMap.toString());
            collectIrisCodes(networkEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, WifiEvent> wifiEventHashMap = diagnosisData.getWifiEvent();
        if (wifiEventHashMap != null) {
            Logger.i(wifiEventHashMap.toString());
            collectIrisCodes(wifiEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, ValueEvent> valueEventHashMap = diagnosisData.getValueEvent();
        if (valueEventHashMap != null) {
            Logger.i(valueEventHashMap.toString());
            collectIrisCodes(valueEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, StorageEvent> storageEventHashMap = diagnosisData.getStorageEvent();
        if (storageEventHashMap != null) {
            Logger.i(storageEventHashMap.toString());
            collectIrisCodes(storageEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, SensorDataEvent> senorDataEventHashMap = diagnosisData.getSenorDataEvent();
        if (senorDataEventHashMap != null) {
            Logger.i(senorDataEventHashMap.toString());
            collectIrisCodes(senorDataEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, CPUEvent> cpuEventHashMap = diagnosisData.getCpuEvent();
        if (cpuEventHashMap != null) {
            Logger.i(cpuEventHashMap.toString());
            collectIrisCodes(cpuEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, GPSEvent> gpsEventHashMap = diagnosisData.getGpsEvent();
        if (gpsEventHashMap != null) {
            collectIrisCodes(gpsEventHashMap.entrySet().iterator(), keys);
        }

        HashMap<String, PhoneEvent> phoneEventHashMap = diagnosisData.getPhoneEvent();
        if (phoneEventHashMap != null) {
            collectIrisCodes(phoneEventHashMap.entrySet().iterator(), keys);
        }
        // The list is empty when no config is stored, or when no configured event has status 2 and
        // an IRIS code.
        return keys;
    }

    /**
     * Status -1, 1, 2 and 3 each have their own message. Any other value, 0 included, shows
     * "skipped".
     */
    public static int getStatusMessage(int status) {
        int statusMessage = R.string.serv_status_skipped;
        switch (status) {
            case -1:
                statusMessage = R.string.serv_status_not_available;
                break;
            case 1:
                statusMessage = R.string.serv_status_completed;
                break;
            case 2:
                statusMessage = R.string.serv_status_faulty;
                break;
            case 3:
                statusMessage = R.string.serv_status_could_not_test;
                break;
        }

        return statusMessage;
    }

    /**
     * Returns null when no config is stored, the diagnosis config is missing, or it has no entry
     * for this feature name.
     */
    public static ConfigEvent getFeatureConfig(DiagnosisFeature feature) {
        Config config = (Config) Hawk.get("appConfig");
        if (config == null) return null;
        HashMap<String, ConfigEvent> configEvents = config.getDiagnosisConfig();

        if (configEvents != null && configEvents.containsKey(feature.getName())) {
            return configEvents.get(feature.getName());
        }
        return null;
    }

    /**
     * Returns the image configured for eventName under this feature's config, or an empty string
     * when the config, feature entry, image map, name or mapping is missing. It never returns
     * null.
     */
    public static String getEventImage(String eventName, DiagnosisFeature feature) {
        Config config = (Config) Hawk.get("appConfig");
        if (config == null) return "";
        HashMap<String, ConfigEvent> configEvents = config.getDiagnosisConfig();
        ConfigEvent configEvent = null;
        if (configEvents != null && configEvents.containsKey(feature.getName())) {
            Logger.i("Config for feature " + feature.getName() + " found");
            configEvent = configEvents.get(feature.getName());
        }
        // eventName is checked for null before it is used as a map key.
        if (configEvent != null && configEvent.getEventImages() != null && eventName != null && configEvent.getEventImages().containsKey(eventName)) {
            return configEvent.getEventImages().get(eventName);
        }
        return "";
    }

    /**
     * Charging is not produced by any category in getDiagnosisFeatures, so callers add it through
     * this method. It has id 20 and shares the USB feature's layout.
     */
    public static DiagnosisFeature createChargingFeature() {
        return new DiagnosisFeature<>(20, "Charging", new ChargingEvent(), R.layout.serv_partial_diagnosis_usb_charging);
    }

    /**
     * Builds display groups from every typed event map of diagnosisData, using
     * addHistoryDataToGroups to put each configured event under its config group name.
     */
    public static ArrayList<DiagnosisGroup> getDiagnosisGroups(DiagnosisData diagnosisData) {
        HashMap<String, ArrayList<HistoryData>> groupdata = new HashMap<>();
        ArrayList<DiagnosisGroup> groups = new ArrayList<>();
        HashMap<String, BatteryEvent> batteryEventHashMap = diagnosisData.getBatteryEvent();
        if (batteryEventHashMap != null) {
            Logger.i(batteryEventHashMap.toString());
            Iterator it = batteryEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, StatusEvent> statusEventHashMap = diagnosisData.getStatusEvent();
        if (statusEventHashMap != null) {
            Logger.i(statusEventHashMap.toString());
            Iterator it = statusEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, ChargingEvent> chargingEventHashMap = diagnosisData.getChargingEvent();
        if (chargingEventHashMap != null) {
            Logger.i(chargingEventHashMap.toString());
            Iterator it = chargingEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, NetworkEvent> networkEventHashMap = diagnosisData.getNetworkEvent();
        if (networkEventHashMap != null) {
            Logger.i(networkEventHashMap.toString());
            Iterator it = networkEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, WifiEvent> wifiEventHashMap = diagnosisData.getWifiEvent();
        if (wifiEventHashMap != null) {
            Logger.i(wifiEventHashMap.toString());
            Iterator it = wifiEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, ValueEvent> valueEventHashMap = diagnosisData.getValueEvent();
        if (valueEventHashMap != null) {
            Logger.i(valueEventHashMap.toString());
            Iterator it = valueEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, StorageEvent> storageEventHashMap = diagnosisData.getStorageEvent();
        if (storageEventHashMap != null) {
            Logger.i(storageEventHashMap.toString());
            Iterator it = storageEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, SensorDataEvent> senorDataEventHashMap = diagnosisData.getSenorDataEvent();
        if (senorDataEventHashMap != null) {
            Logger.i(senorDataEventHashMap.toString());
            Iterator it = senorDataEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, CPUEvent> cpuEventHashMap = diagnosisData.getCpuEvent();
        if (cpuEventHashMap != null) {
            Logger.i(cpuEventHashMap.toString());
            Iterator it = cpuEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, GPSEvent> gpsEventHashMap = diagnosisData.getGpsEvent();
        if (gpsEventHashMap != null) {
            Iterator it = gpsEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        HashMap<String, PhoneEvent> phoneEventHashMap = diagnosisData.getPhoneEvent();
        if (phoneEventHashMap != null) {
            Iterator it = phoneEventHashMap.entrySet().iterator();
            addHistoryDataToGroups(it, groupdata);
        }
        // Group ids run 0, 1, 2 in HashMap iteration order. That order is unspecified, so it need
        // not match the order in which events were added.
        Iterator it = groupdata.entrySet().iterator();
        int id = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // A group whose config group name is null also becomes a group here, with a null name.
            DiagnosisGroup group = new DiagnosisGroup(id++, (String) entry.getKey());
            group.setHistoryData((ArrayList<HistoryData>) entry.getValue());
            groups.add(group);
        }
        return groups;
    }

    /**
     * Builds one HistoryData per configured event and appends it to the list for its group name.
     * Entries with no config entry are dropped, and so is everything when no config or diagnosis
     * config is stored.
     */
    private static void addHistoryDataToGroups(Iterator it, HashMap<String, ArrayList<HistoryData>> groupdata) {
        Config config = (Config) Hawk.get("appConfig");
        if (config == null) return;
        HashMap<String, ConfigEvent> configEvents = config.getDiagnosisConfig();
        if (configEvents == null) return;
        while (it.hasNext()) {
            Map.Entry event = (Map.Entry) it.next();
            Logger.i("Creating data for " + event.getKey() + "with value " + event.getValue());
            // Events are matched to config by their map key, for example "Battery" or
            // "NetworkInfo", not by event type.
            ConfigEvent configEvent = configEvents.get(event.getKey());
            if (configEvent != null) {
                HistoryData data = new HistoryData();

                // Building the rows also writes the event's status into data. This has to happen
                // before the status check below.
                if(((String) event.getKey()).equals("NetworkInfo"))
                    data.setEventData(getSimEventInfos(event.getValue(), configEvent, data));
                else data.setEventData(getEventInfos(event.getValue(), configEvent, data));

                // Events with status -1 are left out unless their config has showNotAvailable set.
                // Example: a GPS entry with status -1 and showNotAvailable false gets no row in
                // any group.
                if (configEvent.isShowNotAvailable() || data.getStatus() != -1) {

                    if (configEvent.getDisplayName() != null)
                        data.setName(configEvent.getDisplayName());
                    else data.setName((String) event.getKey());
                    // The first event for a group name creates that group's list. Later events
                    // append to it in iteration order.
                    if (groupdata.containsKey(configEvent.getGroupName())) {
                        groupdata.get(configEvent.getGroupName()).add(data);
                    } else {
                        ArrayList<HistoryData> datalist = new ArrayList<>();
                        datalist.add(data);
                        groupdata.put(configEvent.getGroupName(), datalist);

                    }
                }
            }
        }
    }

    /**
     * Lists one name/value row for each configured field of ev, in getDeclaredFields order. When
     * historyData is given, it also records the event's status there. Fields whose names are not
     * in eventNames produce no row.
     */
    public static ArrayList<EventInfo> getEventInfos(Object ev, ConfigEvent configEvent, HistoryData historyData) {
        ArrayList<EventInfo> eventInfos = new ArrayList<>();
        Field[] fields = ev.getClass().getDeclaredFields();

        for (Field f : fields) {
            f.setAccessible(true);
            try {
                boolean show = true;
                Object value = f.get(ev);
                // Null field values produce no row and leave historyData's status untouched, even
                // for the "status" field.
                if (value == null) continue;
                if (configEvent != null) {
                    if (configEvent.getEventNames() == null) {
                        Logger.i("No display names found for " + ev);
                        show = false;
                    }
                } else {
                    Logger.i("No config found for " + ev);
                    show = false;
                }
                // Empty strings, "0.0" strings and zero Double or Float values are hidden. Integer
                // zero and Boolean false are still listed.
                if (value instanceof String && (((String) value).isEmpty() || value.equals("0.0")))
                    show = false;
                if (value instanceof Double && (Double) value == 0.0d) show = false;
                if (value instanceof Float && (Float) value == 0.0f) show = false;

                // Status is recorded before the show filter, so it is stored even when the config
                // is missing or the status value is hidden. The cast needs an Integer status
                // field, otherwise it throws ClassCastException.
                if (f.getName().equals("status"))
                    if (historyData != null)
                        historyData.setStatus((int) f.get(ev));

                // Skips Parcelable, serialization and instrumentation members, and "status", which
                // is already stored in historyData instead of becoming a row.
                if (!show || f.getName().equals("CREATOR") || f.getName().equals("$change") || f.getName().equals("serialVersionUID") || f.getName().equals("status"))
                    continue;

                EventInfo eventInfo = new EventInfo();
                if (configEvent.getEventNames() != null) {
                    Logger.i("Field name " + f.getName() + " for event " + configEvent.getDisplayName());
                    // The displayed name is the configured label for this field, not the Java
                    // field name.
                    if (configEvent.getEventNames().containsKey(f.getName())) {
                        Logger.i("Field name found in config");
                        eventInfo.setName(configEvent.getEventNames().get(f.getName()));
                        // The value is turned into a string by concatenation. Example: a field
                        // valued 85 whose name maps to unit "%" ends up as "85 %".
                        eventInfo.setValue(f.get(ev) + "");
                        // The unit is added only when eventUnits exists and has an entry for this
                        // field. Otherwise the bare value is kept.
                        if (configEvent.getEventUnits() != null && configEvent.getEventUnits().containsKey(f.getName())) {
                            eventInfo.setValue(eventInfo.getValue() + " " + configEvent.getEventUnits().get(f.getName()));
                        }
                        eventInfos.add(eventInfo);
                    }
                }
                Logger.i("event Info name: " + eventInfo.getName() + " event info value " + eventInfo.getValue());

            } catch (IllegalAccessException e) {
                Logger.d(e.getLocalizedMessage());
            }

        }

        return eventInfos;
    }

    // Joins at most the first five codes with a URL-encoded comma
    public static String joinIrisCodes(ArrayList<String> irisCodes) {
        // An empty or null list gives an empty string.
        StringBuilder joinedIrisCodes = new StringBuilder();

        if (irisCodes == null || irisCodes.size() <= 0) return joinedIrisCodes.toString();

        // Caps the count at five. Example: seven codes A to G give "A%2CB%2CC%2CD%2CE", and the
        // last two are dropped.
        int size = irisCodes.size() > 5 ? 5 : irisCodes.size();

        for (int i = 0; i < size; i++) {
            joinedIrisCodes.append(irisCodes.get(i));

            // The separator goes between codes only, so a single code comes back without "%2C".
            if (i != size - 1) joinedIrisCodes.append("%2C");
        }

        return joinedIrisCodes.toString();
    }

    // Adds the IRIS code of every configured event whose status is faulty (2)
    private static void collectIrisCodes(Iterator it, List<String> keys) {
        // With no config, or no diagnosis config, nothing is added.
        Config config = (Config) Hawk.get("appConfig");
        if (config == null) return;
        HashMap<String, ConfigEvent> configEvents = config.getDiagnosisConfig();
        if (configEvents == null) return;
        while (it.hasNext()) {
            Map.Entry event = (Map.Entry) it.next();
            Logger.i("Creating data for " + event.getKey() + "with value " + event.getValue());
            ConfigEvent configEvent = configEvents.get(event.getKey());
            if (configEvent != null) {
                Object ev = event.getValue();
                HistoryData historyData = new HistoryData();
                // Only the event's status matters here, so a throwaway HistoryData holds it for
                // the check below.
                Field[] fields = ev.getClass().getDeclaredFields();

                for (Field f : fields) {
                    f.setAccessible(true);

                    try {
                        // Stops at the first field named "status". If ev has no such field, the
                        // HistoryData keeps its default status.
                        if (f.getName().equals("status")) {
                            Logger.i("Status for network event");
                            historyData.setStatus((int) f.get(ev));
                            // The break skips the remaining fields once status is found.
                            break;
                        }
                    } catch (IllegalAccessException e) {
                        Logger.d(e.getLocalizedMessage());
                    }
                }

                // A code is added only when status is 2 (faulty), the config has an IRIS code, and
                // that code is not already in keys. This keeps the list free of duplicates across
                // all maps.
                if (historyData.getStatus() == 2 && configEvent.getIRISCode() != null && !keys.contains(configEvent.getIRISCode())) {
                    keys.add(configEvent.getIRISCode());
                }
            }
        }
    }

    /**
     * Mutates params and returns the same map. The device map goes under "device", and its three
     * identifier values are also copied to the top level. A null params gets a new empty map back,
     * with no device data in it.
     */
    public static HashMap<String, Object> addDeviceInfo(HashMap<String, Object> params, Context context, int consumerId) {
        if (params != null) {
            HashMap<String, Object> deviceInfo = DiagnosisUtils.getDeviceInfo(context);
            // DeviceID is read directly and is not part of the nested device map.
            params.put("DeviceID", DeviceIdentifiers.getAndroidId(context));
            params.put("ConsumerID", consumerId);
            params.put("device", deviceInfo);
            params.put("ProductUniqueID", deviceInfo.get("ProductUniqueID"));
            params.put("DownloadedDeviceUniqueKey", deviceInfo.get("DownloadedDeviceUniqueKey"));
            params.put("AlternateUniqueKey", deviceInfo.get("AlternateUniqueKey"));
            return params;
        }
        // A null params never reaches getDeviceInfo, so no device identifiers are read.
        return new HashMap<>();
    }

    /**
     * Collects model, brand, manufacturer and device names plus three identifier values. Missing
     * identifiers are stored under their keys as returned.
     */
    @SuppressLint("HardwareIds")
    private static HashMap<String, Object> getDeviceInfo(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductName", android.os.Build.MODEL);
        params.put("Brand", android.os.Build.BRAND);
        params.put("Manufacturer", android.os.Build.MANUFACTURER);
        params.put("Device", android.os.Build.DEVICE);
        // Without READ_PHONE_STATE, versions before Android O read Build.SERIAL, while O and later
        // use DeviceIdentifiers.querySerial.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                params.put("DownloadedDeviceUniqueKey", Build.SERIAL);
            else params.put("DownloadedDeviceUniqueKey", DeviceIdentifiers.querySerial(context));
        } else {
            // With the permission, O and later try Build.getSerial, which can still throw
            // SecurityException. That exception is caught below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    params.put("DownloadedDeviceUniqueKey", Build.getSerial());
                } catch (SecurityException e) {
                    // Same fallback as the case without permission, so the key is always set on O
                    // and later.
                    params.put("DownloadedDeviceUniqueKey", DeviceIdentifiers.querySerial(context));
                }
            }
            else params.put("DownloadedDeviceUniqueKey", Build.SERIAL);
        }

        // Both IMEI-style values are taken from DeviceIdentifiers whatever the permission state.
        params.put("ProductUniqueID", DeviceIdentifiers.resolveImei(context));
        params.put("AlternateUniqueKey", DeviceIdentifiers.resolveAlternateImei(context));
        return params;
    }

    /**
     * Puts each feature's event under the feature name and sets the overall "status": 2 if any
     * feature has status 2, otherwise 1. An empty list or a list of only nulls gives status 1.
     */
    public static HashMap<String, Object> addFeaturesToMap(ArrayList<DiagnosisFeature> features, HashMap<String, Object> params) {
        boolean passed = true;
        for (DiagnosisFeature feature : features) {
            if (feature != null) {
                params.put(feature.getName(), feature.getEvent());
                // Only status 2 fails the run. Statuses such as -1 or 3 still count as passed.
                if (feature.getStatus() == 2) passed = false;
            }
        }
        // The overall status replaces any "status" key already in params. A feature named "status"
        // would also be replaced.
        if (passed)
            params.put("status", 1);
        else params.put("status", 2);

        return params;
    }

    /**
     * Turns the raw params map into typed per-model maps, using each config entry's model type to
     * choose the target map. Keys with no config entry are ignored, and so are the metadata keys
     * unless the config has entries for them.
     */
    private static DiagnosisData toDiagnosisData(HashMap<String, Object> params) {
        Config config = (Config) Hawk.get("appConfig");
        DiagnosisData diagnosisData = new DiagnosisData();
        // Returns an empty DiagnosisData, with no date, type or status, when config or params is
        // missing.
        if (config == null || params == null) return diagnosisData;

        // Also returns empty, before any field is copied, when the config holds no diagnosis
        // config.
        if (config.getDiagnosisConfig() == null) return diagnosisData;
        diagnosisData.setCreatedDate((String) params.get("CreatedDate"));
        diagnosisData.setType((String) params.get("type"));
        // Read as Integer, which matches the value that addFeaturesToMap puts under "status".
        diagnosisData.setStatus((Integer) params.get("status"));
        HashMap<String, ConfigEvent> configEvents = config.getDiagnosisConfig();
        for (Map.Entry event : params.entrySet()) {
            // Only params keys that have a diagnosis config entry are converted. Every other key
            // is dropped.
            if (!configEvents.containsKey(event.getKey())) continue;

            ConfigEvent configEvent = configEvents.get(event.getKey());
            if (configEvent == null) continue;

            // The "GPS" entry is always treated as a GPSEvent. The config object read above is
            // changed in memory to say so.
            if (((String) event.getKey()).equals("GPS")) {
                configEvent.setModelType("GPSEvent");
            }

            // Entries whose model type is empty are skipped, as are model types not named in the
            // switch below.
            if (TextUtils.isEmpty(configEvent.getModelType())) continue;

            // Each case casts the value to the named class, so the params value must already be
            // that event object, otherwise the cast throws. A type's map is created when its first
            // entry is found, and later entries are added to it.
            switch (configEvent.getModelType()) {
                case "BatteryEvent":
                    if (diagnosisData.getBatteryEvent() != null) {
                        // Later entries for the same model type go into the map created for the
                        // first one.
                        BatteryEvent batteryEvent = (BatteryEvent) event.getValue();
                        ((HashMap<String, BatteryEvent>) diagnosisData.getBatteryEvent()).put((String) event.getKey(), batteryEvent);
                    } else {
                        BatteryEvent batteryEvent = (BatteryEvent) event.getValue();
                        HashMap<String, BatteryEvent> batteryEvents = new HashMap<>();
                        batteryEvents.put((String) event.getKey(), batteryEvent);
                        diagnosisData.setBatteryEvent(batteryEvents);
                    }
                    break;
                case "ChargingEvent":
                    if (diagnosisData.getChargingEvent() != null) {
                        ChargingEvent chargingEvent = (ChargingEvent) event.getValue();
                        ((HashMap<String, ChargingEvent>) diagnosisData.getChargingEvent()).put((String) event.getKey(), chargingEvent);
                    } else {
                        ChargingEvent chargingEvent = (ChargingEvent) event.getValue();
                        HashMap<String, ChargingEvent> chargingEvents = new HashMap<>();
                        chargingEvents.put((String) event.getKey(), chargingEvent);
                        diagnosisData.setChargingEvent(chargingEvents);
                    }
                    break;
                case "WifiEvent":
                    if (diagnosisData.getWifiEvent() != null) {
                        WifiEvent wifiEvent = (WifiEvent) event.getValue();
                        ((HashMap<String, WifiEvent>) diagnosisData.getWifiEvent()).put((String) event.getKey(), wifiEvent);
                    } else {
                        WifiEvent wifiEvent = (WifiEvent) event.getValue();
                        HashMap<String, WifiEvent> wifiEvents = new HashMap<>();
                        wifiEvents.put((String) event.getKey(), wifiEvent);
                        diagnosisData.setWifiEvent(wifiEvents);
                    }
                    break;
                case "NetworkEvent":
                    if (diagnosisData.getNetworkEvent() != null) {
                        NetworkEvent networkEvent = (NetworkEvent) event.getValue();
                        ((HashMap<String, NetworkEvent>) diagnosisData.getNetworkEvent()).put((String) event.getKey(), networkEvent);
                    } else {
                        NetworkEvent networkEvent = (NetworkEvent) event.getValue();
                        HashMap<String, NetworkEvent> networkEvents = new HashMap<>();
                        networkEvents.put((String) event.getKey(), networkEvent);
                        diagnosisData.setNetworkEvent(networkEvents);
                    }
                    break;
                // The config model type "SensorEvent" maps to the SensorDataEvent map.
                case "SensorEvent":
                    if (diagnosisData.getSenorDataEvent() != null) {
                        SensorDataEvent sensorDataEvent = (SensorDataEvent) event.getValue();
                        ((HashMap<String, SensorDataEvent>) diagnosisData.getSenorDataEvent()).put((String) event.getKey(), sensorDataEvent);
                    } else {
                        SensorDataEvent sensorDataEvent = (SensorDataEvent) event.getValue();
                        HashMap<String, SensorDataEvent> sensorDataEvents = new HashMap<>();
                        sensorDataEvents.put((String) event.getKey(), sensorDataEvent);
                        diagnosisData.setSenorDataEvent(sensorDataEvents);
                    }
                    break;
                case "StatusEvent":
                    if (diagnosisData.getStatusEvent() != null) {
                        StatusEvent statusEvent = (StatusEvent) event.getValue();
                        ((HashMap<String, StatusEvent>) diagnosisData.getStatusEvent()).put((String) event.getKey(), statusEvent);
                    } else {
                        StatusEvent statusEvent = (StatusEvent) event.getValue();
                        HashMap<String, StatusEvent> statusEvents = new HashMap<>();
                        statusEvents.put((String) event.getKey(), statusEvent);
                        diagnosisData.setStatusEvent(statusEvents);
                    }
                    break;
                case "StorageEvent":
                    if (diagnosisData.getStorageEvent() != null) {
                        StorageEvent storageEvent = (StorageEvent) event.getValue();
                        ((HashMap<String, StorageEvent>) diagnosisData.getStorageEvent()).put((String) event.getKey(), storageEvent);
                    } else {
                        StorageEvent storageEvent = (StorageEvent) event.getValue();
                        HashMap<String, StorageEvent> storageEvents = new HashMap<>();
                        storageEvents.put((String) event.getKey(), storageEvent);
                        diagnosisData.setStorageEvent(storageEvents);
                    }
                    break;
                case "CPUEvent":
                    if (diagnosisData.getCpuEvent() != null) {
                        CPUEvent cpuEvent = (CPUEvent) event.getValue();
                        ((HashMap<String, CPUEvent>) diagnosisData.getCpuEvent()).put((String) event.getKey(), cpuEvent);
                    } else {
                        CPUEvent cpuEvent = (CPUEvent) event.getValue();
                        HashMap<String, CPUEvent> cpuEvents = new HashMap<>();
                        cpuEvents.put((String) event.getKey(), cpuEvent);
                        diagnosisData.setCpuEvent(cpuEvents);
                    }
                    break;
                case "PhoneEvent":
                    if (diagnosisData.getPhoneEvent() != null) {
                        PhoneEvent phoneEvent = (PhoneEvent) event.getValue();
                        ((HashMap<String, PhoneEvent>) diagnosisData.getPhoneEvent()).put((String) event.getKey(), phoneEvent);
                    } else {
                        PhoneEvent phoneEvent = (PhoneEvent) event.getValue();
                        HashMap<String, PhoneEvent> phoneEvents = new HashMap<>();
                        phoneEvents.put((String) event.getKey(), phoneEvent);
                        diagnosisData.setPhoneEvent(phoneEvents);
                    }
                    break;
                case "GPSEvent":
                    if (diagnosisData.getGpsEvent() != null) {
                        GPSEvent gpsEvent = (GPSEvent) event.getValue();
                        ((HashMap<String, GPSEvent>) diagnosisData.getGpsEvent()).put((String) event.getKey(), gpsEvent);
                    } else {
                        GPSEvent gpsEvent = (GPSEvent) event.getValue();
                        HashMap<String, GPSEvent> gpsEvents = new HashMap<>();
                        gpsEvents.put((String) event.getKey(), gpsEvent);
                        diagnosisData.setGpsEvent(gpsEvents);
                    }
                    break;

            }

        }
        // Maps only exist for model types actually found in params. The rest stay as whatever
        // DiagnosisData holds by default, which the readers above check for null.
        return diagnosisData;
    }
}
