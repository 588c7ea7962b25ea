/*
 * Sends the issue and price-card requests for a subcategory and brand, and routes each response
 * back to the view by its request identifier. Each request first calls view.refresh to show a
 * loading dialog, and each response ends with view.reset. A price card is passed to the view to
 * store before it is drawn. logEstimate sends the analytics event built from the activity's final
 * state.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.service.serviceEstimator.models.PriceModel;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ServiceEstimatorPresenter extends ServiceEstimatorBasePresenter {
    private final ServiceEstimatorView view;

    ServiceEstimatorPresenter(ConsumerDataSource dataSource, DocsBasePresenter schedulerProvider, SessionCallback view, Context context, CleverTapTracker common) {
        super(dataSource, schedulerProvider, view, context, common);
        // The session callback must also implement ServiceEstimatorView, otherwise this cast
        // throws.
        this.view = (ServiceEstimatorView) view;
    }

    void logEstimate(ConsumerProduct consumerProduct, boolean inWarranty, int issueCount, String priceEstimate) {
        // Without a product or its product details, nothing is logged, since the device name comes
        // from there.
        if (consumerProduct != null && consumerProduct.getProduct() != null) {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("InWarranty", inWarranty);
            params.put("IssueCount", issueCount);
            params.put("DeviceName", consumerProduct.getProduct().getProductName());
            params.put("EstimatedPrice", priceEstimate);
            appInfo.pushEvent("Service Estimator", params, false);
        }
    }

    public void requestPriceCard(int productSubCategoryId, int brandId) {
        Logger.d("getPriceCard called");
        view.refresh();
        final HashMap<String, Object> body = new HashMap<>();
        body.put("ProductSubCategoryID", productSubCategoryId);
        body.put("BrandID", brandId);
        // The identifier string must match a case label in onSuccess, or the response only closes
        // the dialog.
        subscriptions.add(RequestBuilder.build("getPriceCard", dataSource.getPriceCardEstimate(body), configRepository, this, subscriptions));
    }

    @Override
    public void onFailure(String requestIdentifier, AlrelioResponse meta, HashMap<String, Object> params) {
        if (view != null) {
            view.reset();
        }
    }

    @Override
    public void onSuccess(String requestIdentifier, AlrelioResponse meta, HashMap<String, Object> params) {
        if (view != null) {
            // Unknown identifiers match no case, but reset still runs below.
            switch (requestIdentifier) {
                case "getIssues":
                    Logger.i("getIssues call successful");
                    final AlrelioResponse<ArrayList<Issue>> list = (AlrelioResponse<ArrayList<Issue>>) meta;
                    view.showIssues(list.getData());
                    break;
                case "getPriceCard":
                    Logger.i("getPriceCard call successful");
                    final AlrelioResponse<PriceModel> priceData = (AlrelioResponse<PriceModel>) meta;
                    handlePriceCard(priceData);
                    break;
            }
            view.reset();
        }
    }

    public void requestIssues(int productSubCategoryId, int brandId) {
        Logger.d("getIssues called");
        view.refresh();
        final HashMap<String, Object> body = new HashMap<>();
        body.put("ProductSubCategoryID", productSubCategoryId);
        body.put("BrandID", brandId);
        subscriptions.add(RequestBuilder.build("getIssues", dataSource.getIssues(body), configRepository, this, subscriptions));
    }

    /**
     * The card is stored before showPriceEstimate because that method reads priceLevels; empty
     * data shows an error toast instead.
     */
    private void handlePriceCard(AlrelioResponse<PriceModel> priceData) {
        if (priceData.getData() != null) {
            view.storePriceCard(priceData.getData());
            view.showPriceEstimate();
        } else
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

}
