/*
 * Application-wide dependency contract that exposes the shared objects: local and remote data
 * sources, the Context, the Picasso image loader, the DocsBasePresenter, the Facebook event
 * logger, preferences and the CleverTap instance.
 */
package app.state;

import android.content.Context;

import com.squareup.picasso.Picasso;

import com.clevertap.android.sdk.CleverTapAPI;


import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

public interface AppComponent {

    AlrelioLocalDataSource getLocalDataSource();

    ConsumerDataSource getDataSource();

    Context getContext();

    Picasso getImageLoader();

    DocsBasePresenter getSchedulers();

    FacebookEventLogger getFacebookEventLogger();

    AppPreferences getUserPreferences();

    CleverTapAPI getCleverTapInstance();

}
