/*
 * Issues the three network requests for the BER screen and routes their results back to the view.
 * Each request shows the loading dialog through refresh, builds a parameter map and registers the
 * call in subscriptions under a tag. onSuccess switches on that tag to show options or report a
 * completed action, while onError and onFailure hide the loading dialog and show a generic error.
 * trackAnalytics pushes a separate event describing the chosen option.
 */
package alrelio.android.consumer.service.ber;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.ber.BEROption;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class BERPresenter extends BERBasePresenter {

private final BERView view;

BERPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view,
             Context context,
             CleverTapTracker appInfo) {
        super(dataSource, configRepository, view, context, appInfo);
        // Because of this cast, whatever is passed as view must implement BERView, or construction
        // throws ClassCastException.
        this.view = (BERView) view;
    }

    void trackAnalytics(Activity activity, int serviceTypeId, String nextAction, BEROption option) {
        HashMap<String, Object> map = new HashMap<>();

        // Service type 14 records the next action as Option. Type 15 records it as Accessories
        // Status and, when an option is given, records its title as Option. Any other type still
        // pushes the BER event, with an empty map.
        if (serviceTypeId == 14) {
            map.put("Action", "Choose BER Option");
            map.put("Option", nextAction);
        } else if (serviceTypeId == 15) {
            map.put("Action", "Choose Accessories Option");
            map.put("Accessories Status", nextAction);
            if (option != null) {
                map.put("Option", option.getTitle());
            }
        }
        appInfo.pushEvent("BER", map, false);
    }

    public void takeAccessoriesAction(int requestId, String nextAction) {
        Logger.d("takeAccessoriesAction called");
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        // Accessories requests use the key AccessoriesStatus, whereas takeBERAction sends Status.
        params.put("AccessoriesStatus", nextAction);
        subscriptions.add(RequestBuilder.build("takeAccessoriesAction",
                dataSource.takeAccessoriesAction(params), configRepository, this, subscriptions));
    }

    @Override
    public void onError(String id, Throwable t, HashMap<String, Object> params) {
        super.onError(id, t, params);
        // view is assigned once from the constructor argument; this check covers a null view
        // passed there.
        if (view != null) {
            view.reset();
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    @Override
    public void onFailure(String id, AlrelioResponse t, HashMap<String, Object> params) {
        if (view != null) {
            view.reset();
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    @Override
    public void onSuccess(String id, AlrelioResponse t, HashMap<String, Object> params) {
        // reset runs after dispatch, so the loading dialog hides even when onActionTaken has already
        // started another screen.
        if (view != null) {
            switch (id) {
                case "getBEROptions":
                    view.showBEROptions((ArrayList<BEROption>) t.getData());
                    break;

                case "takeBERAction":
                case "takeAccessoriesAction":
                    view.onActionTaken();
                    break;
            }
            view.reset();
        }
    }

    public void fetchBEROptions(int requestId, int serviceTypeId, String currentStatus) {
        Logger.d("gerBEROptions called");
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        // A null status is sent as an empty string, so the Status key is always present.
        params.put("Status", currentStatus == null ? "" : currentStatus);

        // Only types 14 and 15 add an Action; for example, type 15 asks for ShowAccessoriesOption,
        // and any other type omits the key.
        if (serviceTypeId == 14) {
            params.put("Action", "ShowBER");
        } else if (serviceTypeId == 15) {
            params.put("Action", "ShowAccessoriesOption");
        }

        // The tag getBEROptions is the id matched in onSuccess, so changing it here means updating
        // that switch too.
        subscriptions.add(RequestBuilder.build("getBEROptions",
                dataSource.getBEROptions(params), configRepository, this, subscriptions));
    }

    public void takeBERAction(int requestId, String nextAction) {
        Logger.d("takeBERAction called");
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        params.put("Status", nextAction);
        subscriptions.add(RequestBuilder.build("takeBERAction",
                dataSource.takeBERAction(params), configRepository, this, subscriptions));
    }
}
