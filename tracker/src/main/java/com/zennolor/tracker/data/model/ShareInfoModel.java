/*
 * Records a tracker share: the tracker UUID, a user id, and share and unshare times held as long
 * values.
 */
package com.zennolor.tracker.data.model;

public class ShareInfoModel {

    private String UUID;
    private int userId;
    /**
     * Both times stay 0 until set; the class applies no unit or check, so an unshare time earlier
     * than the share time is accepted.
     */
    private long shareTime;
    private long unshareTime;

    public long getShareTime() {
        return shareTime;
    }

    public String getUUID() {
        return UUID;
    }

    public long getUnshareTime() {
        return unshareTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUnshareTime(long unshareTime) {
        this.unshareTime = unshareTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
