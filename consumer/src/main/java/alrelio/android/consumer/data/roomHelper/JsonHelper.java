package alrelio.android.consumer.data.roomHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.payment.models.InvoiceParam;
import alrelio.android.consumer.payment.models.InvoiceValue;

/**
 * The DAOs' column converters: lists, arrays and invoice parts are stored as JSON text. A null
 * value is stored as NULL and a NULL column reads back as null.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();
    private static final Type STRING_LIST = new TypeToken<ArrayList<String>>() {}.getType();
    private static final Type INT_LIST = new TypeToken<ArrayList<Integer>>() {}.getType();
    private static final Type ALLOWED_VALUES = new TypeToken<ArrayList<AllowedValue>>() {}.getType();

    private JsonHelper() {
    }

    private static String write(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    private static <T> T read(String json, Type type) {
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    public static String fromIntArray(int[] values) {
        return write(values);
    }

    public static int[] toIntArray(String json) {
        return read(json, int[].class);
    }

    public static String toJsonIntArray(int[] values) {
        return write(values);
    }

    public static int[] fromJsonToIntArray(String json) {
        return read(json, int[].class);
    }

    public static String toJsonIntList(List<Integer> values) {
        return write(values);
    }

    public static List<Integer> fromJsonToIntList(String json) {
        return read(json, INT_LIST);
    }

    public static String fromAllowedValues(List<AllowedValue> values) {
        return write(values);
    }

    public static ArrayList<AllowedValue> toAllowedValues(String json) {
        return read(json, ALLOWED_VALUES);
    }

    public static String toJsonAllowedValues(List<AllowedValue> values) {
        return write(values);
    }

    public static ArrayList<AllowedValue> fromJsonToAllowedValues(String json) {
        return read(json, ALLOWED_VALUES);
    }

    public static String toJson(List<String> values) {
        return write(values);
    }

    public static ArrayList<String> fromJson(String json) {
        return read(json, STRING_LIST);
    }

    public static String toJsonStringList(List<String> values) {
        return write(values);
    }

    public static String fromStringListToJson(List<String> values) {
        return write(values);
    }

    public static ArrayList<String> fromJsonToStringList(String json) {
        return read(json, STRING_LIST);
    }

    public static String toJsonInvoiceParam(InvoiceParam value) {
        return write(value);
    }

    public static InvoiceParam fromJsonToInvoiceParam(String json) {
        return read(json, InvoiceParam.class);
    }

    public static String toJsonInvoiceValue(InvoiceValue value) {
        return write(value);
    }

    public static InvoiceValue fromJsonToInvoiceValue(String json) {
        return read(json, InvoiceValue.class);
    }
}
