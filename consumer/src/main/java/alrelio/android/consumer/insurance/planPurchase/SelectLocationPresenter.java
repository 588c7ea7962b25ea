/*
 * Drives the select-location screen: it sends zip-code validation requests and turns replies to
 * those and to state-code requests into view updates. Each request passes through RequestBuilder
 * with a name, and the callback methods switch on that name. Only "validateZipcode" and
 * "getStateCodes" get handling for this screen here. The callback given at construction is cast to
 * SelectLocationView, so it must implement that interface. validateZipcode shows loading, and each
 * reply path for a named request hides it.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectLocationPresenter extends BaseSelectLocationPresenter {

    private final SelectLocationView view;

    SelectLocationPresenter(ConsumerDataSource dataSource, DocsBasePresenter apiService,
                            SessionCallback view, Context context) {
        super(dataSource, apiService, view, context);

        // Throws ClassCastException if the callback passed in is not a SelectLocationView.
        this.view = (SelectLocationView) view;
    }

    public void validateZipcode(String zipcode, int countryID) {
        view.showLoading();

        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("CountryID", countryID);
        requestData.put("Zipcode", zipcode);

        // The name "validateZipcode" given here must match the case labels in onError, onFailure
        // and onSuccess.
        subscriptions.add(RequestBuilder.build("validateZipcode", dataSource.validateZipCode(requestData)
                , configRepository, this, subscriptions));
    }


    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> requestData) {
        // The base presenter handles the error first; then a failed validation hides loading and
        // reports progress as false.
        super.onError(requestName, throwable, requestData);
        switch (requestName) {
            case "validateZipcode":
                view.hideLoading();
                view.showProgress(false);
                break;
        }
    }


    @Override
    public void onFailure(String requestName, AlrelioResponse response,
                          HashMap<String, Object> requestData) {
        switch (requestName) {
            case "getStateCodes":
                view.hideLoading();
                // A failed state-code request shows the generic error message with its flag set to
                // true.
                view.showError(context.getString(R.string.serv_something_went_wrong),true);
                break;
            case "validateZipcode":
                view.hideLoading();
                // Passes response.isSuccess() through, as onSuccess does, so the flag in the
                // response decides the result, not which callback fired.
                view.showProgress(response.isSuccess());
                break;
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response,
                          HashMap<String, Object> requestData) {
        switch (requestName) {
            case "getStateCodes":
                // Unchecked cast: assumes the getStateCodes reply carries an ArrayList of State.
                showStates((AlrelioResponse<ArrayList<State>>) response);

                break;
            case "validateZipcode":
                view.hideLoading();
                view.showProgress(response.isSuccess());
                break;
        }

    }

    private void showStates(AlrelioResponse<ArrayList<State>> response) {

        view.hideLoading();
        if (response.getData() != null) {
            ArrayList<State> states = response.getData();
            // Placeholder entry shown first in the list
            states.add(0, new State(context.getString(R.string.serv_select_location), -1));
            view.showStates(states);
        } else {
            // A reply without data is treated like a failure and shows the generic error.
            view.showError(context.getString(R.string.serv_something_went_wrong),true);
        }

    }
}
