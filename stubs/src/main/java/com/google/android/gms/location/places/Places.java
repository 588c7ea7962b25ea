package com.google.android.gms.location.places;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services places' Places entry point. Its two Apis can be added to a
 * GoogleApiClient; their clients are Play services clients like the served ones, so they connect
 * only where Google Play services runs. The current place comes from the device's last known
 * location (see PlaceDetectionClient); the geo data client's predictions and places by id come
 * from the device's Geocoder (see GeoDataClient).
 */
public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new PlacesClientBuilder(), new Api.ClientKey<PlacesApiClient>());

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new PlacesClientBuilder(), new Api.ClientKey<PlacesApiClient>());

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }

    public static PlaceDetectionClient getPlaceDetectionClient(Context context) {
        return new PlaceDetectionClient(context);
    }

    /** A place at LATLNG with ADDRESS. */
    static Place place(LatLng latLng, CharSequence address) {
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }
        };
    }

    static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "The Places API is not available")));
    }

    private static final class PlacesClientBuilder
            extends Api.AbstractClientBuilder<PlacesApiClient, Api.ApiOptions.NoOptions> {

        @Override
        public PlacesApiClient buildClient(Context context, Looper looper, ClientSettings settings,
                Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return new PlacesApiClient(context, looper, settings, callbacks, failedListener);
        }
    }

    /** A Play services client for a places service that no Play services here provides. */
    private static final class PlacesApiClient extends GmsClient<IInterface> {

        PlacesApiClient(Context context, Looper looper, ClientSettings settings,
                GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            super(context, looper, 0, settings, callbacks, failedListener);
        }

        @Override
        protected String getStartServiceAction() {
            return "com.google.android.gms.location.places.STAND_IN";
        }

        @Override
        protected String getServiceDescriptor() {
            return "com.google.android.gms.location.places.STAND_IN";
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            return null;
        }
    }
}
