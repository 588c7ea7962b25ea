package com.zennolor.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.zennolor.tracker.util.AppUtils;

/**
 * Checks for the enquiry form fields. Each takes the field text as the EditText gives it.
 */
public class InputValidator {

    public InputValidator(Context context) {
    }

    /**
     * True when the text holds anything besides spaces.
     */
    public boolean hasText(CharSequence text) {
        return text != null && !TextUtils.isEmpty(text.toString().trim());
    }

    public boolean isValidEmail(CharSequence text) {
        return text != null && AppUtils.isValidEmail(text.toString());
    }

    /**
     * True when the text is a whole number from min to max, both included.
     */
    public boolean isNumberInRange(CharSequence text, long min, long max) {
        if (!hasText(text)) {
            return false;
        }
        try {
            long value = Long.parseLong(text.toString().trim());
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
