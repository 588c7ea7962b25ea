package com.zennolor.tracker.Setting;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

import java.util.Locale;

/**
 * Result of the locale update started by a language change. Success and error both apply the locale and
 * restart, so the new language takes effect either way.
 */
class LanguageChangeCallback implements ModelListener<Boolean> {
    final LanguageSelectListener listener;
    final Locale locale;

    LanguageChangeCallback(LanguageSelectListener languageSelectListener, Locale locale2) {
        listener = languageSelectListener;
        locale = locale2;
    }

    @Override
    public void onSuccess(Boolean bool) {
        listener.activity.applyLocale(listener.dialog, locale);
        LogFacade.debug(UserProfileActivity.LOG_TAG, "location updated Successfully");
        AppUtils.showSnackbar(listener.activity.getApplicationContext(), listener.activity.mainLayout,
                listener.activity.getResources().getString(R.string.password_change_success), false, "", null, -1);
        // Only on success is this screen finished explicitly.
        listener.activity.finish();
    }

    @Override
    public void onError(String str) {
        listener.activity.applyLocale(listener.dialog, locale);
        LogFacade.error(UserProfileActivity.LOG_TAG, str);
        AppUtils.showSnackbar(listener.activity.getApplicationContext(), listener.activity.mainLayout, str, false, "", null, -1);
    }
}
