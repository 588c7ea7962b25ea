/*
 * Shared base for the web view presenters: it adds no behaviour and only passes the data source,
 * storage presenter, session callback and context up to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class WebViewPresenter extends BaseAppConfigPresenter {
  WebViewPresenter(ConsumerDataSource dataSource,
      DocsBasePresenter storageDataSource, SessionCallback base, Context context) {
    super(dataSource, storageDataSource, base, context);
  }

}
