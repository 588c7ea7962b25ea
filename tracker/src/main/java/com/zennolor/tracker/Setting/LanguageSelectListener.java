/*
 * Handles a tap on a row of the language dialog. If the tapped name differs from the current one,
 * it shows the new name on the profile screen and maps the row position to a Locale. It then
 * stores that locale in the "language" preference and asks the user repository to update the
 * locale. The LanguageChangeCallback it passes applies the locale and restarts through the
 * activity. The list, the current display name and the dialog all come from the activity that
 * builds the dialog.
 */
package com.zennolor.tracker.Setting;

import android.app.Dialog;
import android.view.View;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.RingtoneAdapter;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Locale;

class LanguageSelectListener implements RingtoneAdapter.RingtoneClickListener {
    final UserProfileActivity activity;
    final ArrayList languages;
    final String currentLanguage;
    final Dialog dialog;

    LanguageSelectListener(UserProfileActivity userProfileActivity, ArrayList languages, String currentLanguage, Dialog dialog) {
        activity = userProfileActivity;
        this.languages=languages;
        this.currentLanguage=currentLanguage;
        this.dialog=dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ringtone_name:
            case R.id.ringtone_radio_btn:
            case R.id.ringtone_rl:
                // Both sides are display names, since the activity passes the display name of the
                // stored language; tapping the language already chosen does nothing.
                if (!((String)languages.get(position)).equals(currentLanguage)) {
                    activity.languageText.setText(activity.getLanguageList().get(position));
                    // Positions follow the order of getLanguageList: 0 English, 1 Japanese, 2
                    // Korean, 3 simplified Chinese, 4 traditional Chinese. Any other position
                    // keeps English.
                    Locale locale = Locale.ENGLISH;
                    if (position == 0) {
                        locale = Locale.ENGLISH;
                    } else if (position == 1) {
                        locale = Locale.JAPANESE;
                    } else if (position == 2) {
                        locale = Locale.KOREAN;
                    } else if (position == 3) {
                        locale = Locale.SIMPLIFIED_CHINESE;
                    } else if (position == 4) {
                        locale = Locale.TRADITIONAL_CHINESE;
                    }
                    // Stored before updateLocale, because updateLocale sends the language code read
                    // from this "language" preference; storing first is what sends the new language.
                    PreferenceHelper.setPreference("language", locale.toString());
                    activity.userRepository.updateLocale(new LanguageChangeCallback(this, locale));
                }
                break;
        }
    }
}
