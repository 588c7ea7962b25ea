/*
 * Finds the device's position and turns it into addresses for a LocationCallback host, and also
 * serves place search suggestions and place details. checkPermissionsAndLocate is the entry point.
 * Once fine-location permission is granted it starts a settings check, which reports success or
 * starts a resolution dialog. It also starts a current-place lookup whose coordinates are
 * reverse-geocoded and checked against the configured country before onLocationResolved is called.
 * searchPlaces sends autocomplete suggestions to onSuggestions, and onPlaceDetailsComplete turns a
 * chosen suggestion into an Address passed to onAddressResolved. Every public lookup acts only
 * when the request type given to create is 1, and results arrive later through Task listeners.
 */
package alrelio.android.consumer.common.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.PlaceDetectionClient;
import com.google.android.gms.location.places.PlaceLikelihoodBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.preferences.AppPreferences;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.PermissionUtils;
import alrelio.android.consumer.util.AppUtils;

public class LocationFinder
{
    /**
     * Two-way contract with the host: it supplies the Context, the LocationRequest and the
     * preferences that the finder reads, and it receives status text, failures and resolved
     * results.
     */
    public interface LocationCallback
    {
        void onSettingsUnavailable();

        void onLocationReceived();

        void onPermissionDenied();

        void onLocationResolved(double latitude, double longitude, List<Address> addresses, String postal_code);

        void onAddressResolved(Address address);

        void onLocateFailed();

        void onCoordinates(Double latitude, Double longitude);

        void showStatus(String message);

        void setStatus(String message, boolean isError);

        void onSuggestions(List<PlaceSuggestion> suggestions);

        void reset();

        Context getContext();

        LocationRequest getLocationRequest();

        AppPreferences getAppPreferences();
    }

    /**
     * Compared with 1 by locate, searchPlaces, onPlaceDetailsComplete and the permission-granted
     * path; any other value makes these calls do nothing.
     */
    private int requestType;
    private PlaceDetectionClient placeDetectionClient;
    private LocationCallback callback;
    private GeoDataClient geoDataClient;
    private AutocompleteFilter autocompleteFilter;
    /**
     * Created lazily on the first reverse-geocoding call and reused after that.
     */
    private Geocoder geocoder;

    /**
     * Builds the autocomplete filter once, limited to the configured country code, and creates the
     * GeoDataClient eagerly; the PlaceDetectionClient is created lazily in fetchCurrentPlace.
     */
    private LocationFinder(int requestType, LocationCallback callback)
    {
        AutocompleteFilter.Builder builder = new AutocompleteFilter.Builder();
        builder.setTypeFilter(1005);
        builder.setCountry(AppConfigHelper.getCountryCodeOrDefault());
        autocompleteFilter = builder.build();
        this.requestType = requestType;
        this.callback = callback;
        geoDataClient = Places.getGeoDataClient(callback.getContext());
    }

    @SuppressLint("MissingPermission")
    private void fetchCurrentPlace()
    {
        // Passing null as the filter asks for current-place likelihoods without restriction;
        // success and failure both end in a callback to the host.
        if (placeDetectionClient == null) placeDetectionClient = Places.getPlaceDetectionClient(callback.getContext());

        Task<PlaceLikelihoodBufferResponse> task = placeDetectionClient.getCurrentPlace(null);
        task.addOnSuccessListener(new OnSuccessListener<PlaceLikelihoodBufferResponse>()
        {
            @Override
            public void onSuccess(PlaceLikelihoodBufferResponse response)
            {
                onPlaceLikelihoods(response);
            }
        });
        task.addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception e)
            {
                onLocationError(e);
            }
        });
    }

    public static LocationFinder create(int requestType, LocationFinder.LocationCallback callback)
    {
        return new LocationFinder(requestType, callback);
    }

    /**
     * The cast assumes the settings check failed with an ApiException; the resolution result goes
     * to the host activity's onActivityResult with request code 1234, and status codes other than
     * the two handled here are ignored.
     */
    private void handleResolutionError(Exception exception)
    {
        int status = ((ApiException) exception).getStatusCode();
        switch (status)
        {
            case 6:
                try
                {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) exception;
                    rae.startResolutionForResult((Activity) callback.getContext(), 1234);
                } catch (IntentSender.SendIntentException sie)
                {
                }
                break;
            case 8502:
                // Location settings are not satisfied. However, we have no way to fix the
                // settings so we won't show the dialog.
                callback.onSettingsUnavailable();
                break;
        }
    }

    /**
     * Only checks that the device settings satisfy the host's LocationRequest; success is reported
     * through onLocationReceived.
     */
    private void requestLocationUpdates()
    {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        //Add locationRequest to Builder
        builder.addLocationRequest(callback.getLocationRequest());
        // Get the task to check settings
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(callback.getContext()).checkLocationSettings(builder.build());
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>()
        {
            @Override
            public void onSuccess(LocationSettingsResponse response)
            {
                onLocationSettingsResult(response);
            }
        });

        // If request failed
        if (callback.getContext() instanceof Activity)
        {
            //We need activity as context to show dialog
            task.addOnFailureListener((Activity) callback.getContext(), new OnFailureListener()
            {
                @Override
                public void onFailure(Exception e)
                {
                    handleResolutionError(e);
                }
            });
        }
    }

    public void locate()
    {
        if (requestType == 1)
            requestLocationUpdates();
    }

    private void onLocationSettingsResult(LocationSettingsResponse response)
    {
        callback.onLocationReceived();
    }


    /**
     * Uses only the most likely place: its coordinates are reverse-geocoded, and the postal code
     * is taken from the place text or else from the first address.
     */
    private void onPlaceLikelihoods(PlaceLikelihoodBufferResponse response)
    {
        if (response != null && response.getCount() > 0)
        {
            Place place = response.get(0).getPlace();
            LatLng latLng = place.getLatLng();
            List<Address> addresses = geocodeLocation(latLng.latitude, latLng.longitude);
            Address address = addresses != null && !addresses.isEmpty() ? addresses.get(0) : null;
            String postalCode = resolvePlaceAddress(place, address);
            // The buffer is released only after the place's coordinates and address have been
            // read, because buffered data cannot be used after release.
            response.release();

            //Check if the current country matches the configured country
            //If not, then cancel search
            if (addresses == null || addresses.isEmpty() || (AppUtils.restoreSession(callback.getAppPreferences()) && !((String) DefaultValue.of(addresses.get(0).getCountryCode(), "").get()).equalsIgnoreCase(AppConfigHelper.getCountryCodeOrDefault())))
            {
                callback.setStatus(callback.getContext().getString(R.string.serv_unable_to_locate_position), true);
                callback.onLocateFailed();
                callback.reset();
                return;
            }
            // reset runs before the result is delivered, so the host clears its detecting state
            // first and then fills in the address.
            callback.reset();

            //Set address details
            callback.onLocationResolved(latLng.latitude, latLng.longitude, addresses, postalCode);

        } else
        {
            callback.setStatus(callback.getContext().getString(R.string.serv_unable_to_locate_position), true);
            callback.onLocateFailed();
            callback.reset();
        }
    }

    /**
     * From an Activity the permission is requested and the matching callback fires; from any other
     * context only an existing grant is checked, and nothing is reported if it is missing.
     */
    public void checkPermissionsAndLocate()
    {
        PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback()
        {
            @SuppressLint("MissingPermission")
            @Override
            public void onPermissionGranted()
            {
                callback.showStatus(callback.getContext().getString(R.string.serv_detecting));
                // The settings check and the current-place lookup are both started here and
                // complete independently.
                locate();
                if (requestType == 1) fetchCurrentPlace();
            }

            @Override
            public void onShowRationale()
            {
            }

            @Override
            public void onPermissionDenied()
            {
                // Stores a false flag in Hawk under "shouldShowAutoLocation" so other code can
                // read it after a denial.
                Hawk.put("shouldShowAutoLocation", false);
                callback.onPermissionDenied();
            }
        };

        if (callback.getContext() instanceof Activity)
        {
            PermissionUtils.requestPermissions((Activity) callback.getContext(), Manifest.permission.ACCESS_FINE_LOCATION, permissionCallback);
        } else
        {
            boolean granted = PermissionUtils.hasPermissions(callback.getContext(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            if (granted) permissionCallback.onPermissionGranted();
        }

    }

    public String formatAddress(Address address)
    {
        StringBuilder sb = new StringBuilder("");
        if (address == null || address.getMaxAddressLineIndex() < 0)
            return sb.toString();

        int i = 0;
        do
        {
            try
            {
                sb.append(address.getAddressLine(i));
            } catch (Exception e)
            {
                Logger.d("Exception in getting address line");
            }
            i++;
        } while (i <= address.getMaxAddressLineIndex());
        return sb.toString();
    }

    /**
     * Completion is reported whether or not the lookup succeeded, and onPlaceDetailsResult checks
     * isSuccessful.
     */
    private void fetchPlaceById(String placeId)
    {
        Task<PlaceBufferResponse> placeResult = geoDataClient.getPlaceById(placeId);
        placeResult.addOnCompleteListener(new OnCompleteListener<PlaceBufferResponse>()
        {
            @Override
            public void onComplete(Task<PlaceBufferResponse> task)
            {
                onPlaceDetailsResult(task);
            }
        });
    }

    /**
     * Bounds are null, so only the country and type filter made in the constructor narrow the
     * predictions; failures have no listener and produce no callback.
     */
    private void fetchAutocompletePredictions(CharSequence constraint)
    {
        if (geoDataClient == null) geoDataClient = Places.getGeoDataClient(callback.getContext());
        Task<AutocompletePredictionBufferResponse> result = geoDataClient.getAutocompletePredictions(constraint.toString(),
                null, autocompleteFilter);

        result.addOnSuccessListener(new OnSuccessListener<AutocompletePredictionBufferResponse>()
        {
            @Override
            public void onSuccess(AutocompletePredictionBufferResponse response)
            {
                onAutocompleteResults(response);
            }
        });
    }

    /**
     * Failure path for the current-place lookup: the host sees the unable-to-locate status, then
     * onLocateFailed, then reset.
     */
    private void onLocationError(Exception great)
    {
        great.printStackTrace();
        callback.setStatus(callback.getContext().getString(R.string.serv_unable_to_locate_position), true);
        callback.onLocateFailed();
        callback.reset();
    }

    /**
     * Returns the geocoder's list unchanged; an empty list also resets the host and shows the
     * unable-to-track status, and null (every retry failed) only resets it, so callers must handle
     * both.
     */
    private List<Address> geocodeLocation(double lat, double lng)
    {
        List<Address> addresses = geocodeWithRetry(1, lat, lng);
        if (addresses != null)
        {
            if (addresses.isEmpty())
            {
                callback.reset();
                callback.setStatus(callback.getContext().getString(R.string.serv_unable_to_track), true);
            }
        } else
        {
            callback.reset();
        }
        return addresses;
    }

    /**
     * Prefers the place's address text when it matches the pattern; otherwise it falls back to the
     * geocoded address and passes the result through DefaultValue with an empty-string fallback.
     */
    private String resolvePlaceAddress(Place place, Address address)
    {
        String postalCode = placeAddressText(place);
        if (TextUtils.isEmpty(postalCode))
        {
            postalCode = extractPostalCode(address);
            postalCode = (String) DefaultValue.of(postalCode, "").get();
        }
        return postalCode;
    }

    private String placeAddressText(Place place)
    {
        if (place != null)
        {
            String placeAddress = place.getAddress() != null ? place.getAddress().toString() : null;
            return validatePostalCode(placeAddress);
        }
        return null;
    }

    /**
     * Tries Address.getPostalCode first and then the concatenated address lines, which must match
     * the pattern or null is returned; a null address gives "".
     */
    public String extractPostalCode(Address address)
    {
        if (address != null)
        {
            String postalCode = address.getPostalCode();
            if (TextUtils.isEmpty(postalCode))
            {
                postalCode = formatAddress(address);
                postalCode = validatePostalCode(postalCode);
            }
            return postalCode;
        }
        return "";
    }

    /**
     * Returns the input unchanged only when it is non-empty and matches the regex from
     * AppConfigHelper.getPhoneNumberRegex, otherwise null.
     */
    public String validatePostalCode(String postalCode)
    {
        if (!TextUtils.isEmpty(postalCode) && postalCode.matches(AppConfigHelper.getPhoneNumberRegex()))
            return postalCode;
        else return null;
    }

    /**
     * Each IOException increases the count and recurses, so the calls use counts 1 through 11, and
     * the eleventh failure returns null; the count is also passed as the result limit of
     * getFromLocation, so later attempts may return more addresses.
     */
    private List<Address> geocodeWithRetry(int retryCount, double lat, double lng)
    {
        try
        {
            if (geocoder == null) geocoder = new Geocoder(callback.getContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, retryCount);
            return addresses;
        } catch (IOException e)
        {
            retryCount = retryCount + 1;
            if (retryCount < 12) return geocodeWithRetry(retryCount, lat, lng);
            return null;
        }
    }

    public void onPlaceDetailsComplete(PlaceSuggestion item)
    {
        if (requestType == 1) fetchPlaceById(item.getPlaceId());
    }

    private void onPlaceDetailsResult(Task<PlaceBufferResponse> task)
    {
        // isSuccessful is checked first so getResult is never read from a failed task; the first
        // place is geocoded before its buffer is released.
        if (task.isSuccessful() && task.getResult().getCount() > 0)
        {
            Place place = task.getResult().get(0);
            List<Address> addresses = geocodeLocation(place.getLatLng().latitude, place.getLatLng().longitude);
            task.getResult().release();
            if (addresses != null && !addresses.isEmpty()) callback.onAddressResolved(addresses.get(0));
        } else if (task.isSuccessful() && task.getResult() != null)
        {
            task.getResult().release();
        }
    }

    public void searchPlaces(CharSequence query)
    {
        if (requestType == 1) fetchAutocompletePredictions(query);
    }

    private void onAutocompleteResults(AutocompletePredictionBufferResponse object)
    {
        // A zero-count or null response produces no onSuggestions call, so the host keeps its
        // previous suggestions.
        if (object != null && object.getCount() > 0)
        {
            Iterator<AutocompletePrediction> iterator = object.iterator();
            List<PlaceSuggestion> items = new ArrayList<>(object.getCount());
            while (iterator.hasNext())
            {
                AutocompletePrediction response_temp = iterator.next();
                // getFullText(null) returns plain text with no style spans; each suggestion pairs
                // that text with the place ID that onPlaceDetailsComplete later looks up.
                items.add(new PlaceSuggestion(response_temp.getFullText(null).toString(), response_temp.getPlaceId()));
            }
            // Released after every prediction has been copied into PlaceSuggestion objects,
            // because the predictions cannot be used afterwards.
            object.release();
            callback.onSuggestions(items);
        }
    }


}
