/*
 * Routes user profile updates to a SocialLoginRepository through the UserInfoUpdater interface,
 * passing the caller's listener straight through so success and errors reach it unchanged.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.UserInfoUpdater;
import com.zennolor.tracker.repository.SocialLoginRepository;
import com.zennolor.tracker.remote.api.UserProfileUpdater;

public class UserServiceImpl implements UserProfileUpdater {

    UserInfoUpdater userRepository;

    public UserServiceImpl() {
        userRepository = new SocialLoginRepository();
    }

    @Override
    public void updateUserProfile(UserModel userModel, ModelListener<UserModel> listener) {
        userRepository.updateUserInfo(userModel, listener);
    }

}
