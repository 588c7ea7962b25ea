package com.zennolor.tracker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennolor.tracker.R;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerModel;

import java.util.Date;

/**
 * Static helpers for the tracker markers on the maps: the marker bitmap (the tracker's picture,
 * else the icon of its category, else the user icon when there is no tracker), the proximity
 * picture, the info window and the "seen" label of a location.
 */
public class MarkerHelper {

    private static final int DEFAULT_SIZE_DP = 48;

    /**
     * size is the bitmap's width and height in pixels; -1 gives 48 dp. The answer comes through
     * the listener, after the picture has loaded.
     */
    public static void createMarkerBitmap(final TrackerModel tracker, int size, final Context context, final ModelListener<Bitmap> listener) {
        final int px = size > 0 ? size : AppUtils.dpToPx(DEFAULT_SIZE_DP, context);
        if (tracker == null || TextUtils.isEmpty(tracker.getImageUrl())) {
            listener.onSuccess(createIconBitmap(context, tracker, px));
            return;
        }
        Glide.with(context).asBitmap().load(tracker.getImageUrl()).circleCrop().into(new CustomTarget<Bitmap>(px, px) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onSuccess(createIconBitmap(context, tracker, px));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadTrackerIcon(TrackerModel tracker, int size, Context context, ModelListener<Bitmap> listener) {
        createMarkerBitmap(tracker, size, context, listener);
    }

    public static void loadTrackerBitmap(TrackerModel tracker, int size, Context context, ModelListener<Bitmap> listener) {
        createMarkerBitmap(tracker, size, context, listener);
    }

    public static void loadMarkerBitmap(TrackerModel tracker, int size, Context context, ModelListener<Bitmap> listener) {
        createMarkerBitmap(tracker, size, context, listener);
    }

    private static Bitmap createIconBitmap(Context context, TrackerModel tracker, int px) {
        int icon = tracker == null ? R.drawable.ic_user : BleUtils.getIconForTrackerType(tracker.getCategory());
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, icon);
        if (drawable != null) {
            drawable.setBounds(0, 0, px, px);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * The tracker's icon inside a ring that grows as the signal gets stronger: -100 dBm or weaker
     * gives the smallest ring, -30 dBm or stronger the full width.
     */
    public static Bitmap createProximityBitmap(Context context, TrackerModel tracker, int rssi) {
        int px = AppUtils.dpToPx(160, context);
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float strength = Math.max(0f, Math.min(1f, (rssi + 100) / 70f));
        float radius = px / 4f + strength * px / 4f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.orange_color));
        paint.setAlpha(80);
        canvas.drawCircle(px / 2f, px / 2f, radius, paint);
        int iconSize = px / 3;
        canvas.drawBitmap(createIconBitmap(context, tracker, iconSize), (px - iconSize) / 2f, (px - iconSize) / 2f, null);
        return bitmap;
    }

    /**
     * The title over the text, for the map's info window.
     */
    public static View createInfoWindow(Context context, String title, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        layout.addView(titleView);
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
        }
        return layout;
    }

    /**
     * "Seen" and when, from the location's time stamp; null when the time stamp cannot be read.
     */
    public static String getMarkerLabel(Context context, TrackerModel tracker, LocationModel location) {
        if (location == null || location.getTimestamp() == null) {
            return null;
        }
        Date date = DateUtils.getInstance().parseIsoDate(location.getTimestamp());
        if (date == null) {
            return null;
        }
        return context.getString(R.string.text_seen) + " " + DateUtils.getInstance().formatRelativeTime(context, date.getTime());
    }

    public static String getLocationText(Context context, TrackerModel tracker, LocationModel location) {
        return getMarkerLabel(context, tracker, location);
    }
}
