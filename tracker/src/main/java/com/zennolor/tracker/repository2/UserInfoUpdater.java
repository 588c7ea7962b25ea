/*
 * Declares a single user update that answers with a UserModel through a ModelListener.
 */
package com.zennolor.tracker.repository2;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.UserModel;

public interface UserInfoUpdater {

    void updateUserInfo(UserModel userModel, ModelListener<UserModel> callback);
}
