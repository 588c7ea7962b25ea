/*
 * Callback that receives each new Location as it is reported.
 */
package com.zennolor.tracker.callbacks;

import android.location.Location;

public interface LocationListener {
    public void onLocationChanged(Location mLocation);
}
