package com.zennolor.tracker.database.dao;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.TrackerModel;

import java.util.List;

/**
 * Several update overloads differ only in parameter types and order, so the argument types pick
 * the query.
 */
public interface TrackerDao {
    List<TrackerModel> getAll();

    LiveData<List<TrackerModel>> getAllLive();

    List<TrackerModel> getActive();

    List<TrackerModel> getByType(int type);

    TrackerModel getTrackerByUuid(String uuid);

    LiveData<TrackerModel> getTrackerLive(String uuid);

    void setValue(int value, String uuid);

    void update(int state, int level, String trackerUUID);

    void update(String level, String trackerUUID);

    /**
     * update(int, String) and update(String, int) take the same types in reverse order. Swapping
     * the arguments silently calls the other overload.
     */
    void update(int state, String trackerUUID);

    void update(String uuid, int state);

    long[] insertAll(List<TrackerModel> trackers);

    void setStatus(String uuid, int status);

    void deleteByUuid(String uuid);

    void deleteByName(String name);

    void delete(TrackerModel tracker);

    void deleteAll(List<TrackerModel> trackers);

    void deleteAll();

    long insert(TrackerModel tracker);

    void replace(TrackerModel tracker);

    void setStringField(String level, String uuid);

    void setStringById(String level, String id);

    void setString(String state, String uuid);

    void setField(String level, String uuid);

    void setIntField(String level, int uuid);

    boolean exists(String uuid);

    long insert(String uuid, String name, String state);

    long count(String uuid, String id);

    TrackerModel getTrackerById(String id);

    TrackerModel findTracker(String value);

    List<TrackerModel> getByEnabled(boolean isGroup);

}
