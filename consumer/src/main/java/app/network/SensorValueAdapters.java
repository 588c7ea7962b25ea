/*
 * Registers Gson adapters for ArrayList<SensorValue>. Serialization flattens the list into one
 * JSON object, using each value's key as a property name and its value as the property value.
 * Deserialization ignores the input. Both adapters are registered for that exact generic type, so
 * lists declared with another element type are untouched.
 */
package app.network;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.models.SensorValue;

public class SensorValueAdapters {

    public static void registerSerializer(GsonBuilder builder) {
        // The anonymous TypeToken subclass captures the generic type ArrayList<SensorValue>, which
        // a plain class literal cannot express.
        final Type type = new TypeToken<ArrayList<SensorValue>>() {
        }.getType();
        builder.registerTypeAdapter(type, (JsonSerializer<ArrayList>) (src, typeOfSrc, context) -> serializeSensorValues(src, typeOfSrc, context));
    }

    public static void registerDeserializer(GsonBuilder builder) {
        final Type type = new TypeToken<ArrayList<SensorValue>>() {
        }.getType();
        builder.registerTypeAdapter(type, (JsonDeserializer<ArrayList>) (json, typeOfT, context) -> deserializeSensorValues(json, typeOfT, context));
    }

    private static JsonElement serializeSensorValues(ArrayList src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject j = new JsonObject();
        ArrayList<SensorValue> sensorValueSet = src;
        // A repeated key overwrites the earlier property: two entries both keyed temp produce a
        // single temp property holding the second entry's value. An empty list produces {}.
        for (SensorValue value : sensorValueSet)
            j.addProperty(value.getKey(), value.getValue());
        return j;
    }

    // Sensor values are not read back from JSON; an empty list is returned.
    private static ArrayList deserializeSensorValues(JsonElement json, Type typeOfT, JsonDeserializationContext
            context) throws JsonParseException {
        return new ArrayList<>();
    }
}
