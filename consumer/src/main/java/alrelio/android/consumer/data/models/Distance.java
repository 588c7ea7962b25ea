package alrelio.android.consumer.data.models;

/**
 * A distance unit from the app config: kilometres times multiplier give the distance in this
 * unit, shown under displayName.
 */
public class Distance {
    private float multiplier;
    private String displayName;

    public float getMultiplier() {
        return multiplier;
    }

    public String getDisplayName() {
        return displayName;
    }
}
