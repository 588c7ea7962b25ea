/*
 * Abstract base for invoice presenters that adds no members of its own. Its package-private
 * constructor hands the data source, docs presenter, view callback and context straight to
 * BaseAppConfigPresenter.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class InvoiceBasePresenter extends BaseAppConfigPresenter

{
    InvoiceBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter docsPresenter, SessionCallback viewCallback, Context context) {
        super(dataSource, docsPresenter, viewCallback, context);
    }
}
