/*
 * Declares an abstract presenter base for the device-info screen that adds nothing of its own and
 * forwards the data source, docs helper, session callback and context unchanged to
 * BaseAppConfigPresenter.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class DeviceInfoBasePresenter extends BaseAppConfigPresenter
{
    DeviceInfoBasePresenter( ConsumerDataSource dataSource, DocsBasePresenter docsHelper, SessionCallback callback, Context context )
    {
        super( dataSource, docsHelper, callback, context );
    }
}
