/*
 * Abstract layer between BERPresenter and the shared app-config presenter; it adds nothing of its
 * own and only forwards the data source, config repository, view, context and analytics tracker to
 * the superclass.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BERBasePresenter extends BaseAppConfigPresenter {

BERBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view,
  Context context,
  CleverTapTracker appInfo) {
  super(dataSource, configRepository, view, context, appInfo);
}
}
