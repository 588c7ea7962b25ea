/*
 * Holds a user's account and profile data as a mutable, serializable bean. Credentials, session
 * and verification fields sit beside profile fields such as name, email, phone, alert mode,
 * ringtone and image URL. Several flags are ints with boolean views that treat exactly 1 as true.
 * Identity for equals and hashCode is the boxed userId, which must be non-null before an instance
 * is hashed or compared. The copy constructor and toString work only with the seven profile
 * fields.
 */
package com.zennolor.tracker.data.model;

import java.io.Serializable;
import java.util.Locale;

public class UserModel implements Serializable {
    /**
     * Copies only the seven profile fields; userId stays null, so the copy needs a userId before
     * it is hashed or compared. Field initializers run before this body, so appCode, platform,
     * isPasswordSet and isFirmwareUpdateEnable take their declared defaults, not the source's
     * values.
     */
    public UserModel(UserModel m) {
        this.firstName=m.firstName;
        this.lastName=m.lastName;
        this.emailId=m.emailId;
        this.phoneNumber=m.phoneNumber;
        this.alertMode=m.alertMode;
        this.ringtoneName=m.ringtoneName;
        this.imageUrl=m.imageUrl;
    }
    /**
     * Boxed Integer, so it can be null, unlike the int id below; it is the only field used by
     * equals and hashCode.
     */
    private Integer userId;
    private int id;
    private String socialPlatform;
    private String sessionKey;
    private String major;
    private String minor;
    /**
     * Defaults to "IN" unless setAppCode replaces it.
     */
    private String appCode="IN";
    private String password;
    /**
     * Starts at 1. getPasswordSet and setPasswordSet read and write it as a boolean.
     */
    private int isPasswordSet=1;
    private String isSubscribeAdmin;
    private String isSubscribeCommercial;
    private String sosNotificationFlag;
    private int pickPocketMode=0;
    private int enterpriseId;
    private String countryCode;
    private int isB2BUser;
    private String UUId;
    private String apiEnableTime;
    /**
     * Starts at 1; getFirmwareUpdateEnable reads it as a boolean.
     */
    private int isFirmwareUpdateEnable=1;
    private int otpRequired;
    private String isRegisterComplete;
    private String pincode;
    private String firstName;
    private String lastName;
    private String emailId;
    private String phoneNumber;
    private int alertMode;
    private String pushNotfToken;

    /**
     * Both start at 0 until set.
     */
    private long unshareTime;
    private long shareTime;


    /**
     * Defaults to "android" in the field initializer, so new instances and copies both carry it.
     */
    private String platform="android";
    private String code_verifier;
    private String code;
    private String newPassword;
    private String ringtoneName;
    private String imageUrl;
    private String country;

    public UserModel() {}

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getSocialPlatform() {
        return socialPlatform;
    }

    public void setSocialPlatform(String socialPlatform) {
        this.socialPlatform = socialPlatform;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getIsPasswordSet() {
        return isPasswordSet;
    }

    public void setIsPasswordSet(int isPasswordSet) {
        this.isPasswordSet = isPasswordSet;
    }
    public boolean getPasswordSet() {
        // True only for exactly 1. Any other value, such as 0 or 2, reads as false.
        return isPasswordSet==1;
    }

    public void setPasswordSet(boolean passwordSet) {
        // Writes only 1 or 0, so a later getIsPasswordSet returns one of those two values.
        if(passwordSet)
            this.isPasswordSet=1;
        else this.isPasswordSet=0;
    }

    public String getIsSubscribeAdmin() {
        return isSubscribeAdmin;
    }

    public void setIsSubscribeAdmin(String isSubscribeAdmin) {
        this.isSubscribeAdmin = isSubscribeAdmin;
    }

    public String getIsSubscribeCommercial() {
        return isSubscribeCommercial;
    }

    public void setIsSubscribeCommercial(String isSubscribeCommercial) {
        this.isSubscribeCommercial = isSubscribeCommercial;
    }

    public String getSosNotificationFlag() {
        return sosNotificationFlag;
    }

    public void setSosNotificationFlag(String sosNotificationFlag) {
        this.sosNotificationFlag = sosNotificationFlag;
    }

    public int getPickPocketMode() {
        return pickPocketMode;
    }

    public void setPickPocketMode(int pickPocketMode) {
        this.pickPocketMode = pickPocketMode;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getIsB2BUser() {
        return isB2BUser;
    }

    public void setIsB2BUser(int isB2BUser) {
        this.isB2BUser = isB2BUser;
    }

    public String getUUId() {
        return UUId;
    }

    public void setUUId(String UUId) {
        this.UUId = UUId;
    }

    public String getApiEnableTime() {
        return apiEnableTime;
    }

    public void setApiEnableTime(String apiEnableTime) {
        this.apiEnableTime = apiEnableTime;
    }

    public int getIsFirmwareUpdateEnable() {
        return isFirmwareUpdateEnable;
    }
    public boolean getFirmwareUpdateEnable() {
        // Same rule as getPasswordSet: only exactly 1 counts as enabled.
        return isFirmwareUpdateEnable==1;
    }

    public void setIsFirmwareUpdateEnable(int isFirmwareUpdateEnable) {
        this.isFirmwareUpdateEnable = isFirmwareUpdateEnable;
    }

    public int getOtpRequired() {
        return otpRequired;
    }

    public void setOtpRequired(int otpRequired) {
        this.otpRequired = otpRequired;
    }

    public String getIsRegisterComplete() {
        return isRegisterComplete;
    }

    public void setIsRegisterComplete(String isRegisterComplete) {
        this.isRegisterComplete = isRegisterComplete;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAlertMode() {
        return alertMode;
    }

    public void setAlertMode(int alertMode) {
        this.alertMode = alertMode;
    }

    public String getPushNotfToken() {
        return pushNotfToken;
    }

    public void setPushNotfToken(String pushNotfToken) {
        this.pushNotfToken = pushNotfToken;
    }

    public long getUnshareTime() {
        return unshareTime;
    }

    public void setUnshareTime(long unshareTime) {
        this.unshareTime = unshareTime;
    }

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }



    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public void setCode_verifier(String code_verifier) {
        this.code_verifier = code_verifier;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }



    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
    @Override
    public int hashCode() {

        // Integer.hashCode returns the int value, so userId 42 hashes to 42. A null userId throws
        // NullPointerException here.
        return this.getUserId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            // Compares the boxed ids with equals, not ==; == would match only when both Integer
            // objects are the same instance, as for cached small values.
            return true;
        } else if (o==null || UserModel.class != o.getClass()) {
            return false;
        } else if (!((UserModel) o).getUserId().equals(this.getUserId())) {
            return false;
        }
        return true;
    }
    @Override
    public String toString() {
        // Locale.ENGLISH keeps the number formatting the same on every device. Only the profile
        // fields are printed; password, sessionKey, code and newPassword never appear.
        return String.format(Locale.ENGLISH,"First Name: %s ; Last Name: %s ; Email: %s ; PhoneNumber: %s ; AlertMode: %d ; NotificationTone: %s ; " +
                "; Profile Pic Url: %s ;", firstName, lastName, emailId, phoneNumber, alertMode, ringtoneName, imageUrl);
    }
}
