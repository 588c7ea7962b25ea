/*
 * Turns a rating from the rate screen into a RateRequest and sends it through RequestBuilder under
 * the request name "rateService". It then routes the result callbacks back to the RateView by that
 * name. submitRating shows the loading state, and every rateService error, failure or success
 * calls reset to hide it again. A successful rating shows a thank-you toast and then
 * onRatingSubmitted. Results named "getDevicesUnderRepair" either send the user home or hand the
 * returned product list to the view, with offline responses for that name left untouched.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.rate.RateRequest;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import com.orhanobut.logger.Logger;

public class RatePresenter extends BaseRatePresenter {

    /**
     * Same object as the SessionCallback given to the constructor, kept under its RateView type
     * for the screen-specific calls.
     */
    private final RateView view;

    RatePresenter(ConsumerDataSource dataSource,
                  DocsBasePresenter configRepository, SessionCallback view, Context context) {
        super(dataSource, configRepository, view, context);
        // The cast throws ClassCastException unless the callback passed in also implements
        // RateView.
        this.view = (RateView) view;
    }

    /**
     * rating is the chosen star count, feedback the trimmed free text and feedBackChecks the
     * ticked option labels joined by commas, for example "Late,Rude".
     */
    void submitRating(float rating, int consumerServiceRequestId, String feedback, String feedBackChecks) {
        Logger.d("submitRating called");
        view.refresh();

        RateRequest rateRequest = new RateRequest();
        rateRequest.setRating(rating);
        rateRequest.setFeedback(feedback);
        rateRequest.setUserProblems(feedBackChecks);
        rateRequest.setConsumerServiceRequestId(consumerServiceRequestId);

        // "rateService" is the key that the onError, onFailure and onSuccess switches below match
        // on; the returned subscription joins the presenter's subscriptions, which are also handed
        // to the builder.
        subscriptions.add(RequestBuilder.build("rateService",
                dataSource.rateService(rateRequest), configRepository, this, subscriptions));
    }

    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> requestData) {
        // Request names other than the two below fall through without touching the view.
        if (view != null) {
            switch (requestName) {
                case "rateService":
                    view.reset();
                    break;
                case "getDevicesUnderRepair":
                    view.reset();
                    view.navigateHome();
                    break;
            }
        }
        // Delegated for every request name, including ones the switch ignores.
        super.onError(requestName, throwable, requestData);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse serviceResponse, HashMap<String, Object> requestData) {
        // Unlike onError, failures are not passed on to the superclass.
        if (view != null) {
            switch (requestName) {
                case "rateService":
                    view.reset();
                    break;
                case "getDevicesUnderRepair":
                    // An offline response leaves the loading state and screen as they are; only an
                    // online failure resets and goes home.
                    if (!serviceResponse.isOffline()) {
                        view.reset();
                        view.navigateHome();
                    }
                    break;
            }

        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse serviceResponse, HashMap<String, Object> requestData) {
        switch (requestName) {
            case "rateService":
                if (view != null) {
                    view.reset();
                    // The toast comes before onRatingSubmitted, which in RateUsActivity navigates
                    // home and finishes the screen.
                    view.setStatus(context.getString(R.string.serv_thank_you_for_rating), false);
                    view.onRatingSubmitted();
                }
                break;
            case "getDevicesUnderRepair":
                if (view != null && !serviceResponse.isOffline()) {
                    view.reset();
                    // Only the ArrayList type is checked by this cast; a wrong element type would
                    // surface later, when items are read as ConsumerProduct.
                    ArrayList<ConsumerProduct> consumerProductsList = (ArrayList<ConsumerProduct>) serviceResponse.getData();
                    view.onProductsLoaded(consumerProductsList);
                }
                break;
        }
    }
}
