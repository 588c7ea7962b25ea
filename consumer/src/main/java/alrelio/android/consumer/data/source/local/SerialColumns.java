package alrelio.android.consumer.data.source.local;

import android.net.Uri;

/**
 * Address of the "serial" entry in this app's shared-data provider, the same authority and path that
 * DeviceIdentifiers queries in the other apps' providers.
 */
public final class SerialColumns {
    public static final Uri serialUri = Uri.parse("content://alrelio.android.consumer.provider.sharedData/serial");
}
