/*
 * Abstract base for the warranty registration presenter that only forwards its four arguments to
 * BaseAppConfigPresenter. The package-private constructor limits subclasses to this package.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class WarrantyRegistrationBasePresenter extends BaseAppConfigPresenter {
    WarrantyRegistrationBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback sessionView, Context context) {
        super(dataSource, configRepository, sessionView, context);
    }
}
