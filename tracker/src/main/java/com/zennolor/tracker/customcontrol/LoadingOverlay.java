package com.zennolor.tracker.customcontrol;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A custom view (class) that creates and displays a loader indicating that
 * the UI is performing some work in the background.
 *
 * <p>
 *     The loading UI always appears on top, on the entire screen, and has the
 *     ability to disable touch input while displaying so as to prevent users
 *     from triggering events while the app is busy with background work.
 * </p>
 */
public class LoadingOverlay {

    private Activity activity;
    private final LinearLayout container;
    private int progressColor;
    private int textColor;
    private int backgroundColor;
    private String message;
    private ProgressBar spinner;

    /**
     * Hides the view.
     */
    public void hide() {
        container.setVisibility(View.GONE);
        // Also clears the window-wide touch block set by show(); without it the whole activity
        // stays untouchable.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Tells if the view is visible.
     *
     * @return True if view is visible.
     */
    public boolean isShowing() {
        // isShown() is true only while the spinner and all its ancestors are visible and attached,
        // so it follows the container visibility set by show() and hide().
        if(spinner != null) {
            return spinner.isShown();
        }
        return false;
    }

    /**
     * Shows the view and blocks touch.
     */
    public void show() {
        container.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE applies to the whole activity window, not just the overlay; each
        // show() needs a matching hide() or unblockTouch().
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Removes the "untouchable" flag off the attached window.
     */
    public void unblockTouch() {
        // The overlay stays visible; only touch input is restored.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Builds the overlay, adds it to the activity's content view and hides it.
     *
     * <p>
     *     Instances are created through the inner Builder class.
     * </p>
     *
     * @param builder A Builder object to pass the "outer" class.
     * @param activity The "host" activity of the view.
     */
    private LoadingOverlay(Builder builder, Activity activity) {
        this.activity = activity;
        this.textColor = builder.textColor;
        this.progressColor = builder.progressColor;
        this.message = builder.message;
        this.backgroundColor = builder.backgroundColor;
        // The overlay is added as the last child of the content root, so it is drawn after the
        // existing content.
        final ViewGroup viewGroup = activity.findViewById(android.R.id.content);

        final LinearLayout.LayoutParams LAYOUT_PARAMS_FILL_SCREEN = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        if (this.backgroundColor != 0) {
            container.setBackgroundColor(resolveColor(activity, this.backgroundColor));
        }

        // Passing progressBarStyleLarge as defStyleAttr gives the large spinner.
        spinner = new ProgressBar(activity, null, android.R.attr.progressBarStyleLarge);
        spinner.setIndeterminate(true);
        // Both colors are resource ids, not color ints, and are resolved through the activity
        // context.
        spinner.setIndeterminateTintList(ColorStateList.valueOf(resolveColor(activity, this.progressColor)));

        container.addView(spinner);

        final TextView textView = new TextView(activity);
        if (this.textColor != 0) {
            textView.setTextColor(resolveColor(activity, this.textColor));
        }
        textView.setText(this.message);

        final LinearLayout.LayoutParams LAYOUT_PARAMS_WRAP_CONTENT = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Padding is in raw pixels, not dp.
        textView.setPadding(5,5,5,5);
        container.addView(textView, LAYOUT_PARAMS_WRAP_CONTENT);

        // The overlay is attached once, when it is built, and starts hidden.
        viewGroup.addView(container, LAYOUT_PARAMS_FILL_SCREEN);
        hide();
    }

    private int resolveColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /**
     * A Builder class to facilitate the creation of a LoadingOverlay object
     * with different customizations.
     */
    public static class Builder {
        /**
         * Unset fields keep their defaults: message is null and the colors are 0. An unset text or
         * background color leaves the platform's color; the progress color must be set.
         */
        private Activity activity;
        private String message;
        private int progressColor;
        private int textColor;
        private int backgroundColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        public Builder setProgressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Each call attaches another overlay view to the activity's content root.
         */
        public LoadingOverlay build() {
            return new LoadingOverlay(this, this.activity);
        }
    }
}
