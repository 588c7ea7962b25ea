/*
 * Callbacks a location presenter drives: a state list to show, a progress flag, a separate loading
 * show/hide pair, and a message with a flag marking it as an error.
 */
package alrelio.android.consumer.insurance.planPurchase;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.insurance.models.State;

public interface SelectLocationView extends SessionCallback {
    void showStates(ArrayList<State> stateList);

    void showProgress(boolean loading);

    void showLoading();

    void hideLoading();

    void showError(String message, boolean isError);
}
