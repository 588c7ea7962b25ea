/*
 * Holds one Android Context given at construction and hands it back unchanged. Also builds the
 * CleverTap instance for a given context; the two SDK exceptions that getInstance can throw are
 * caught, and their stack traces are printed.
 */
package app.di.providers;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

public class ContextModule {
  private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Returns null when CleverTap cannot be initialised. */
    public CleverTapAPI createCleverTap(Context app){
            // Starts as null, so either caught exception falls through to the return with null.
            CleverTapAPI mCleverTapInstance=null;
            try {
                mCleverTapInstance = CleverTapAPI.getInstance(app);

            } catch (CleverTapMetaDataNotFoundException e) {
                e.printStackTrace();
            } catch (CleverTapPermissionsNotSatisfied cleverTapPermissionsNotSatisfied) {
                cleverTapPermissionsNotSatisfied.printStackTrace();
            }

        return mCleverTapInstance;
    }
}
