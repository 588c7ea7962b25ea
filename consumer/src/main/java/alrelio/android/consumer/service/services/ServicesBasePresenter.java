/*
 * Adds no fields or methods of its own, so everything it does comes from BaseAppConfigPresenter,
 * and subclassing it is limited to this package.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Shared base for the services presenter. It only exposes the BaseAppConfigPresenter constructor
 * package-privately.
 */
public abstract class ServicesBasePresenter extends BaseAppConfigPresenter {

    ServicesBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository,
                          SessionCallback view, Context context) {
        // All four arguments pass to the superclass unchanged and in the same order.
        super(dataSource, configRepository, view, context);
    }
}
