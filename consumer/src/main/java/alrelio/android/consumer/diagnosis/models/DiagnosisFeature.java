/*
 * Models one diagnostic feature that is both a data record and a holder for the views that display
 * it. Its id, name, status, a generic Parcelable event payload, a ConfigEvent and a list of child
 * features are parcelled after the superclass data. The view fields are filled only by
 * setViewGroupAndBind, which hands the view group to ButterKnife and the
 * DiagnosisFeature_ViewBinding class. Each view helper checks for null first, so a feature can be
 * driven before binding, after unparcelling (which restores no views) or with a layout that lacks
 * some views.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.models.events.ConfigEvent;
import alrelio.android.consumer.util.DiagnosisUtils;

/**
 * The view fields are package-private so DiagnosisFeature_ViewBinding, in the same package, can
 * assign them directly. The unchecked warnings come from the raw DiagnosisFeature types in the
 * sensor list and the creator.
 */
@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess", "unchecked"})
public class DiagnosisFeature<T extends Parcelable> extends DiagnoseResultTesting implements Parcelable {

    private static final float ALPHA_FULL = 1f;
    Button btnDone;
    ImageView ivFeatureImage;
    ImageView ivIconImage;
    LinearLayout llFeatureDetails, llFeatureLoader,llInfoDetails;
    RelativeLayout rlFeatureNameStatus, rlRecordingRed;
    TextView tvCompletionHeaderBottom;
    TextView tvFeatureName;
    TextView tvFeatureStatus;
    TextView tvRecordingRed;
    TextView tvFeatureSkip;
    RecyclerView rvFeatureInfo;
    View vfeatureStatus;

    // Stored in the Parcel as one byte: 1 for true and 0 for false.
    private boolean isEarpieceSpeaker = false;
    // Child features, parcelled recursively through DiagnosisFeature.CREATOR. The list starts
    // empty, but setSensors can replace it with null, and a null list survives a Parcel round trip
    // as null.
    private ArrayList<DiagnosisFeature> sensors = new ArrayList<>();
    // Layout resource id. It is set only by the four-argument constructor, setLayourRes or
    // unparcelling; otherwise it stays 0.
    private int layourRes;
    private int id;
    private String name;
    // Payload of the caller's chosen Parcelable type. Its runtime class is parcelled alongside it
    // so the payload can be read back.
    private T event;
    private ConfigEvent configEvent;
    private int status;
    private String displayStatus;
    // Root of the bound views; it is never written to a Parcel.
    private ViewGroup baseViewGroup;

    public static Parcelable.Creator<DiagnosisFeature> getCREATOR() {
        return CREATOR;
    }

    public ViewGroup getBaseViewGroup() {
        return baseViewGroup;
    }

    public Button getBtnDone() {
        return btnDone;
    }

    public ConfigEvent getConfigEvent() {
        return configEvent;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public T getEvent() {
        return event;
    }

    public int getId() {
        return id;
    }

    public ImageView getIvFeatureImage() {
        return ivFeatureImage;
    }

    public ImageView getIvIconImage() {
        return ivIconImage;
    }

    public int getLayourRes() {
        return layourRes;
    }

    public LinearLayout getLlFeatureDetails() {
        return llFeatureDetails;
    }

    public LinearLayout getLlFeatureLoader() {
        return llFeatureLoader;
    }

    public LinearLayout getLlInfoDetails() {
        return llInfoDetails;
    }

    @Override
    public String getName() {
        return name;
    }

    public RelativeLayout getRlFeatureNameStatus() {
        return rlFeatureNameStatus;
    }

    public RelativeLayout getRlRecordingRed() {
        return rlRecordingRed;
    }

    public RecyclerView getRvFeatureInfo() {
        return rvFeatureInfo;
    }

    public ArrayList<DiagnosisFeature> getSensors() {
        return sensors;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public TextView getTvCompletionHeaderBottom() {
        return tvCompletionHeaderBottom;
    }

    public TextView getTvFeatureName() {
        return tvFeatureName;
    }

    public TextView getTvFeatureSkip() {
        return tvFeatureSkip;
    }

    public TextView getTvFeatureStatus() {
        return tvFeatureStatus;
    }

    public TextView getTvRecordingRed() {
        return tvRecordingRed;
    }

    public View getVfeatureStatus() {
        return vfeatureStatus;
    }

    public boolean isEarpieceSpeaker() {
        return isEarpieceSpeaker;
    }

    public void setBaseViewGroup(ViewGroup baseViewGroup) {
        this.baseViewGroup = baseViewGroup;
    }

    public void setBtnDone(Button btnDone) {
        this.btnDone = btnDone;
    }

    // Does nothing when no done button was found in the bound layout or nothing has been bound
    // yet.
    public void setBtnDoneText(String text) {
        if (getBtnDone() != null) {
            getBtnDone().setText(text);
        }
    }

    public void setConfigEvent(ConfigEvent configEvent) {
        this.configEvent = configEvent;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setEarpieceSpeaker(boolean earpieceSpeaker) {
        isEarpieceSpeaker = earpieceSpeaker;
    }

    public void setEvent(T event) {
        this.event = event;
    }

    // Restores full opacity on the icon and on the name/status row, skipping either one when it is
    // absent. Nothing in this class lowers the alpha.
    public void setFeatureActive() {
        if (getIvIconImage() != null) {
            getIvIconImage().setAlpha(ALPHA_FULL);
        }
        if (getRlFeatureNameStatus() != null) {
            getRlFeatureNameStatus().setAlpha(ALPHA_FULL);
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIvFeatureImage(ImageView ivFeatureImage) {
        this.ivFeatureImage = ivFeatureImage;
    }

    public void setIvIconImage(ImageView ivIconImage) {
        this.ivIconImage = ivIconImage;
    }

    public void setLayourRes(int layourRes) {
        this.layourRes = layourRes;
    }

    public void setLlFeatureDetails(LinearLayout llFeatureDetails) {
        this.llFeatureDetails = llFeatureDetails;
    }

    public void setLlFeatureLoader(LinearLayout llFeatureLoader) {
        this.llFeatureLoader = llFeatureLoader;
    }

    public void setLlInfoDetails(LinearLayout llInfoDetails) {
        this.llInfoDetails = llInfoDetails;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setRlFeatureNameStatus(RelativeLayout rlFeatureNameStatus) {
        this.rlFeatureNameStatus = rlFeatureNameStatus;
    }

    public void setRlRecordingRed(RelativeLayout rlRecordingRed) {
        this.rlRecordingRed = rlRecordingRed;
    }

    public void setRvFeatureInfo(RecyclerView rvFeatureInfo) {
        this.rvFeatureInfo = rvFeatureInfo;
    }

    public void setSensors(ArrayList<DiagnosisFeature> sensors) {
        this.sensors = sensors;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    // This helper and the two like it below take any view and do nothing for null, so callers can
    // pass optional bound views directly.
    public void setTextViewColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public void setTextViewString(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        }
    }

    public void setTvCompletionHeaderBottom(TextView tvCompletionHeaderBottom) {
        this.tvCompletionHeaderBottom = tvCompletionHeaderBottom;
    }

    public void setTvFeatureName(TextView tvFeatureName) {
        this.tvFeatureName = tvFeatureName;
    }

    public void setTvFeatureSkip(TextView tvFeatureSkip) {
        this.tvFeatureSkip = tvFeatureSkip;
    }

    public void setTvFeatureStatus(TextView tvFeatureStatus) {
        this.tvFeatureStatus = tvFeatureStatus;
    }

    public void setTvRecordingRed(TextView tvRecordingRed) {
        this.tvRecordingRed = tvRecordingRed;
    }

    public void setUpViewVisibility(View visibleView, int visibilityState) {
        if (visibleView != null) {
            visibleView.setVisibility(visibilityState);
        }
    }

    public void setVfeatureStatus(View vfeatureStatus) {
        this.vfeatureStatus = vfeatureStatus;
    }

    // ButterKnife.bind looks up the binding class for this class, DiagnosisFeature_ViewBinding,
    // which assigns every view field from the given group. A field stays null when the layout
    // lacks that id.
    public void setViewGroupAndBind(ViewGroup baseViewGroup) {

        this.baseViewGroup = baseViewGroup;
        ButterKnife.bind(this, baseViewGroup);

    }

    // Prefers the ConfigEvent display name and falls back to name when there is no config. Does
    // nothing when no name view is bound.
    public void updateFeatureNameFromConfig() {

        if (configEvent != null && tvFeatureName != null) {
            tvFeatureName.setText(configEvent.getDisplayName());
        } else if (tvFeatureName != null) {
            tvFeatureName.setText(name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Superclass data is written first, then this class's fields, and the Parcel constructor
    // mirrors that order exactly. event must be non-null here, because its class is taken to give
    // the reader a class loader. View references are not written.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isEarpieceSpeaker ? (byte) 1 : (byte) 0);
        dest.writeInt(this.layourRes);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeString(this.displayStatus);
        // Writing the Class object lets the reader call its getClassLoader before readParcelable.
        // T is erased, so it cannot name the loader at read time.
        dest.writeSerializable(this.event.getClass());
        dest.writeParcelable(this.event, flags);
        dest.writeParcelable(this.configEvent, flags);
        // Each sensor is written through its own writeToParcel, so nested features recurse to any
        // depth.
        dest.writeTypedList(this.sensors);
    }

    public DiagnosisFeature() {
    }

    // getFeatureConfig receives this after id, name and event are set but before layourRes, so it
    // sees a layout id of 0.
    public DiagnosisFeature(int id, String name, T event, int layoutRes) {
        this.id = id;
        this.name = name;
        this.event = event;
        this.configEvent = DiagnosisUtils.getFeatureConfig(this);
        this.layourRes = layoutRes;
    }

    public DiagnosisFeature(int id, String name, T event) {
        this.id = id;
        this.name = name;
        this.event = event;
        this.configEvent = DiagnosisUtils.getFeatureConfig(this);
    }

    // Reads in the same order as writeToParcel. A config written as null comes back as null.
    protected DiagnosisFeature(Parcel in) {
        super(in);
        this.isEarpieceSpeaker = in.readByte() != 0;
        this.layourRes = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.status = in.readInt();
        this.displayStatus = in.readString();
        Class eventClass = (Class) in.readSerializable();
        this.event = in.readParcelable(eventClass.getClassLoader());
        this.configEvent = in.readParcelable(ConfigEvent.class.getClassLoader());
        // Children are rebuilt with this class's CREATOR, so each comes back as a plain
        // DiagnosisFeature whatever subclass was written, and with no bound views.
        this.sensors = in.createTypedArrayList(DiagnosisFeature.CREATOR);
    }

    // Raw-typed creator; the event type is recovered at runtime from the parcelled Class rather
    // than from T.
    public static final Creator<DiagnosisFeature> CREATOR = new Creator<DiagnosisFeature>() {
        @Override
        public DiagnosisFeature createFromParcel(Parcel source) {
            return new DiagnosisFeature(source);
        }

        @Override
        public DiagnosisFeature[] newArray(int size) {
            return new DiagnosisFeature[size];
        }
    };
}
