/*
 * Carries an integer sign and a list of string-keyed maps between Android components as a
 * Parcelable. The sign travels as a plain int, while the whole list is written as one Gson JSON
 * string and parsed back through JsonUtils. writeToParcel and the Parcel constructor must
 * therefore keep the same order: the int first, then the string.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.util.JsonUtils;

/**
 * Holds a sign and a list of free-form string-keyed maps. The list starts empty rather than null.
 */
public class InvoiceValue implements Parcelable {

    private int sign;
    private ArrayList<HashMap<String, Object>> values = new ArrayList<>();

    public int getSign() {
        return sign;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in this object and in the
     * next parcel write.
     */
    public ArrayList<HashMap<String, Object>> getValues() {
        return values;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setValues(ArrayList<HashMap<String, Object>> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sign);
        dest.writeString(new Gson().toJson(this.values));
    }

    public InvoiceValue() {
    }

    protected InvoiceValue(Parcel in) {
        this.sign = in.readInt();
        // The anonymous TypeToken subclass keeps the full generic list-of-maps type at runtime,
        // which a plain class literal cannot express.
        this.values = (ArrayList<HashMap<String, Object>>) JsonUtils.fromJson(in.readString(), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
    }

    /**
     * Android looks up this static CREATOR field to rebuild an InvoiceValue from a parcel, and it
     * delegates to the protected constructor.
     */
    public static final Creator<InvoiceValue> CREATOR = new Creator<InvoiceValue>() {
        @Override
        public InvoiceValue createFromParcel(Parcel source) {
            return new InvoiceValue(source);
        }

        @Override
        public InvoiceValue[] newArray(int size) {
            return new InvoiceValue[size];
        }
    };
}
