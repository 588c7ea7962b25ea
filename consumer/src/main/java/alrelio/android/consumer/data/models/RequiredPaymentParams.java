/*
 * Describes one payment parameter required for a country: what the parameter is, how to validate
 * it, its allowed lengths and an optional state list. Gson fills the fields from JSON through
 * @SerializedName. The Parcelable methods copy all six fields in a fixed order, so the write and
 * read sides must change together.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.State;

public class RequiredPaymentParams implements Parcelable {

    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("RequiredParameter")
    private String requiredParameter;
    @SerializedName("ParameterValidationType")
    private String parameterValidationType;
    @SerializedName("ParameterValidationValue")
    private String parameterValidationValue;
    /**
     * The key is written in lower camel case, unlike the other keys in this class, so the JSON
     * must spell it exactly "allowedLength" for Gson to fill this list.
     */
    @SerializedName("allowedLength")
    private ArrayList<Integer> allowedLength;
    /**
     * Starts as null, not empty; callers must check for null before going through the states.
     */
    @SerializedName("StateList")
    private ArrayList<State> states = null;

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getRequiredParameter() {
        return requiredParameter;
    }

    public void setRequiredParameter(String requiredParameter) {
        this.requiredParameter = requiredParameter;
    }

    public String getParameterValidationType() {
        return parameterValidationType;
    }

    public void setParameterValidationType(String parameterValidationType) {
        this.parameterValidationType = parameterValidationType;
    }

    public String getParameterValidationValue() {
        return parameterValidationValue;
    }

    public void setParameterValidationValue(String parameterValidationValue) {
        this.parameterValidationValue = parameterValidationValue;
    }

    public ArrayList<Integer> getAllowedLength() {
        return allowedLength;
    }

    public void setAllowedLength(ArrayList<Integer> allowedLength) {
        this.allowedLength = allowedLength;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the Parcel format: int, three strings, the integer list, then the state
        // list. The Parcel constructor reads the same types in the same order.
        dest.writeInt(this.countryID);
        dest.writeString(this.requiredParameter);
        dest.writeString(this.parameterValidationType);
        dest.writeString(this.parameterValidationValue);
        // writeList writes each Integer with a type tag, because the generic list has no CREATOR;
        // readArrayList in the constructor reads those tags back.
        dest.writeList(this.allowedLength);
        dest.writeTypedList(this.states);
    }

    protected RequiredPaymentParams(Parcel in) {
        this.countryID = in.readInt();
        this.requiredParameter = in.readString();
        this.parameterValidationType = in.readString();
        this.parameterValidationValue = in.readString();
        // readArrayList returns a raw ArrayList, so the cast to ArrayList<Integer> is unchecked.
        // It holds only because writeList stored Integer values.
        this.allowedLength = (ArrayList<Integer>) in.readArrayList(Integer.class.getClassLoader());
        // Each State is rebuilt through State.CREATOR, so State must write and read its own fields
        // symmetrically for this list to come back intact.
        this.states = in.createTypedArrayList(State.CREATOR);
    }

    /**
     * Android looks up this public static CREATOR field by name when it turns a Parcel back into
     * RequiredPaymentParams objects or arrays.
     */
    public static final Parcelable.Creator<RequiredPaymentParams> CREATOR = new Parcelable.Creator<RequiredPaymentParams>() {
        @Override
        public RequiredPaymentParams createFromParcel(Parcel source) {
            return new RequiredPaymentParams(source);
        }

        @Override
        public RequiredPaymentParams[] newArray(int size) {
            return new RequiredPaymentParams[size];
        }
    };
}
