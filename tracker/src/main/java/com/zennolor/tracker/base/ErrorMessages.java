/*
 * Resolves three localized error strings once, through the given Context, and keeps them in public
 * fields for network, local database and network sync failures.
 */
package com.zennolor.tracker.base;

import android.content.Context;

import com.zennolor.tracker.R;

public class ErrorMessages {
    public String networkErrorMessage;
    public String localDbErrorMessage;
    public String networkSyncErrorMessage;

    public ErrorMessages(Context context) {
        networkErrorMessage = context.getString(R.string.error_network);
        localDbErrorMessage = context.getString(R.string.error_local_db);
        networkSyncErrorMessage = context.getString(R.string.error_network_sync);
    }
}
