/*
 * Abstract base for the settings presenter that only forwards its dependencies to
 * BaseAppConfigPresenter. Its package-private constructor means only classes in this package can
 * extend it.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class ProfileSettingsBasePresenter extends BaseAppConfigPresenter {

    /**
     * The parameter order here differs from the subclass constructor, which takes the view before
     * the docs presenter.
     */
    ProfileSettingsBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context, CleverTapTracker tracker) {
        super(dataSource, configRepository, view, context, tracker);
    }

}
