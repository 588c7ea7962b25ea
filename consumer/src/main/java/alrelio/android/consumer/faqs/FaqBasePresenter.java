/*
 * Abstract base that the FAQ and guide presenters extend; it adds nothing and passes its data
 * source, interactor, view callback and context to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class FaqBasePresenter extends BaseAppConfigPresenter {
    FaqBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter interactor, SessionCallback view, Context context) {
        super(dataSource, interactor, view, context);
    }
}
