package com.zennolor.tracker.adapter;

import com.zennolor.tracker.R;

/**
 * The pages of the intro, in the order they are shown.
 */
public enum IntroPage {
    ATTACH(R.layout.intro_page_attach),
    FIND(R.layout.intro_page_find),
    ALERT(R.layout.intro_page_alert);

    private final int layoutResId;

    IntroPage(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
