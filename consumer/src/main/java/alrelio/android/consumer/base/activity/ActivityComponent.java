package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import c.g.a.u;

import lib.consumer.app.mvp.presenter.DocsBasePresenter;
import lib.consumer.app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Dependencies exposed by the activity-scoped graph. ActivityModule binds context() to the
 * activity itself, and appContext() is a separate binding.
 */
public interface ActivityComponent
{
    Context context();

    BottomSheetLayout bottomSheet();

    Dialog loadingDialog();

    AppPreferences appPreferences();

    u imageLoader();

    Activity activity();

    ConsumerDataSource dataSource();

    AlrelioLocalDataSource localDataSource();

    Context appContext();
    
    DocsBasePresenter basePresenter();

    DeviceIdentifiers deviceIdentifiers();

    FacebookEventLogger facebookEventLogger();

    CleverTapTracker cleverTapTracker();
}
