/*
 * Declares user operations: reads by numeric id, both one-shot and as LiveData; single and list
 * inserts that return ids; an update; a full delete; and an id lookup by email.
 */
package com.zennolor.tracker.database.dao;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.UserModel;

import java.util.List;

public interface UserDao {
    LiveData<UserModel> getUserLive(int id);

    UserModel getUser(int id);

    LiveData<List<UserModel>> getUsersLive(int id);

    long insert(UserModel user);

    long[] insertAll(List<UserModel> user);

    void update(UserModel user);

    void deleteAll();

    int getUserId(String email);
}
