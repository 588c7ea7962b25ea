/*
 * An edit text that shows errors on its enclosing TextInputLayout: setErrorMessage puts a message
 * there, and the watcher added in every constructor clears it on the next text change.
 */
package com.zennolor.tracker.views.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

public class EditText extends AppCompatEditText {

    /**
     * Created in the field initializer, so it exists before any constructor body registers it.
     */
    private TextWatcher textChangedWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The grandparent must be a TextInputLayout, or this cast throws ClassCastException;
            // setErrorMessage follows the same rule.
            TextInputLayout parent = (TextInputLayout) EditText.this.getParent().getParent();
            parent.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public EditText(Context context) {
        super(context);
        addTextChangedListener(textChangedWatcher);
    }

    public void setErrorMessage(String message) {
        TextInputLayout parent = (TextInputLayout) this.getParent().getParent();
        parent.setError(message);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(textChangedWatcher);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(textChangedWatcher);
    }
}
