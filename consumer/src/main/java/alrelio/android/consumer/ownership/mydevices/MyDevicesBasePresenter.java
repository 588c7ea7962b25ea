/*
 * Abstract presenter layer between BaseAppConfigPresenter and MyDevicesPresenter that declares no
 * fields or methods of its own, only a constructor.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * All arguments go straight to BaseAppConfigPresenter, and myDevicesView must also implement
 * MyDevicesView because the subclass casts it.
 */
public abstract class MyDevicesBasePresenter extends BaseAppConfigPresenter {

    /**
     * The constructor is package-private, so only classes in this package, such as
     * MyDevicesPresenter, can extend this presenter.
     */
    MyDevicesBasePresenter(ConsumerDataSource consumerDataSource,
                           DocsBasePresenter docsBasePresenter,
                           SessionCallback myDevicesView,
                           Context context,
                           CleverTapTracker cleverTapTracker) {
        super(consumerDataSource, docsBasePresenter, myDevicesView, context, cleverTapTracker);
    }
}
