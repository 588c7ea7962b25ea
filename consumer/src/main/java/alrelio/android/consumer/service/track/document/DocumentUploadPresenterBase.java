/*
 * Abstract layer between BaseAppConfigPresenter and DocumentUploadPresenter that only forwards all
 * five constructor arguments, giving DocumentUploadView a presenter type to name.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class DocumentUploadPresenterBase extends BaseAppConfigPresenter
{
    /**
     * Package-private, so only classes in this package can subclass it.
     */
    DocumentUploadPresenterBase(ConsumerDataSource paramConsumerDataSource, DocsBasePresenter paramDocsBasePresenter, SessionCallback paramSessionCallback, Context paramContext, CleverTapTracker paramCleverTapTracker)
    {
        super(paramConsumerDataSource, paramDocsBasePresenter, paramSessionCallback, paramContext, paramCleverTapTracker);
    }
}
