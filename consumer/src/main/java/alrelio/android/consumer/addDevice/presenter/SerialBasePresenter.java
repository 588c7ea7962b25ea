/*
 * Declares an abstract presenter base for the serial/IMEI flow that hands its five collaborators
 * unchanged to BaseAppConfigPresenter; SerialIMEIView names this type as its SessionCallback
 * parameter.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Adds nothing to BaseAppConfigPresenter; its package-private constructor keeps subclasses inside
 * this package.
 */
public abstract class SerialBasePresenter extends BaseAppConfigPresenter {

    SerialBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter docsBasePresenter, SessionCallback sessionCallback, Context context, CleverTapTracker tracker) {
        // Arguments go over in the order the superclass constructor takes them, and any setup
        // happens there.
        super(dataSource, docsBasePresenter, sessionCallback, context, tracker);
    }
}
