package alrelio.android.consumer.user;

import static alrelio.android.consumer.TestBackEnd.laidOut;
import static alrelio.android.consumer.TestBackEnd.next;
import static alrelio.android.consumer.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import alrelio.android.consumer.R;
import alrelio.android.consumer.TestBackEnd;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import app.preferences.AppPreferences;
import app.state.ConnectionState;

/**
 * Adding a place from the profile's Places tab: the empty "add" row opens the area search, the
 * place that "detect my location" finds there, or a suggestion for typed text, opens the address
 * form, and the saved address is listed on the tab. Of two places, the one deleted from its form
 * leaves the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddPlaceTest.MgRoadGeocoder.class)
public class AddPlaceTest {
    private static final String MOBILE = "9876500022";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    /**
     * The phone's geocoder, which knows two places: any point near MG Road, Bengaluru is that street,
     * near Powai that suburb, and a name finds the places whose address holds it.
     */
    @Implements(Geocoder.class)
    public static class MgRoadGeocoder {
        private static final Address[] PLACES = {address("MG Road, Bengaluru", "560001", 12.9756, 77.6066),
                address("Powai, Mumbai", "400076", 19.1176, 72.9060)};

        @Implementation
        protected void __constructor__(Context context, Locale locale) {
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Arrays.stream(PLACES).filter(place -> Math.abs(latitude - place.getLatitude()) < 0.01
                    && Math.abs(longitude - place.getLongitude()) < 0.01).limit(maxResults).collect(Collectors.toList());
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return Arrays.stream(PLACES).filter(place -> place.getAddressLine(0).toLowerCase().contains(name.toLowerCase()))
                    .limit(maxResults).collect(Collectors.toList());
        }

        private static Address address(String line, String postalCode, double latitude, double longitude) {
            Address place = new Address(Locale.getDefault());
            place.setAddressLine(0, line);
            place.setPostalCode(postalCode);
            place.setCountryCode("IN");
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            return place;
        }
    }

    /** The phone's last GPS fix, which CONTEXT may read: on MG Road. */
    public static void fixOnMgRoad(Context context) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9756);
        fix.setLongitude(77.6066);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void placeAddedFromProfileIsListedAndOneOfTwoIsDeleted() throws Exception {
        HomeActivity home = backEnd.home(MOBILE);
        shadowOf(home).clearNextStartedActivities();
        RecyclerView places = openPlacesTab(home);
        assertEquals(1, places.getChildCount());
        tap(places.getChildAt(0).findViewById(R.id.rlPlaceHolder));
        Intent search = next(home, SearchAreaActivity.class);

        // The phone's last GPS fix is on MG Road; "detect my location" finds the place there.
        fixOnMgRoad(home);
        SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class, search).setup().get();
        tap(area.findViewById(R.id.tvAutoDetect));
        ShadowLooper.idleMainLooper();
        Intent form = shadowOf(area).getNextStartedActivityForResult().intent;
        assertEquals(EditPlaceActivity.class.getName(), form.getComponent().getClassName());

        EditPlaceActivity edit = Robolectric.buildActivity(EditPlaceActivity.class, form).setup().get();
        assertEquals("MG Road, Bengaluru", ((TextView) edit.findViewById(R.id.tvAreaName)).getText().toString());
        // A new place is a Home, and the chosen type is tinted apart from the others.
        Button homeType = edit.findViewById(R.id.homeButton), officeType = edit.findViewById(R.id.officeButton);
        assertNotEquals(officeType.getBackgroundTintList().getColorForState(officeType.getDrawableState(), 0),
                homeType.getBackgroundTintList().getColorForState(homeType.getDrawableState(), 0));
        // Saved with the address empty, the form shows the error alone, on its background.
        tap(edit.findViewById(R.id.btnAddPlace));
        View toast = ShadowToast.getLatestToast().getView();
        TextView error = toast.findViewById(R.id.tvToastText);
        assertEquals("Please enter a valid address", error.getText().toString());
        assertEquals(R.id.llToastBackground, toast.getId());
        assertEquals(1, ((ViewGroup) toast).getChildCount());
        assertSame(toast, error.getParent());
        ((EditText) edit.findViewById(R.id.etCompleteAddress)).setText("12 Lake View");
        ((EditText) edit.findViewById(R.id.etPinCode)).setText("560001");
        tap(edit.findViewById(R.id.btnAddPlace));
        ShadowLooper.idleMainLooper();
        assertTrue("the address form stayed open", edit.isFinishing());

        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
        places = openPlacesTab(home);
        assertEquals(2, places.getChildCount());
        assertEquals("12 Lake View, MG Road, Bengaluru, 560001",
                ((TextView) places.getChildAt(0).findViewById(R.id.tvPlaceAddress)).getText().toString());

        // A second place, saved from the user's other phone; the user deletes the first one.
        JsonObject office = new JsonObject();
        office.addProperty("ConsumerID", new AppPreferences(home).getConsumerId());
        office.addProperty("AddressType", "Office");
        office.addProperty("Address", "4 Brigade Road");
        office.addProperty("Landmark", "Ashok Nagar");
        office.addProperty("PinCode", "560025");
        backEnd.call("ConsumerFavouritelocation/addLocation", office);
        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
        places = openPlacesTab(home);
        assertEquals(3, places.getChildCount());
        shadowOf(home).clearNextStartedActivities();
        tap(places.getChildAt(0).findViewById(R.id.rlPlaceHolder));
        EditPlaceActivity first = Robolectric.buildActivity(EditPlaceActivity.class, next(home, EditPlaceActivity.class)).setup().get();
        tap(first.findViewById(R.id.tvDeleteAddress));
        tap(first.findViewById(R.id.btnYes));
        ShadowLooper.idleMainLooper();
        assertTrue("the deleted place's form stayed open", first.isFinishing());

        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
        places = openPlacesTab(home);
        assertEquals(2, places.getChildCount());
        assertEquals("4 Brigade Road, Ashok Nagar, 560025",
                ((TextView) places.getChildAt(0).findViewById(R.id.tvPlaceAddress)).getText().toString());
    }

    @Test
    public void typedPlaceSuggestionFillsTheForm() throws Exception {
        HomeActivity home = backEnd.home("9876500023");
        shadowOf(home).clearNextStartedActivities();
        tap(openPlacesTab(home).getChildAt(0).findViewById(R.id.rlPlaceHolder));
        SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class, next(home, SearchAreaActivity.class)).setup().get();
        ((EditText) area.findViewById(R.id.etSearchView)).setText("powai");
        ShadowLooper.idleMainLooper();
        RecyclerView suggestions = laidOut(area.findViewById(R.id.rvPlaceSuggestions));
        assertEquals(1, suggestions.getChildCount());
        assertEquals("Powai, Mumbai", ((TextView) suggestions.getChildAt(0).findViewById(R.id.tvSuggestionAddress)).getText().toString());
        tap(suggestions.getChildAt(0).findViewById(R.id.llsSuggestionItemHolder));
        ShadowLooper.idleMainLooper();
        Intent form = shadowOf(area).getNextStartedActivityForResult().intent;
        assertEquals(EditPlaceActivity.class.getName(), form.getComponent().getClassName());
        EditPlaceActivity edit = Robolectric.buildActivity(EditPlaceActivity.class, form).setup().get();
        assertEquals("Powai, Mumbai", ((TextView) edit.findViewById(R.id.tvAreaName)).getText().toString());
    }

    @Test
    public void addedPlaceIsListedOffline() throws Exception {
        HomeActivity home = backEnd.home("9876500024");
        shadowOf(home).clearNextStartedActivities();
        tap(openPlacesTab(home).getChildAt(0).findViewById(R.id.rlPlaceHolder));
        fixOnMgRoad(home);
        SearchAreaActivity area = Robolectric.buildActivity(SearchAreaActivity.class, next(home, SearchAreaActivity.class)).setup().get();
        tap(area.findViewById(R.id.tvAutoDetect));
        ShadowLooper.idleMainLooper();
        EditPlaceActivity edit = Robolectric.buildActivity(EditPlaceActivity.class,
                shadowOf(area).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.etCompleteAddress)).setText("12 Lake View");
        ((EditText) edit.findViewById(R.id.etPinCode)).setText("560001");
        tap(edit.findViewById(R.id.btnAddPlace));
        ShadowLooper.idleMainLooper();

        // Offline, the tab lists the places kept on the phone: the one just added among them.
        ConnectionState.setOnline(false);
        tap(home.findViewById(R.id.llHome));
        ShadowLooper.idleMainLooper();
        RecyclerView places = openPlacesTab(home);
        assertEquals(2, places.getChildCount());
        assertEquals("12 Lake View, MG Road, Bengaluru, 560001",
                ((TextView) places.getChildAt(0).findViewById(R.id.tvPlaceAddress)).getText().toString());
    }

    /** The Profile tab of home, turned to its Places page; answers the laid-out list of places. */
    private RecyclerView openPlacesTab(HomeActivity home) {
        tap(home.findViewById(R.id.llProfile));
        ShadowLooper.idleMainLooper();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView places = home.findViewById(R.id.rvProfilePlaces);
        laidOut(places);
        return places;
    }
}
