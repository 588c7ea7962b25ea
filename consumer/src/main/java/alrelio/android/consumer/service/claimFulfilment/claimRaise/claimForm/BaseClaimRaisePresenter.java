package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Base type for the claim form presenters. It keeps the scheduler provider as repository and the
 * tracker as cleverTapTracker.
 */
public abstract class BaseClaimRaisePresenter extends BaseAppConfigPresenter {

    protected final DocsBasePresenter repository;

    protected final CleverTapTracker cleverTapTracker;

    BaseClaimRaisePresenter(ConsumerDataSource dataSource, DocsBasePresenter repository, SessionCallback view,
                            Context context, CleverTapTracker cleverTapTracker) {
        super(dataSource, repository, view, context, cleverTapTracker);
        this.repository = repository;
        this.cleverTapTracker = cleverTapTracker;
    }
}
