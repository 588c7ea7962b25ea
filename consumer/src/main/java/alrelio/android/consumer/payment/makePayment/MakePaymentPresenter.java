/*
 * Drives the card payment screen: it turns a card into a Stripe source, chooses between a direct
 * charge and a 3-D Secure source, sends the results to the backend and reports outcomes to
 * MakePaymentView. Every backend request goes through RequestBuilder under an operation name, and
 * the answer comes back through onSuccess, onFailure or onError, whose switches must use the same
 * names. processStripePayment runs the Stripe call on the io() scheduler and continues on ui()
 * with either createCharge or createSource followed by submitSource. submitPayment instead polls
 * payment status, with retries sharing the pollAttempts counter, and buildPaymentParams assembles
 * the request map for charge, status and poll calls.
 */
package alrelio.android.consumer.payment.makePayment;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.SourceParams;
import com.stripe.android.SourceCallback;
import com.stripe.android.Stripe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import com.orhanobut.logger.Logger;
import io.reactivex.Flowable;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class MakePaymentPresenter extends MakePaymentBasePresenter {
    private final AppPreferences consumerSession;
    private final MakePaymentView view;
    /**
     * Shared by every poll of this presenter and reset when a payment is submitted; both
     * pollPaymentStatus and retryPoll add to it.
     */
    private int pollAttempts = 0;

    /**
     * The single view argument goes to the base class and is also cast to MakePaymentView, so a
     * view that does not implement that interface throws ClassCastException here.
     */
    MakePaymentPresenter(ConsumerDataSource dataSource,
                         DocsBasePresenter configRepository,
                         SessionCallback view,
                         Context context,
                         CleverTapTracker appInfo,
                         AppPreferences consumerSession) {
        super(dataSource, configRepository, view, context, appInfo);
        this.view = (MakePaymentView) view;
        this.consumerSession = consumerSession;
    }


    void submitPayment(PaymentParams params, String token) {
        // Resetting here gives each submission a fresh limit; pollPaymentStatus raises it to 1
        // before the first request.
        pollAttempts = 0;
        pollPaymentStatus(buildPaymentParams(params, token, true));
    }

    @Override
    public void onError(String operation, Throwable throwable, HashMap<String, Object> requestParams) {
        // super.onError runs first for every operation. Unlike onFailure and onSuccess, the view
        // is reset per case, so a poll error leaves the view as it is while the retry is
        // scheduled.
        super.onError(operation, throwable, requestParams);
        switch (operation) {
            case "getPaymentStatus":
                view.reset();
                view.setStatus(context.getString(R.string.serv_unable_to_verify_payment_status), true);
                break;
            case "getConsumerProfile":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "createStripeCharge":
                view.reset();
                view.showFailure(true);
                break;
            case "addStripeSource":
                view.reset();
                view.showFailure(false);
                break;
            case "pollPaymentStatus":
                retryPoll(requestParams);
                break;
        }
    }

    @Override
    public void onFailure(String operation, AlrelioResponse response, HashMap<String, Object> requestParams) {
        // The reset comes before the switch for every operation, including pollPaymentStatus,
        // whose retry keeps going after the view is reset.
        view.reset();
        switch (operation) {
            case "getPaymentStatus":
                view.showFailure(true);
                break;
            case "getConsumerProfile":
                // A null consumer is passed on, so showConsumer must accept null.
                view.showConsumer(null);
                break;
            case "createStripeCharge":
                view.showFailure(true);
                break;
            case "addStripeSource":
                view.showFailure(false);
                break;
            case "pollPaymentStatus":
                retryPoll(requestParams);
                break;
        }
    }

    @Override
    public void onSuccess(String operation, AlrelioResponse response, HashMap<String, Object> requestParams) {
        view.reset();
        switch (operation) {
            case "getPaymentStatus":
                view.showPaymentSuccess();
                break;
            case "getConsumerProfile":
                handleConsumerProfile(response);
                break;
            case "createStripeCharge":
                view.showPaymentSuccess();
                break;
            case "addStripeSource":
                // The "SourceID" entry here is the Source object that submitSource put in
                // reqParams, not the id string sent to the server, hence the cast.
                Source source = (Source) requestParams.get("SourceID");
                Logger.d("Source : " + source.getId());
                view.showRedirect(source.getRedirect().getUrl(), source.getId());
                break;
            case "pollPaymentStatus":
                // The response data is unboxed as a boolean: true shows success, and false shows a
                // refreshable failure with no further polling.
                if ((boolean) response.getData()) {
                    view.showPaymentSuccess();
                } else {
                    view.showFailure(true);
                }
        }
    }

    // Polls again after five seconds until the attempt limit is reached.
    private void retryPoll(HashMap<String, Object> params) {
        // Both this method and pollPaymentStatus add one, so each cycle moves the counter by two.
        // After the first poll it is 1, and retries are scheduled at 1, 3, 5, 7 and 9. The sixth
        // poll leaves it at 11, so the next error or failure shows a refreshable failure.
        if (pollAttempts < 10) {
            // A new Timer is created per retry and its task runs on that timer's background
            // thread, so the next poll request is built there with the map that came back with the
            // error.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    pollPaymentStatus(params);
                }
            }, 5000);
            pollAttempts += 1;
        } else {
            view.showFailure(true);
        }
    }

    public void trackPlanSelection(String event, String state, ArrayList<PlanDetail> planDetails) {
        // State goes once into the event properties, and each plan becomes one item map with id,
        // name and price; an empty list still pushes the event with no items.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("State", state);
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        for (PlanDetail planDetail : planDetails) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("Plan Id", planDetail.getPlanID());
            item.put("Plan Name", planDetail.getPlanHeader());
            item.put("Plan Price", planDetail.getPlanPrice());
            items.add(item);
        }
        appInfo.pushChargedEvent(event, properties, items);
    }

    public void fetchPaymentStatus(PaymentParams params, String token) {
        view.refresh();
        // push is false, so no stripeToken key is sent, though the token still goes out as
        // paymentID.
        HashMap<String, Object> requestParams = buildPaymentParams(params, token, false);
        subscriptions.add(RequestBuilder.build("getPaymentStatus", dataSource.getPaymentStatus(requestParams), configRepository, this, subscriptions));
    }

    public void fetchConsumerProfile(int consumerId) {
        view.refresh();
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("ConsumerID", consumerId);
        subscriptions.add(RequestBuilder.build("getConsumerProfile", dataSource.getConsumerProfile(requestParams), configRepository, this, subscriptions));
    }

    void processStripePayment(Card request, PaymentParams params) {
        Stripe stripeClient = new Stripe(context, params.getApiKey());
        // A one-element array lets the callable on the io() scheduler store the card source id and
        // the ui() subscriber read it back, since lambdas capture only effectively final locals.
        String[] sourceId = new String[1];
        sourceId[0] = null;
        view.refresh();
        // If fetchPaymentIntent returns null, RxJava 2's fromCallable signals a
        // NullPointerException to the error lambda, so a missing source ends in showFailure(false)
        // like any other Stripe exception.
        subscriptions.add(Flowable.fromCallable((Callable<PaymentIntent>) () -> fetchPaymentIntent(request, stripeClient, sourceId))
                .subscribeOn(configRepository.io())
                .observeOn(configRepository.ui())
                .subscribe((paymentIntent) -> handleNextAction(stripeClient, params, sourceId, request, paymentIntent),
                        (throwable) -> {
                            Logger.d(throwable.getMessage());
                            view.reset();
                            view.showFailure(false);
                        }));
    }

    private static PaymentIntent fetchPaymentIntent(Card request, Stripe stripeClient,
                                          String[] sourceId) throws Exception {
        // createSourceSynchronous blocks until Stripe answers, which is why this method is called
        // only inside fromCallable on the io() scheduler.
        Source source = stripeClient.createSourceSynchronous(SourceParams.createCardParams(request));
        sourceId[0] = (source != null) ? source.getId() : null;
        // If the source's type model is not a PaymentIntent, this cast throws ClassCastException,
        // which also reaches the error lambda.
        PaymentIntent paymentIntent = (source != null) ? (PaymentIntent) source.getSourceTypeModel() : null;
        Logger.d("Generated source ID" + sourceId[0]);
        return paymentIntent;
    }

    private void handleNextAction(Stripe stripeClient, PaymentParams params,
                                  String[] sourceId, Card request,
                                  PaymentIntent pIntent) throws Exception {
        if (pIntent != null) {
            // Only the status "required" leads to a 3-D Secure source built on the card source id;
            // any other status charges with the card source id as the token.
            if ("required".equals(pIntent.getStatus())) {
                createSource(stripeClient, Long.valueOf(params.getAmount()), sourceId[0], params.getPaymentProcessID(), params.getCurrencyID(), params.getCurrencyCode());
            } else {
                createCharge(request, params, stripeClient, sourceId[0]);
            }
        }
    }


    private void createSource(Stripe stripeClient, long amount,
                              String pId, String paymentProcessID, int currencyId, String currencyCode) {
        Logger.d("Creating source with currency" + AppUtils.resolveCurrencyCode(currencyId, currencyCode));
        // The card source id pId is passed as the card the 3-D Secure source is built on, along
        // with the app's callback URL.
        stripeClient.createSource(SourceParams.createThreeDSecureParams(amount, AppUtils.resolveCurrencyCode(currencyId, currencyCode),
                "consumerapp://stripecallback", pId),
                new SourceCallback() {
                    @Override
                    public void onError(Exception e) {
                        Logger.d(e.getMessage());
                        view.reset();
                        view.showFailure(false);
                    }

                    @Override
                    public void onSuccess(Source source) {
                        // The new source's id goes to the backend, and the whole Source is kept
                        // for onSuccess, which needs its redirect URL.
                        submitSource(paymentProcessID, source.getId(), source);
                    }
                });
    }

    private void submitSource(String paymentProcessID, String sourceID, Source source) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SourceID", sourceID);
        params.put("PaymentProcessID", paymentProcessID);
        // params is the body sent by addSource, while reqParams only carries the Source object
        // through RequestBuilder back to onSuccess, under the same "SourceID" key with a different
        // value.
        HashMap<String, Object> reqParams = new HashMap<>();
        Logger.d("Source before api call : " + sourceID);
        reqParams.put("SourceID", source);
        subscriptions.add(RequestBuilder.build("addStripeSource", dataSource.addSource(params), configRepository, this, reqParams, subscriptions));
    }

    private void createCharge(Card request, PaymentParams token, Stripe stripe, String id) {
        // push is true, so the card source id is sent both as stripeToken and as paymentID.
        HashMap<String, Object> requestParams = buildPaymentParams(token, id, true);
        subscriptions.add(RequestBuilder.build("createStripeCharge", dataSource.createCharge(requestParams), configRepository, this, subscriptions));
    }

    private void pollPaymentStatus(HashMap<String, Object> params) {
        // This runs on the caller's thread from submitPayment, or on a Timer thread from
        // retryPoll, and counts one attempt either way.
        pollAttempts += 1;
        subscriptions.add(RequestBuilder.build("pollPaymentStatus",
                dataSource.pollPaymentStatus(params), configRepository, this,
                params, subscriptions));
    }

    /**
     * With a nonzero ConsumerServiceRequestID such as 42, the map holds that id and leaves out
     * DeviceDateOfPurchase, PlanArray and Status; with 0 those three purchase fields are sent
     * instead.
     */
    private HashMap<String, Object> buildPaymentParams(PaymentParams params, String id, boolean push) {
        HashMap<String, Object> requestParams = new HashMap<>();
        if (push) {
            requestParams.put("stripeToken", id);
        }
        requestParams.put("description", params.getPaymentDescription());
        if (params.getConsumerServiceRequestID() != 0) {
            requestParams.put("ConsumerServiceRequestID", params.getConsumerServiceRequestID());
        } else {
            requestParams.put("DeviceDateOfPurchase", params.getDateOfPurchase());
            requestParams.put("PlanArray", params.getPlanArray());
            requestParams.put("Status", params.getStatus());
        }
        requestParams.put("ConsumerID", consumerSession.getConsumerId());
        requestParams.put("amount", params.getAmount());
        requestParams.put("ConsumerProductID", params.getConsumerProduct().getConsumerProductID());
        requestParams.put("PaymentProcessID", params.getPaymentProcessID());
        // The payment process id is sent under both "PaymentProcessID" and "id".
        requestParams.put("id", params.getPaymentProcessID());
        requestParams.put("paymentID", id);
        requestParams.put("CountryID", params.getCountryID());
        requestParams.put("CurrencyID", params.getCurrencyID());
        // Zipcode is left out when null or empty, and StateCode when it equals -1, so the server
        // sees no key rather than a blank or sentinel value.
        if (params.getZipCode() != null && !params.getZipCode().isEmpty())
            requestParams.put("Zipcode", params.getZipCode());
        if (params.getStateCode() != -1) requestParams.put("StateCode", params.getStateCode());
        return requestParams;
    }

    private void handleConsumerProfile(AlrelioResponse<Consumer> alrelioResponse) {
        // Offline responses are ignored, and since onSuccess already reset the view, nothing else
        // is shown.
        if (!(alrelioResponse.isOffline())) {
            if (alrelioResponse.getData() != null) {
                // The profile is pushed to the tracker before the view shows it.
                appInfo.pushProfile(alrelioResponse.getData());
                view.showConsumer(alrelioResponse.getData());
            } else {
                Logger.e("Consumer found null");
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
            }
        }
    }
}
