/*
 * Abstract presenter that adds nothing to BaseAppConfigPresenter. Its package-private constructor
 * passes the data source, config repository, view, context and tracker straight to the superclass.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class ProfileGeneralPresenterBase extends BaseAppConfigPresenter {
  ProfileGeneralPresenterBase(ConsumerDataSource consumerDataSource,
      DocsBasePresenter configRepository, SessionCallback view, Context context,
      CleverTapTracker tracker) {
    super(consumerDataSource, configRepository, view, context, tracker);
  }

}
