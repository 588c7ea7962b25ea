/*
 * Abstract base for this screen's presenter that adds nothing to BaseAppConfigPresenter. Its
 * package-private constructor forwards every dependency unchanged, and only classes in this
 * package can call it.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseAddressPresenter extends BaseAppConfigPresenter {

    BaseAddressPresenter(ConsumerDataSource dataAddressSource, DocsBasePresenter docsPresenter, SessionCallback callback, Context context, CleverTapTracker cleverTapTracker) {
        super(dataAddressSource, docsPresenter, callback, context, cleverTapTracker);
    }
}
