/*
 * Abstract presenter base that forwards its five constructor arguments, including the analytics
 * tracker, to BaseAppConfigPresenter; the constructor is package-private, so only classes in this
 * package can extend it.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseImageUtilityCallback extends BaseAppConfigPresenter {

    BaseImageUtilityCallback(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback listener, Context context, CleverTapTracker appInfo) {
        super(dataSource, configRepository, listener, context, appInfo);
    }

}
