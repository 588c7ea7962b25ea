/*
 * Holds a user's access profile: feature-right IDs, brand IDs, service-location IDs, an
 * unrestricted-access flag, an active flag and a user ID. Two static helpers load the saved
 * profile from AppPreferences under the key "userDetails" and answer one question each. Each
 * helper returns a neutral default (0 or false) when nothing usable is stored.
 */
package alrelio.android.consumer.data.models;

import java.util.ArrayList;

import app.preferences.AppPreferences;

public class UserDetails {

    private ArrayList<Integer> FeatureRights;
    private int[] brands;
    private boolean hasUnrestrictedAccess;
    private boolean isActive;
    private int[] serviceLocations;
    private int userId;


    /**
     * Returns the first stored service-location ID. For example, a stored profile with
     * serviceLocations [12, 40] gives 12. It returns 0 when no profile is stored, when the stored
     * object is not a UserDetails, or when the array is null or empty. The object is fetched
     * twice: once for the instanceof test, which is false for null, and once for the cast.
     */
    public static int getServiceLocation(AppPreferences appPreferences) {
        if (appPreferences.getObject("userDetails", UserDetails.class) instanceof UserDetails) {
            UserDetails userDetails = (UserDetails) appPreferences.getObject("userDetails", UserDetails.class);
            if (userDetails.getServiceLocations() != null && userDetails.getServiceLocations().length > 0) {
                return userDetails.getServiceLocations()[0];
            }
        }
        return 0;
    }

    /**
     * Returns true only if the stored profile exists and its FeatureRights list holds
     * featureRight. The int is boxed to Integer, so contains matches by value through equals. A
     * missing profile or a null list gives false.
     */
    public static boolean isFeatureRightExists(AppPreferences appPreferences, int featureRight) {
        if (appPreferences.getObject("userDetails", UserDetails.class) instanceof UserDetails) {
            UserDetails userDetails = (UserDetails) appPreferences.getObject("userDetails", UserDetails.class);
            if (userDetails.getFeatureRights() != null) {
                return userDetails.getFeatureRights().contains(featureRight);
            }
        }
        return false;
    }

    public int[] getBrands() {
        return brands;
    }

    public ArrayList<Integer> getFeatureRights() {
        return FeatureRights;
    }

    public int[] getServiceLocations() {
        return serviceLocations;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isHasUnrestrictedAccess() {
        return hasUnrestrictedAccess;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBrands(int[] brands) {
        this.brands = brands;
    }

    public void setFeatureRights(ArrayList<Integer> featureRights) {
        FeatureRights = featureRights;
    }

    public void setHasUnrestrictedAccess(boolean hasUnrestrictedAccess) {
        this.hasUnrestrictedAccess = hasUnrestrictedAccess;
    }

    public void setServiceLocations(int[] serviceLocations) {
        this.serviceLocations = serviceLocations;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
