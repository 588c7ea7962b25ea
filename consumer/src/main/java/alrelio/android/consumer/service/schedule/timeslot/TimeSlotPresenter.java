/*
 * Drives the time-slot screen: it builds requests for available slots, reschedules, pickups and
 * drop-off center changes, and routes each response back to the TimeSlotView. Every request goes
 * through RequestBuilder.build with a string tag and this presenter as the callback, and the
 * returned subscription is kept in the inherited subscriptions collection. The same tag then
 * selects the branch in onSuccess or onFailure, so a tag changed on one side must change on the
 * other. Each request method calls view.refresh() before sending, and each callback calls
 * view.reset() first when a view is present.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TimeSlotPresenter extends BaseTimeSlotPresenter {

    private final TimeSlotView view;

    /**
     * The view argument is cast to TimeSlotView, so passing any other SessionCallback throws
     * ClassCastException here.
     */
    TimeSlotPresenter(ConsumerDataSource api, DocsBasePresenter presenter, SessionCallback view, Context context,CleverTapTracker tracker) {
        super(api, presenter, view, context,tracker);
        this.view = (TimeSlotView) view;
    }

    void trackScheduleChoice(String date, String timeSlot, int dateRank, int timeRank) {
        // Sends one "Choose Schedule" event carrying the date, the slot text and their two ranks
        // as a four-entry property map.
        HashMap<String, Object> props = new HashMap<>();
        props.put("Date", date);
        props.put("TimeSlot",timeSlot);
        props.put("DateRank",dateRank);
        props.put("TimeRank",timeRank);
        appInfo.pushEvent("Choose Schedule",props,false);
    }

    public void requestReschedule(RescheduleRequest request) {
        view.refresh();
        subscriptions.add(RequestBuilder.build("rescheduleRequest",dataSource.rescheduleRequest(request), configRepository, this,subscriptions));
    }

    public void requestSchedulePickup(RescheduleRequest request) {
        view.refresh();
        subscriptions.add(RequestBuilder.build("schedulePickup",dataSource.schedulePickup(request), configRepository, this,subscriptions));
    }

    @Override
    public void onError(String tag,Throwable t, HashMap<String, Object> map) {
        // Unlike onFailure and onSuccess, this forwards to the base class first, then shows a
        // generic error string with the flag set to true.
        super.onError(tag,t,map);
        if (view != null) {
            view.reset();
            view.setStatus(context.getString(R.string.serv_something_went_wrong),true);
        }
    }

    @Override
    public void onFailure(String tag,AlrelioResponse response, HashMap<String, Object> map) {
        if (view != null) {
            view.reset();
            // Only these three tags show the server message; a failed getTimeSlots or
            // getRescheduleSlots only resets the view.
            switch (tag) {
                case "schedulePickup":
                case "changeServiceLocations":
                case "rescheduleRequest":view.showMessage(response.getMsg(),false);break;
            }
        }
    }

    @Override
    public void onSuccess(String tag,AlrelioResponse response, HashMap<String, Object> map) {
        if (view != null) {
            view.reset();
            switch (tag) {
                case "getTimeSlots":
                // Both slot requests share one rendering path, so the first-time flow and the
                // reschedule flow show slots the same way.
                case "getRescheduleSlots": showTimeSlots(response); break;
                case "rescheduleRequest": {
                    // A reschedule clears the current selection and redisplays the returned
                    // request before caching it through dataSource; pickup and location changes
                    // below cache it without redisplaying.
                    view.resetSchedule();
                    if(response.getData()!=null){
                        view.showServiceRequest((ConsumerServiceRequest)response.getData());
                        dataSource.updateServiceRequest((ConsumerServiceRequest)response.getData());
                    }
                    view.showMessage(response.getMsg(),true);
                    break;
                }
                case "schedulePickup":
                case "changeServiceLocations":{
                    if(response.getData()!=null){
                        dataSource.updateServiceRequest((ConsumerServiceRequest)response.getData());
                    }
                    view.showMessage(response.getMsg(),true);
                    break;
                }
            }
        }

    }

    public void loadTimeSlots(ConsumerServiceRequest serviceRequest, int serviceTypeId) {
        Logger.d((Object) "getTimeSlots called");
        view.refresh();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerProductID", serviceRequest.getConsumerProductID());
        map.put("ProductID", serviceRequest.getProductID());
        map.put("ServiceTypeID", serviceTypeId);
        map.put("CurrentTime", DateUtils.getCurrentTime(context));
        map.put("CurrentDate",DateUtils.getCurrentDate(context));
        map.put("Lat",serviceRequest.getLat());
        map.put("Lng",serviceRequest.getLng());

        // Which extra fields are sent depends on serviceTypeId: 1 and 11 add partner, service
        // location, delivery mode, zipcode and postcode (sent as PinCode); 2, 12, 17, 23 and 25
        // add only partner and service location; any other id sends just the base product, time
        // and coordinate fields.
        switch (serviceTypeId){
            case 1:
            case 11:
                map.put("PartnerID",serviceRequest.getPartnerID());
                map.put("PartnerServiceLocationID", serviceRequest.getPartnerServiceLocationID());
                map.put("DeliveryMode",serviceRequest.getDeliveryMode());
                map.put("Zipcode",serviceRequest.getZipcode());
                map.put("PinCode",serviceRequest.getPostcode());
                break;
            case 2:
            case 12:
            case 25:
            case 23:
            case 17:
                map.put("PartnerID",serviceRequest.getPartnerID());
                map.put("PartnerServiceLocationID", serviceRequest.getPartnerServiceLocationID());
                break;
        }
        subscriptions.add(RequestBuilder.build("getTimeSlots",dataSource.getTimeSlots(map), configRepository, this,subscriptions));
    }

    public void loadRescheduleSlots(int serviceRequestId) {
        Logger.d((Object) "get rescheduled time slots");
        view.refresh();
        // Reschedule slots are looked up by service request id alone, plus the current date and
        // time, and the reply arrives under the getRescheduleSlots tag.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", serviceRequestId);
        map.put("CurrentDate",DateUtils.getCurrentDate(context));
        map.put("CurrentTime", DateUtils.getCurrentTime(context));
        subscriptions.add(RequestBuilder.build("getRescheduleSlots",dataSource.getRescheduleSlots(map), configRepository, this,subscriptions));
    }

    void requestChangeServiceLocations(RescheduleRequest request) {
        view.refresh();
        subscriptions.add(RequestBuilder.build("changeServiceLocations",dataSource.changeDropOffCenter(request), configRepository, this,subscriptions));
    }

    private void showTimeSlots(AlrelioResponse<ArrayList<ScheduleDate>> response) {
        // With null data nothing is passed to the view, so no dates are shown or replaced.
        if (response.getData() != null) {
            view.showScheduleDates(response.getData());
        }
    }
}
