/*
 * Binds a home row for a tracked repair: a status text, product name, sub-category and product
 * image. Row taps are reported with the product and the adapter position captured at bind time.
 * All binding happens in bind, which works from the raw item and both positions.
 */
package alrelio.android.consumer.home.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.google.gson.Gson;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.DefaultValue;

public class VH_TrackRepair extends BaseViewHolder {

    public static final int TRACK_REPAIR_LAYOUT_ID = LayoutIds.serv_item_track_home;
    ImageView ivTrackImage;
    TextView tvTrackProductName;
    TextView tvTrackCategory;
    TextView tvTrackStatus;
    RelativeLayout rlTrackRepairHolder;
    private final OnItemPositionClickListener adapter;
    private ConsumerProduct product;
    private final Picasso imageLoader;

    public VH_TrackRepair(View itemView, OnItemPositionClickListener itemClickListener,
                          Picasso imageLoader) {
        super(itemView, itemClickListener);
        this.adapter = itemClickListener;
        this.imageLoader = imageLoader;
    }

    @Override
    public void bind(Object item, int position, int adapterPosition) {
        // The cast requires a ConsumerProduct item; any other type throws ClassCastException.
        product = (ConsumerProduct) item;
        String status = "";
        // Logs the whole product serialized to JSON, using a new Gson instance on every bind.
        Logger.d((Object) new Gson().toJson(product));
        // Prefer the alternate display text, then the display text, then the raw request status
        if (product.getConsumerServiceRequest() != null) {
            if (product.getConsumerServiceRequest().getDisplayInfo() != null) {
                if (product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText() != null) {
                    status = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
                } else if (product.getConsumerServiceRequest().getDisplayInfo().getDisplayText() != null) {
                    status = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
                }
            }
            // This catches a display text that is empty as well as one that is missing. For
            // example, with an alternate text of "" and a display text of "Ready", the first
            // branch picks "", and status is then replaced by the request's raw status.
            if (TextUtils.isEmpty(status)) {
                status = product.getConsumerServiceRequest().getStatus();
            }
        }
        // Without a service request, status stays the empty string, which clears text left from a
        // previous bind.
        tvTrackStatus.setText(status);
        // When the product or sub-category is null, the view is cleared.
        if (product.getProduct() != null) {
            tvTrackProductName.setText(DefaultValue.of(product.getProduct().getProductName(),
                    "").get());
        } else {
            tvTrackProductName.setText("");
        }
        if (product.getProductSubCategory() != null) {
            tvTrackCategory.setText(DefaultValue.of(product.getProductSubCategory().
                    getProductSubCategory(), "").get());
        } else {
            tvTrackCategory.setText("");
        }
        // The scale type is reset on each bind, so placeholder and error drawables render
        // CENTER_INSIDE even when the holder's last image switched it to FIT_CENTER.
        ivTrackImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final RequestCreator imageRequest =
                imageLoader.load(product.getConsumerProductImageUrl());
        // error, noFade and placeholder all configure the same request before into starts it; the
        // error drawable shows if the load fails.
        imageRequest.error(DrawableIds.serv_loading_animation);
        imageRequest.noFade();
        imageRequest.placeholder(DrawableIds.serv_bg_border_dark_gray);
        imageRequest.into(ivTrackImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                ivTrackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            @Override
            public void onError(Exception e) {

            }
        });
        // The lambda captures the adapterPosition passed to this bind, so a tap reports that
        // position until the row is bound again.
        View.OnClickListener clickListener = v -> onItemClick(adapterPosition, v);
        rlTrackRepairHolder.setOnClickListener(clickListener);
    }

    private void onItemClick(int position, View v) {
        // product is read at tap time, so the tap reports the item from the latest bind.
        adapter.onItemClick(v, product, position);
    }

    @Override
    public void onBind(Object item) {

    }
}
