/*
 * Shared base for the profile presenters: it adds no behaviour of its own and only passes its
 * dependencies up to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseProfilePresenter extends BaseAppConfigPresenter {

  /**
   * Package-private, so only classes in this package such as ProfilePresenter can call it; the
   * view is the third argument here but the second in ProfilePresenter's constructor.
   */
  BaseProfilePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository,
      SessionCallback view, Context context, CleverTapTracker appInfo) {
    super(dataSource, configRepository, view, context, appInfo);
  }
}
