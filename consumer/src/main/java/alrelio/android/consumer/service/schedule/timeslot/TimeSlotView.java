/*
 * Callbacks the time-slot presenter uses to show schedule dates, show a server message with a
 * success flag, show an updated service request, and clear the chosen schedule.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

public interface TimeSlotView extends SessionCallback<BaseTimeSlotPresenter> {
    void showScheduleDates(ArrayList<ScheduleDate> dates);

    void showMessage(String message, boolean success);

    void showServiceRequest(ConsumerServiceRequest serviceRequest);

    void resetSchedule();
}
