/*
 * Describes one input field of a device-details form: its key and value, display and placeholder
 * text, a type string, allowed prefixes and lengths, and flags for editable, mandatory,
 * future-date and hidden. The public String constants name kinds of field. The object can be
 * passed between Android components through its Parcel constructor and writeToParcel, which must
 * keep the same field order.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class DeviceDetailField implements Parcelable {
    /**
     * This class itself never compares Type with these constants, so any string can be stored in
     * Type.
     */
    public static final String TEXT = "Text";
    public static final String NUMBER = "Number";
    public static final String BOOL = "Bool";
    public static final String DATE = "Date";
    public static final String AUTOCOMPLETE = "AutoComplete";
    public static final String DIVIDER = "Divider";
    public static final String CLICKABLE = "Clickable";
    public static final String ALPHANUMERIC = "AlphaNumeric";
    public static final String GSX = "GSX";
    public static final Creator<DeviceDetailField> CREATOR = new Creator<DeviceDetailField>() {
        @Override
        public DeviceDetailField createFromParcel(Parcel in) {
            return new DeviceDetailField(in);
        }

        @Override
        public DeviceDetailField[] newArray(int size) {
            return new DeviceDetailField[size];
        }
    };
    private String Field;
    private String Value;
    private String DisplayText;
    private String PlaceHolderText;
    private String FieldDescription;
    private String Type;
    /**
     * Kept exactly as set or read from the Parcel. No check in this class applies the prefixes or
     * lengths to Value.
     */
    private ArrayList<String> BeginsWith;
    private int[] ValidLength;
    private boolean Editable;
    private boolean Mandatory;
    private String ValidationErrorMsg;
    private boolean IsFutureDateAllowed;
    private boolean IsHidden;

    public DeviceDetailField() {
    }

    /**
     * Each field is read in the same order writeToParcel writes it. If a field is added to one
     * method but not the other, every later field is read from the wrong position.
     */
    protected DeviceDetailField(Parcel in) {
        Field = in.readString();
        Value = in.readString();
        DisplayText = in.readString();
        PlaceHolderText = in.readString();
        FieldDescription = in.readString();
        Type = in.readString();
        BeginsWith = in.createStringArrayList();
        ValidLength = in.createIntArray();
        // Booleans travel as single bytes, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        Editable = in.readByte() != 0;
        Mandatory = in.readByte() != 0;
        ValidationErrorMsg = in.readString();
        IsFutureDateAllowed = in.readByte() != 0;
        IsHidden = in.readByte() != 0;
    }

    public ArrayList<String> getBeginsWith() {
        return BeginsWith;
    }

    public void setBeginsWith(ArrayList<String> beginsWith) {
        BeginsWith = beginsWith;
    }

    public String getDisplayText() {
        return DisplayText;
    }

    public void setDisplayText(String displayText) {
        DisplayText = displayText;
    }

    public boolean isEditable() {
        return Editable;
    }

    public void setEditable(boolean editable) {
        Editable = editable;
    }

    public String getField() {
        return Field;
    }

    public void setField(String field) {
        Field = field;
    }

    public String getFieldDescription() {
        return FieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        FieldDescription = fieldDescription;
    }

    public boolean isFutureDateAllowed() {
        return IsFutureDateAllowed;
    }

    public void setFutureDateAllowed(boolean futureDateAllowed) {
        IsFutureDateAllowed = futureDateAllowed;
    }

    public boolean isHidden() {
        return IsHidden;
    }

    public void setHidden(boolean hidden) {
        IsHidden = hidden;
    }

    public boolean isMandatory() {
        return Mandatory;
    }

    public void setMandatory(boolean mandatory) {
        Mandatory = mandatory;
    }

    public String getPlaceHolderText() {
        return PlaceHolderText;
    }

    public void setPlaceHolderText(String placeHolderText) {
        PlaceHolderText = placeHolderText;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getValidationErrorMsg() {
        return ValidationErrorMsg;
    }

    public void setValidationErrorMsg(String validationErrorMsg) {
        ValidationErrorMsg = validationErrorMsg;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this object.
     */
    public int[] getValidLength() {
        return ValidLength;
    }

    public void setValidLength(int[] validLength) {
        ValidLength = validLength;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Field);
        dest.writeString(Value);
        dest.writeString(DisplayText);
        dest.writeString(PlaceHolderText);
        dest.writeString(FieldDescription);
        dest.writeString(Type);
        // A null list or array is written with length -1 and read back as null, so an unset
        // BeginsWith or ValidLength stays null after a round trip.
        dest.writeStringList(BeginsWith);
        dest.writeIntArray(ValidLength);
        dest.writeByte((byte) (Editable ? 1 : 0));
        dest.writeByte((byte) (Mandatory ? 1 : 0));
        dest.writeString(ValidationErrorMsg);
        dest.writeByte((byte) (IsFutureDateAllowed ? 1 : 0));
        dest.writeByte((byte) (IsHidden ? 1 : 0));
    }

    /**
     * SOURCE retention means the compiler drops this annotation. It has no elements and does not
     * affect behavior at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldTypes {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceDetailFieldVisibilities {
    }
}
