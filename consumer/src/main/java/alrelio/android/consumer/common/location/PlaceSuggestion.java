package alrelio.android.consumer.common.location;

/**
 * One autocomplete suggestion: the place's full text and its id for fetching the details.
 */
public class PlaceSuggestion {

    private final String description;
    private final String placeId;

    public PlaceSuggestion(String description, String placeId) {
        this.description = description;
        this.placeId = placeId;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }
}
