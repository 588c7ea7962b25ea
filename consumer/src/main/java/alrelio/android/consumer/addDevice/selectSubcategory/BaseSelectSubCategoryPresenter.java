/*
 * Common base for subcategory-selection presenters; it only forwards its five dependencies to
 * BaseAppConfigPresenter and adds no state or behaviour of its own.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseSelectSubCategoryPresenter extends BaseAppConfigPresenter {
    /**
     * Package-private, so only classes in this package can extend it.
     */
    BaseSelectSubCategoryPresenter(ConsumerDataSource dataSource,
                                   DocsBasePresenter interactor,
                                   SessionCallback view,
                                   Context context,
                                   CleverTapTracker commonComponent) {
        super(dataSource, interactor, view, context, commonComponent);
    }
}
