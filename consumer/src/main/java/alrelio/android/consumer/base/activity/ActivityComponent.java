/*
 * Declares what the activity-scoped graph hands out: view pieces such as the bottom sheet and
 * loading dialog, the activity and two contexts, data sources, the image loader, device
 * identifiers and analytics.
 */
package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import com.squareup.picasso.Picasso;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Dependencies exposed by the activity-scoped graph. ActivityModule binds getAppContext() to the
 * activity itself, and getContext() is the application's context.
 */
public interface ActivityComponent
{
    Context getAppContext();

    BottomSheetLayout getBottomSheet();

    Dialog getDialog();

    /**
     * Despite the name, this yields AppPreferences; BaseActivityMembersInjector fills the session
     * field from a provider of the same type.
     */
    AppPreferences getRouter();

    Picasso getPicasso();

    Activity getActivity();

    ConsumerDataSource getDataSource();

    AlrelioLocalDataSource getLocalDataSource();

    Context getContext();
    
    DocsBasePresenter getRequestManager();

    DeviceIdentifiers getHelper();

    FacebookEventLogger getCallback();

    CleverTapTracker getAnalytics();
}
