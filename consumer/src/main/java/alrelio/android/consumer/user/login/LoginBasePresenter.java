/*
 * Abstract presenter base for the login screen that adds nothing of its own and passes all five
 * dependencies to BaseAppConfigPresenter in the same order.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class LoginBasePresenter extends BaseAppConfigPresenter {
  /**
   * Package-private, so only subclasses in this package can call it.
   */
  LoginBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter wsClient, SessionCallback view, Context context, CleverTapTracker pushHelper) {
    super(dataSource, wsClient, view, context, pushHelper);
  }
}
