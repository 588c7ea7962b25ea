package alrelio.android.consumer.user.login;

import app.session.presenter.SessionCallback;

import java.util.List;

import lib.app.core.model.country.Country;

/**
 * showCountries may receive an empty list when nothing matches the search.
 */
public interface SelectCountryView extends SessionCallback<SelectCountryBasePresenter> {
    // Show list data
    void showCountries(List<Country> countries);
}
