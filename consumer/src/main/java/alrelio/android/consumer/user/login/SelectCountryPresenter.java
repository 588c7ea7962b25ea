/*
 * Supplies the country picker. loadCountries fetches the full list from AppConfigHelper, keeps it
 * and shows it on the SelectCountryView. filterCountries narrows that kept list by a search text
 * and shows the matches. Filtering always starts from the last loaded list, because the view
 * receives new lists while countries stays unchanged.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.injection.country.model.Country;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectCountryPresenter extends SelectCountryBasePresenter {
    public ArrayList<Country> countries;
    final SelectCountryView view;
    /**
     * Created once per presenter, so the identity check in isNotPlaceholder can tell this fallback
     * object apart from real entries.
     */
    private final Country placeholderCountry = new Country();

    SelectCountryPresenter(ConsumerDataSource dataSource, DocsBasePresenter wsClient,
                           SessionCallback view, Context context, CleverTapTracker pushHelper) {
        super(dataSource, wsClient, view, context, pushHelper);
        this.view = (SelectCountryView) view;
        countries = new ArrayList<>();
    }

    void loadCountries() {
        countries = AppConfigHelper.getCountryDataList();
        view.showCountries(countries);
    }

    void filterCountries(String searchText) {
        if (countries != null) {
            // Each element goes through DefaultValue with placeholderCountry as the fallback.
            // Results that are the placeholder itself are dropped, and the rest are matched on
            // dial code and name.
            Observable<Country> filteredData = Observable.fromIterable(countries)
                    .map(this::toDisplayCountry)
                    .filter(this::isNotPlaceholder)
                    .filter(value -> matchesQuery(searchText, value));
            // The chain is cold and has no scheduler, so isEmpty and toList each run it again from
            // the start, blocking on the calling thread.
            if (!filteredData.isEmpty().blockingGet()) {
                view.showCountries(filteredData.toList().blockingGet());
            } else {
                view.showCountries(new ArrayList<>());
            }
        }
    }

    @Override
    public void onFailure(String url, AlrelioResponse response, HashMap<String, Object> params) {

    }

    @Override
    public void onSuccess(String url, AlrelioResponse response, HashMap<String, Object> params) {

    }

    /**
     * These helpers declare throws Exception to fit RxJava's Function and Predicate, whose methods
     * may throw checked exceptions.
     */
    private Country toDisplayCountry(Country country) throws Exception {
        Country safeCountry = (Country) DefaultValue.of(country, placeholderCountry).get();
        return safeCountry;
    }

    private boolean isNotPlaceholder(Country country) throws Exception {
        return country != placeholderCountry;
    }

    private static boolean matchesQuery(String searchText, Country country) throws Exception {
        return AppUtils.matchesAnyText(searchText, country.getDialCode(), country.getName());
    }
}
