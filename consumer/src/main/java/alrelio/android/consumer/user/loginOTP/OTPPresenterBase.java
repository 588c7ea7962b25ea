/*
 * Intermediate abstract presenter for the OTP screen. It only forwards the data source, base
 * presenter, session callback and context to BaseAppConfigPresenter, which reorders its arguments.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class OTPPresenterBase extends BaseAppConfigPresenter {

    OTPPresenterBase(ConsumerDataSource dataSource,
                     DocsBasePresenter basePresenter,
                     SessionCallback sessionCallback,
                     Context context) {
        super(dataSource, basePresenter, sessionCallback, context);
    }
}
