/*
 * Carries one notification: id, timestamp, title, description, firmware and action strings, read
 * and in-process flags, two type codes, an ack value, the related TrackerModel and LocationModel,
 * and a UUID. It implements Serializable, so it can be written whole with Java serialization, and
 * toString prints a short summary rather than every field.
 */
package com.zennolor.tracker.data.model;

import java.io.Serializable;

public class NotificationModel implements Serializable {

    private int id;
    /**
     * Boxed Long, so it can be null; unboxing a null into a long throws NullPointerException.
     */
    private Long timestamp;
    private String actionRequired, firmware, title, description;
    private boolean isRead;
    /**
     * All three start at 0 until set.
     */
    private int notificationType, notificationType2, ack;
    /**
     * Java serialization also writes these two objects, so their classes must be Serializable
     * whenever the fields are non-null, or writing throws NotSerializableException.
     */
    private TrackerModel trackerModel;
    private LocationModel location;
    private String UUID;
    /**
     * Starts false.
     */
    private boolean inProcess;

    public int getAck() {
        return ack;
    }

    public String getActionRequired() {
        return actionRequired;
    }

    public String getDescription() {
        return description;
    }

    public String getFirmware() {
        return firmware;
    }

    public int getId() {
        return id;
    }

    public LocationModel getLocation() {
        return location;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public int getNotificationType2() {
        return notificationType2;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public TrackerModel getTrackerModel() {
        return trackerModel;
    }

    public String getUUID() {
        return UUID;
    }

    public boolean isInProcess() {
        return inProcess;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public void setActionRequired(String actionRequired) {
        this.actionRequired = actionRequired;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInProcess(boolean inProcess) {
        this.inProcess = inProcess;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setNotificationType2(int notificationType2) {
        this.notificationType2 = notificationType2;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackerModel(TrackerModel trackerModel) {
        this.trackerModel = trackerModel;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    @Override
    public String toString() {
        // Prints only id, UUID and description; a null UUID or description prints as null. For id
        // 5, UUID "abc" and description "x", the result is "Id: 5; UUID: abc; Description: x; ".
        return String.format("Id: %d; UUID: %s; Description: %s; ", id, UUID, description);
    }
}
