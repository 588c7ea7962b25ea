/*
 * Abstract presenter base for the upload-invoice screen. It adds no members of its own and only
 * forwards its constructor arguments to BaseAppConfigPresenter. UploadInvoiceView uses it as its
 * presenter type parameter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseInvoicePresenter extends BaseAppConfigPresenter {

    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    BaseInvoicePresenter(final ConsumerDataSource consumerDataSource, final DocsBasePresenter docsBasePresenter, final SessionCallback baseView,
                         final Context appContext, final CleverTapTracker commonComponent) {
        super(consumerDataSource, docsBasePresenter, baseView, appContext, commonComponent);
    }

}
