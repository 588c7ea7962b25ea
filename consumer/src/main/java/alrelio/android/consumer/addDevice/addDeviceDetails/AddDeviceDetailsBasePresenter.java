/*
 * Abstract presenter type for the add-device details screen; it adds nothing to
 * BaseAppConfigPresenter and only forwards its constructor arguments, giving the view contract a
 * presenter type to name.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class AddDeviceDetailsBasePresenter extends BaseAppConfigPresenter {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    AddDeviceDetailsBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter configurationRepository, SessionCallback sessionCallback, Context context, CleverTapTracker commonTracker) {
        super(dataSource, configurationRepository, sessionCallback, context, commonTracker);
    }
}
