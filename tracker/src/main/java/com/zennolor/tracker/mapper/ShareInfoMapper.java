/*
 * Builds a ShareInfoModel from a tracker's UUID plus a user's share time, unshare time and user
 * id; both arguments must be non-null.
 */
package com.zennolor.tracker.mapper;

import com.zennolor.tracker.data.model.ShareInfoModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;

public class ShareInfoMapper {

    public ShareInfoModel toShareInfo(UserModel userModel, TrackerModel trackerModel) {
        ShareInfoModel shareInfo = new ShareInfoModel();
        shareInfo.setUUID(trackerModel.getUUID());
        shareInfo.setShareTime(userModel.getShareTime());
        shareInfo.setUnshareTime(userModel.getUnshareTime());
        shareInfo.setUserId(userModel.getUserId());
        return shareInfo;
    }

}
