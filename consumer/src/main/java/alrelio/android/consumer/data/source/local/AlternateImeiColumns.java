package alrelio.android.consumer.data.source.local;

import android.net.Uri;

/**
 * Address of the "alternateImei" entry in this app's shared-data provider, the same authority and path that
 * DeviceIdentifiers queries in the other apps' providers.
 */
public final class AlternateImeiColumns {
    public static final Uri alternateUri = Uri.parse("content://alrelio.android.consumer.provider.sharedData/alternateImei");
}
