/*
 * Callbacks that RatePresenter drives after its requests finish. The implementing object is also
 * the SessionCallback the presenter's constructor casts.
 */
package alrelio.android.consumer.service.rateService;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * Callbacks RatePresenter drives after its requests finish.
 */
public interface RateView extends SessionCallback<BaseRatePresenter> {

    void onRatingSubmitted();

    void navigateHome();

    void onProductsLoaded(ArrayList<ConsumerProduct> consumerProducts);
}
