package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Base type the device details views are bound to. It only forwards construction to
 * BaseAppConfigPresenter; the package-private constructor keeps subclasses in this package.
 */
public abstract class BaseDeviceDetailsPresenter extends BaseAppConfigPresenter {

    BaseDeviceDetailsPresenter(ConsumerDataSource dataSource, DocsBasePresenter api, SessionCallback view, Context context) {
        super(dataSource, api, view, context);
    }
}
