/*
 * Abstract base presenter for the plan-purchase screens. It adds no members and only passes a data
 * source, config repository, view callback, app context and analytics tracker to
 * BaseAppConfigPresenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BasePlanPurchasePresenter extends BaseAppConfigPresenter {

  /**
   * Package-private, so only subclasses in this package, such as PurchaseSuccessfulPresenter, can
   * call this constructor.
   */
  BasePlanPurchasePresenter(ConsumerDataSource repository, DocsBasePresenter configRepository, SessionCallback view, Context appContext, CleverTapTracker appSession) {
    super(repository, configRepository, view, appContext, appSession);
  }
}
