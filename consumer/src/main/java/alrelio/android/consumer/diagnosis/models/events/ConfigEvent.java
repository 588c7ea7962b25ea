/*
 * Carries display settings for one diagnosis event: names, codes, a not-available flag and three
 * string maps that Gson fills from JSON objects. Parceling writes five scalar values followed by
 * the three maps, and CREATOR hands the parcel to the protected constructor, which reads them back
 * in the same order. Getters and setters pass the map references through without copying, so a
 * caller's changes show up in the instance.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Display settings for one diagnosis event, with three string-to-string maps for names, images and
 * units.
 */
public class ConfigEvent implements Parcelable {
    @SerializedName("ModelType")
    private String modelType;
    /**
     * The JSON key is IRISCode while the field is irisCode. The accessors getIRISCode and
     * setIRISCode keep the key's casing.
     */
    @SerializedName("IRISCode")
    private String irisCode;
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * Defaults to true, so an instance from the no-arg constructor shows the not-available state
     * until a setter or parcel changes it.
     */
    @SerializedName("ShowNotAvailable")
    private boolean showNotAvailable = true;
    /**
     * The keys displayObject, imageObject and unitObject differ from the field names. Gson reads
     * by the annotation, so renaming a field leaves parsing unchanged, while editing a key stops
     * it picking up that JSON member.
     */
    @SerializedName("displayObject")
    private HashMap<String, String> eventNames;
    @SerializedName("imageObject")
    private HashMap<String, String> eventImages;
    @SerializedName("unitObject")
    private HashMap<String, String> eventUnits;

    /**
     * createFromParcel goes through the protected constructor, and newArray only allocates.
     */
    public static final Creator<ConfigEvent> CREATOR = new Creator<ConfigEvent>() {
        @Override
        public ConfigEvent createFromParcel(Parcel in) {
            return new ConfigEvent(in);
        }

        @Override
        public ConfigEvent[] newArray(int size) {
            return new ConfigEvent[size];
        }
    };

    /**
     * Leaves the strings and all three maps null, with showNotAvailable true.
     */
    public ConfigEvent() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public HashMap<String, String> getEventImages() {
        return eventImages;
    }

    public HashMap<String, String> getEventNames() {
        return eventNames;
    }

    public HashMap<String, String> getEventUnits() {
        return eventUnits;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIRISCode() {
        return irisCode;
    }

    public String getModelType() {
        return modelType;
    }

    public boolean isShowNotAvailable() {
        return showNotAvailable;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEventImages(HashMap<String, String> eventImages) {
        this.eventImages = eventImages;
    }

    public void setEventNames(HashMap<String, String> eventNames) {
        this.eventNames = eventNames;
    }

    public void setEventUnits(HashMap<String, String> eventUnits) {
        this.eventUnits = eventUnits;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIRISCode(String IRISCode) {
        this.irisCode = IRISCode;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setShowNotAvailable(boolean showNotAvailable) {
        this.showNotAvailable = showNotAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes groupName, displayName, modelType, the flag as a byte, irisCode, then the names,
     * images and units maps. The protected constructor reads this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeString(this.displayName);
        dest.writeString(this.modelType);
        dest.writeByte(this.showNotAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.irisCode);
        // writeMap stores a null map as a -1 length, which readHashMap turns back into null rather
        // than an empty map.
        dest.writeMap(this.eventNames);
        dest.writeMap(this.eventImages);
        dest.writeMap(this.eventUnits);
    }

    protected ConfigEvent(Parcel in) {
        this.groupName = in.readString();
        this.displayName = in.readString();
        this.modelType = in.readString();
        // A nonzero byte is true. This replaces the true default with the parcelled value.
        this.showNotAvailable = in.readByte() != 0;
        this.irisCode = in.readString();
        // readHashMap returns a raw map, so this cast is unchecked. Values come back as whatever
        // type writeValue stored, and the String entries written above come back as String.
        this.eventNames = (HashMap<String, String>) in.readHashMap(String.class.getClassLoader());
        this.eventImages = (HashMap<String, String>) in.readHashMap(String.class.getClassLoader());
        this.eventUnits = (HashMap<String, String>) in.readHashMap(String.class.getClassLoader());
    }
}
