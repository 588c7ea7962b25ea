/*
 * Screen contract for the country picker; SelectCountryPresenter calls showCountries with either
 * the full list or a filtered one.
 */
package alrelio.android.consumer.user.login;

import app.session.presenter.SessionCallback;

import java.util.List;

import app.injection.country.model.Country;

public interface SelectCountryView extends SessionCallback<SelectCountryBasePresenter> {
    // Show list data
    void showCountries(List<Country> countries);
}
