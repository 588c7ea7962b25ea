/*
 * Contract for starting, querying and stopping a charging monitor that keeps its last event.
 */
package alrelio.android.consumer.diagnosis;

import alrelio.android.consumer.diagnosis.models.events.ChargingEvent;

public interface ChargingMonitor {
    void startMonitoring();

    ChargingEvent getLastEvent();

    void stopMonitoring();

    boolean isMonitoring();
}
