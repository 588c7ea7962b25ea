/*
 * Concrete presenter built with the four-argument BaseAppConfigPresenter constructor, without the
 * analytics tracker that BaseImageUtilityCallback passes. Both response callbacks have empty
 * bodies, so any API success or failure delivered to this presenter has no effect.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import java.util.HashMap;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ImageUtilityCallback extends BaseAppConfigPresenter {

    public ImageUtilityCallback(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback listener, Context context) {
        super(dataSource, configRepository, listener, context);
    }

    @Override
    public void onSuccess(String api, AlrelioResponse response, HashMap<String, Object> params) {

    }

    @Override
    public void onFailure(String api, AlrelioResponse response, HashMap<String, Object> params) {

    }
}
