/*
 * Drives the add-issue flow by starting four kinds of request (issue list, request states, adding
 * issues, uploading documents) through RequestBuilder. Each subscription is kept in the inherited
 * subscriptions collection. Outcomes come back through onSuccess, onFailure and onError, which
 * tell requests apart only by the name string given to RequestBuilder.build, so each name must
 * match its switch case exactly. Each callback resets the view, when one is present, before
 * showing a result. It also sends a service-estimator analytics event.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.Issue;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class IssuesPresenter extends AbstractIssuesPresenter {
    private final IssuesView view;

    /**
     * The SessionCallback passed in is cast to IssuesView, so it must implement that interface or
     * construction throws ClassCastException.
     */
    IssuesPresenter(final ConsumerDataSource dataSource, final DocsBasePresenter repository, final SessionCallback request, final Context context, final CleverTapTracker commonTracker) {
        super(dataSource, repository, request, context, commonTracker);
        this.view = (IssuesView) request;
    }

    /**
     * Shows a processing message, then asks for the states of the given consumer product; the
     * reply arrives under the name "GetRequestStates".
     */
    void fetchRequestStates(final int consumerProductID) {
        view.showMessage(context.getString(R.string.serv_processing));
        final HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("ConsumerProductID", consumerProductID);
        subscriptions.add(RequestBuilder.build("GetRequestStates", dataSource.getRequestStates(dataMap), this.configRepository, this));
    }

    @Override
    public void onError(String requestName, Throwable t, HashMap<String, Object> requestData) {
        // The base handling runs first. The view then gets a generic error status, whichever
        // request failed.
        super.onError(requestName, t, requestData);
        if (this.view != null) {
            this.view.reset();
            this.view.setStatus(this.context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse failure, HashMap<String, Object> requestData) {
        if (this.view != null) {
            this.view.reset();
            // Names not listed here get only the reset. For "addMoreIssues" and
            // "submitRequestDocs", the failure's own success flag and message are passed on, so
            // the view decides how to present them.
            switch (requestName) {
                case "getIssues":
                    this.view.setStatus(this.context.getString(R.string.serv_something_went_wrong), true);
                    break;

                case "addMoreIssues":
                    this.view.showAddIssueResult(failure.isSuccess(), failure.getMsg());
                    break;

                case "submitRequestDocs":
                    this.view.showSubmitDocsResult(failure.isSuccess(), failure.getMsg());
                    break;

                case "GetRequestStates":
                    this.view.setStatus(failure.getMsg(), true);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> requestData) {
        if (this.view != null) {
            this.view.reset();
            switch (requestName) {
                case "getIssues":
                    // The cast to ArrayList is checked when it runs and throws ClassCastException
                    // if the data is another type. The element type is not checked.
                    this.view.showIssues((ArrayList<Issue>) response.getData());
                    break;

                case "addMoreIssues":
                    this.view.showAddIssueResult(response.isSuccess(), response.getMsg());
                    break;

                case "submitRequestDocs":
                    this.view.showSubmitDocsResult(response.isSuccess(), response.getMsg());
                    break;

                case "GetRequestStates":
                    // A reply with null data shows its message as a status instead of a request
                    // state.
                    if (response.getData() == null) {
                        this.view.setStatus(response.getMsg(), true);
                    }
                    else {
                        this.view.showRequestState((RequestStateResponse) response.getData());
                    }
                    break;
            }
        }
    }

    public void fetchIssues(final int subCategoryID, final int brandID) {
        Logger.d((Object) "getIssues called");
        // Unlike the other requests, this calls refresh rather than showMessage and also passes
        // the subscriptions collection to RequestBuilder.
        this.view.refresh();
        final HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("ProductSubCategoryID", subCategoryID);
        dataMap.put("BrandID", brandID);

        this.subscriptions.add(RequestBuilder.build("getIssues", this.dataSource.getIssues(dataMap), this.configRepository, this, subscriptions));
    }

    public void addIssues(final int requestID, final String remarks, final ArrayList<Issue> selectedIssues) {
        Logger.d((Object) "addIssues called");
        this.view.showMessage(this.context.getString(R.string.serv_processing));

        final HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("ConsumerServiceRequestID", requestID);
        // The selected Issue objects are sent as they are under "Issues", with the remarks under
        // "Description".
        dataMap.put("Issues", selectedIssues);
        dataMap.put("Description", remarks);

        this.subscriptions.add(RequestBuilder.build("addMoreIssues", this.dataSource.addMoreIssues(dataMap), this.configRepository, this));
    }

    public void submitRequestDocs(final ArrayList<AttachFile> selectedDocList) {
        Logger.d((Object) "submitRequestDoc called");
        this.view.showMessage(this.context.getString(R.string.serv_processing));

        // The document list goes straight to the data source; no request map is built.
        this.subscriptions.add(RequestBuilder.build("submitRequestDocs", this.dataSource.submitRequestDocs(selectedDocList), this.configRepository, this));
    }

    public void trackServiceEstimator(Activity activity, ConsumerProduct product, int num_of_issues, int num_of_images, boolean has_voice, boolean has_text) {
        HashMap<String, Object> trackProps = new HashMap<>();
        // Device name and warranty are added only when a product is given, and the name only when
        // getProduct() is non-null. The two counts and the text and audio flags are always sent.
        if (product != null) {
            if (product.getProduct() != null) {
                trackProps.put("DeviceName", product.getProduct().getProductName());
            }
            trackProps.put("InWarranty", product.IsUnderWarranty());
        }
        trackProps.put("IssueCount", num_of_issues);
        trackProps.put("ImageCount", num_of_images);
        trackProps.put("Text", has_text);
        trackProps.put("Audio", has_voice);
        appInfo.pushEvent("Service Estimator", trackProps, false);
    }
}
