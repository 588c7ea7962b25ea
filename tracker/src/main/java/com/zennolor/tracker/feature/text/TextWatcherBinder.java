/*
 * Relays each TextWatcher callback of a bound EditText to a single TextChangeListener, adding the
 * EditText that fired. One listener can then serve several fields and tell them apart. The
 * listener field is read at callback time, so it must be set before any bound field changes, and a
 * later setListener call also redirects fields bound earlier.
 */
package com.zennolor.tracker.feature.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextWatcherBinder {
    private TextChangeListener listener;

    public TextWatcherBinder() {
    }

    /**
     * Returns this so that setListener and bind calls can be chained.
     */
    public TextWatcherBinder setListener(TextChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call adds a new watcher. Binding the same field twice delivers every callback twice.
     */
    public TextWatcherBinder bind(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.onBeforeTextChanged(editText, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(editText, s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onAfterTextChanged(editText, s);

            }
        });
        return this;
    }

    public interface TextChangeListener {
        void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);

        void onBeforeTextChanged(EditText editText, CharSequence s, int start, int count, int after);

        void onAfterTextChanged(EditText editText, Editable s);
    }
}
