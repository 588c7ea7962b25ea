package com.zennolor.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks for the enquiry form fields. Each takes the field text as the EditText gives it.
 */
public class InputValidator {

    private final Context context;

    public InputValidator(Context context) {
        this.context = context;
    }

    /**
     * True when the text holds anything besides spaces.
     */
    public boolean hasText(CharSequence text) {
        return text != null && !TextUtils.isEmpty(text.toString().trim());
    }

    public boolean isValidEmail(CharSequence text) {
        return hasText(text) && Patterns.EMAIL_ADDRESS.matcher(text.toString().trim()).matches();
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
