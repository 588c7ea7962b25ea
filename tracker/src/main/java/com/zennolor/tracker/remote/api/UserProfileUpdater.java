/*
 * Declares a single call that updates a user profile and reports the UserModel back.
 */
package com.zennolor.tracker.remote.api;

import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.callback2.ModelListener;

public interface UserProfileUpdater {
    void updateUserProfile(UserModel user, ModelListener<UserModel> listener);
}
