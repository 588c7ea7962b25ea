/*
 * Builds the home-screen presenters from dependencies supplied by the factories, pairing each one
 * with the single SessionCallback given at construction. The callback is cast to a different view
 * interface in each method: HomeFragmentView for the overview presenter, BannerView for the list
 * presenter and HomeView for createPresenterForHomeView. The casts happen at call time, so a
 * callback lacking the needed interface compiles but throws ClassCastException when that method
 * runs.
 */
package app.di.providers;

import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import android.content.Context;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.BannerView;
import alrelio.android.consumer.home.HomeDataPresenter;
import alrelio.android.consumer.home.HomeFragmentView;
import alrelio.android.consumer.home.HomePresenter;
import alrelio.android.consumer.home.HomeView;

public class HomePresenterModule {

    /**
     * The one view object shared by every presenter this module creates; it is fixed after
     * construction.
     */
    private final SessionCallback homeDependency;

    public HomePresenterModule(SessionCallback homeDependency) {
        this.homeDependency = homeDependency;
    }

    HomePresenter createOverviewPresenter(
            final ConsumerDataSource dataSource,
            final AlrelioLocalDataSource localDataSource,
            final DocsBasePresenter schedulers,
            final Context context, final CleverTapTracker tracker,
            final AppPreferences userPreferences) {
        // Preferences arrive last, but the HomePresenter constructor takes the tracker before
        // them, so the two are swapped relative to this method's parameters.
        return new HomePresenter(
                dataSource, localDataSource, ((HomeFragmentView) homeDependency),
                schedulers, context, tracker, userPreferences);
    }

    /**
     * Parameters list userPreferences before tracker, the reverse of createOverviewPresenter;
     * HomeListPresenterFactory passes them in this order.
     */
    HomeDataPresenter createListPresenter(
            final ConsumerDataSource dataSource,
            final AlrelioLocalDataSource localDataSource,
            final DocsBasePresenter schedulers,
            final Context context, final AppPreferences
                                                  userPreferences,
            final CleverTapTracker tracker
    ) {
        // HomeDataPresenter receives the tracker and then preferences, the reverse of this
        // method's parameter list.
        return new HomeDataPresenter(
                dataSource, localDataSource, ((BannerView) homeDependency), schedulers, context, tracker, userPreferences);
    }

    /**
     * Produces the same HomePresenter type as createOverviewPresenter, but casts the callback to
     * HomeView and lists preferences before the tracker.
     */
    HomePresenter createPresenterForHomeView(
            final ConsumerDataSource dataSource,
            final AlrelioLocalDataSource localDataSource,
            final DocsBasePresenter schedulers,
            final Context context,
            final AppPreferences userPreferences,
            final CleverTapTracker  tracker) {
        return new HomePresenter(
                dataSource, localDataSource, ((HomeView) homeDependency),
                schedulers, context, tracker, userPreferences);
    }
}
