/*
 * Drives the services screen. Each load method builds a request parameter map, and optionally a
 * custom config map, then registers the request through RequestBuilder under a request name. The
 * outcome comes back through onSuccess, onFailure or onError, keyed by that same name.
 * Service-request and sold-plan results are saved through the data source when online and then
 * handed to the ServicesView; guide topics are only displayed.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServicesPresenter extends ServicesBasePresenter {
    private final ServicesView view;

    ServicesPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository,
                      SessionCallback view, Context context) {
        super(dataSource, configRepository, view, context);
        // The injected callback must also implement ServicesView, or this cast throws at
        // construction.
        this.view = (ServicesView) view;
    }

    /**
     * The registered product ID is preferred over the unregistered one. A null product requests
     * topics for the consumer alone. A product carrying neither ID sends no request at all.
     */
    public void requestGuideTopics(int consumerID, ConsumerProduct consumerProduct) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerID);
        if (consumerProduct != null) {
            if (consumerProduct.getConsumerProductID() != 0) {
                params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            } else if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
                params.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
            } else {
                return;
            }
        }
        params.put("GuideItemType", 1);

        subscriptions.add(RequestBuilder.build("getGuideTopic", this.dataSource.getGuideTopic(params), this.configRepository, this));
    }

    @Override
    public void onError(String requestName, Throwable error, HashMap<String, Object> customConfig) {
        // Besides the base handling, the two history requests get a null result so the view can
        // leave its loading state; guide-topic errors reach only the base class.
        super.onError(requestName, error, customConfig);
        if (view != null) {
            switch (requestName) {
                case "getConsumerServiceRequestDetails":
                    view.showProducts(null);
                    break;
                case "getSoldPlanDetails":
                    view.showPlanDetails(null);
                    break;
            }
        }

    }

    @Override
    public void onFailure(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> customConfig) {
        // Unlike onError, this does not call the base class; it only pushes null results for the
        // two history requests.
        if (view != null) {
            switch (requestName) {
                case "getConsumerServiceRequestDetails":
                    view.showProducts(null);
                    break;
                case "getSoldPlanDetails":
                    view.showPlanDetails(null);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> customConfig) {
        if (view != null) {
            switch (requestName) {
                case "getConsumerServiceRequestDetails":
                    // Products are saved only for an online, successful response, but the response
                    // data is shown in every case, including offline local results.
                    if (!alrelioResponse.isOffline() && alrelioResponse.isSuccess()) {
                        // These unboxing casts rely on loadServicesHistory having put both keys
                        // into the custom config; a request issued without them would throw here.
                        int consumerProductID = (int) customConfig.get("ConsumerProductID");
                        dataSource.saveProducts((ArrayList<ConsumerProduct>) alrelioResponse.getData(), consumerProductID);
                    } else
                        Logger.i("Displaying local results");

                    view.showProducts((ArrayList<ConsumerProduct>) alrelioResponse.getData());

                    boolean isFromRxBus = (boolean) customConfig.get("ISFromRxBus");
                    // Only a load that did not come from the event bus, and was online, posts the
                    // update event, so a reload started by that event does not post again.
                    if (!isFromRxBus && !alrelioResponse.isOffline()) {
                        RxEventBus.post("serviceRequestUpdatedFromDeviceService", "serviceRequestUpdatedFromDeviceService");
                    }
                    break;
                case "getSoldPlanDetails":
                    int consumerProductID = (int) customConfig.get("ConsumerProductID");
                    // Plans are saved whenever the response is online, without the isSuccess check
                    // used for service requests.
                    if (!alrelioResponse.isOffline()) {
                        dataSource.savePlanDetails((ArrayList<PlanDetail>) alrelioResponse.getData(), consumerProductID);
                    } else
                        Logger.i("Displaying local saved purchased plans");
                    view.showPlanDetails((ArrayList<PlanDetail>) alrelioResponse.getData());
                    break;
                case "getGuideTopic":
                    // Guide topics are shown only when data is present; a null payload leaves the
                    // view unchanged.
                    if (alrelioResponse.getData() != null) {
                        view.showGuideTopics((ArrayList<GuideTopic>) alrelioResponse.getData());
                    }
                    break;
            }
        }

    }

    public void loadTransactionsHistory(int consID, int selectedProductID) {
        Logger.d((Object) "getTransactionsHistory called");
        // The view is called before the request without a null check, unlike the callbacks.
        view.refresh();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ConsumerID", consID);
        hashMap.put("ConsumerProductID", selectedProductID);

        HashMap<String, Object> customParams = new HashMap<>();
        // The product ID travels in the custom config as well, so onSuccess can tell
        // savePlanDetails which product the plans belong to.
        customParams.put("ConsumerProductID", selectedProductID);
        subscriptions.add(RequestBuilder.build("getSoldPlanDetails", this.dataSource.getSoldPlanDetails(hashMap),
                this.configRepository, this, customParams));
    }

    public void loadServicesHistory(int consumerID, int selectedProductID, boolean isFromRxBus) {
        Logger.d((Object) "getServicesHistory called");

        view.refresh();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ConsumerID", consumerID);
        hashMap.put("ConsumerProductID", selectedProductID);
        HashMap<String, Object> customConfig = new HashMap<>();
        customConfig.put("ISFromRxBus", isFromRxBus);
        customConfig.put("ConsumerProductID", selectedProductID);
        // The request name must match the case labels in the callbacks exactly, or the result is
        // silently ignored.
        subscriptions.add(RequestBuilder.build("getConsumerServiceRequestDetails",
                this.dataSource.getConsumerServiceRequestDetails(hashMap), this.configRepository, this, customConfig));
    }
}
