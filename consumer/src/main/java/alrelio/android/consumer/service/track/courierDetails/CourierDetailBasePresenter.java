/*
 * Abstract base for the courier detail presenter; it only passes the data source, document
 * presenter, session callback and context up to BaseAppConfigPresenter and adds nothing else.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class CourierDetailBasePresenter extends BaseAppConfigPresenter {
  public CourierDetailBasePresenter(ConsumerDataSource source, DocsBasePresenter docsPresenter, SessionCallback sessionCallback, Context context) {
    super(source, docsPresenter, sessionCallback, context);
  }
}
