/*
 * Concrete presenter for the raise-request-response screen. It receives the data source, document
 * presenter, session callback, context and preferences, and passes all but the preferences up to
 * the base presenter.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import java.util.HashMap;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class RaiseRequestResponsePresenterImpl extends RaiseRequestResponseBasePresenter {

  public RaiseRequestResponsePresenterImpl(ConsumerDataSource dataSource,
      DocsBasePresenter repositoryDocs, SessionCallback component, Context context,
      AppPreferences prefs) {
    super(dataSource, repositoryDocs, component, context);
    // The callback is cast to RaiseRequestResponseSubcomponent, so any other non-null
    // SessionCallback makes construction fail with ClassCastException.
    RaiseRequestResponseSubcomponent component1 = (RaiseRequestResponseSubcomponent) component;
  }

  /**
   * Results arrive with their request id and parameters; neither callback takes any action.
   */
  @Override public void onSuccess(String requestID, AlrelioResponse response,
      HashMap<String, Object> params) {

  }

  @Override public void onFailure(String requestID, AlrelioResponse response,
      HashMap<String, Object> params) {

  }
}
