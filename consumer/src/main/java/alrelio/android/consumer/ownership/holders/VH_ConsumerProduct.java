/*
 * Fills one card in a list of consumer products: a Picasso thumbnail, a tag line and a details
 * line, warranty, repair and coverage badges, and a click handler. The adapter calls bind, which
 * stores the item in currentProduct and then runs the image, label, warranty, repair and coverage
 * helpers in turn. Every helper reads that shared field, so bind must set it first. The card's
 * views are assigned by VH_ConsumerProduct_ViewBinding. Holders are recycled, so each helper sets
 * both the shown and the hidden state of its views, and no value from an earlier item survives.
 */
package alrelio.android.consumer.ownership.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.AppUtils;

public class VH_ConsumerProduct extends BaseViewHolder<ConsumerProduct> {
    public static final int LAYOUT_ID = LayoutIds.serv_item_consumer_product;

    /**
     * Package-private rather than private so that VH_ConsumerProduct_ViewBinding, in the same
     * package, can assign them.
     */
    CardView cvConsumerProduct;
    ImageView ivProductThumbnail, ivForward;
    TextView tvDeviceTag, tvDeviceDetails, tvUnderProtect, tvUnderSecure, tvInRepair,
            tvInWarranty;
    LinearLayout llInRepair;
    private final Context context;
    private final OnItemPositionClickListener itemClickListener;
    /**
     * Read once in the constructor. bindDeviceLabels compares it, ignoring case, with each
     * product's unique id to choose the serv_this_device wording.
     */
    private final String currentUserId;

    private final Picasso imageLoader;
    /**
     * Set at the start of bind and read by every helper and by the click handler, so a click
     * reports the item most recently bound to this holder.
     */
    private ConsumerProduct currentProduct;

    public VH_ConsumerProduct(View itemView, OnItemPositionClickListener itemClickListener, BaseActivity activity, Picasso imageLoader) {
        super(itemView, itemClickListener);
        this.itemClickListener = itemClickListener;
        this.context = itemView.getContext();
        this.imageLoader = imageLoader;
        this.currentUserId = DeviceIdentifiers.getInstance(activity).getImei();
    }

    @Override
    public void onBind(ConsumerProduct item) {
    }

    /**
     * With an empty or null URL any pending load is cancelled and the thumbnail is cleared. CENTER_INSIDE applies while
     * loading, and only onSuccess switches to FIT_CENTER. The other callback leaves the scale type
     * as it is.
     */
    private void loadProductImage() {
        if (!TextUtils.isEmpty(currentProduct.getConsumerProductImageUrl())) {
            ivProductThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RequestCreator requestCreator = imageLoader.load(currentProduct.getConsumerProductImageUrl());
            requestCreator.error(DrawableIds.serv_loading_animation);
            requestCreator.noFade();
            requestCreator.into(ivProductThumbnail, new Callback() {
                @Override
                public void onSuccess() {
                    ivProductThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        } else {
            // A recycled holder needs this: a load started for an earlier item could otherwise
            // still finish and put that item's image into this view.
            imageLoader.cancelRequest(ivProductThumbnail);
            ivProductThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivProductThumbnail.setImageDrawable(null);
        }
    }

    /**
     * Picks the tag-line and details-line text from four cases: whether the product's unique id
     * matches currentUserId, and whether it has a tag name. For example, a matching product tagged
     * Work, named X, of brand B gets the tag Work and details made of serv_this_device formatted
     * with X, then ", B". A brand named 10.or, in any case, is left out of the details in every
     * case except a matching product with no tag.
     */
    private void bindDeviceLabels() {
        // An empty id on either side never counts as a match, so two missing values do not select
        // the this-device text.
        if (!TextUtils.isEmpty(currentProduct.getProductUniqueID()) &&
                !TextUtils.isEmpty(currentUserId) && currentProduct.getProductUniqueID().equalsIgnoreCase(currentUserId)) {

            if (!TextUtils.isEmpty(currentProduct.getTagName())) {
                tvDeviceTag.setText(currentProduct.getTagName());
                if (currentProduct.getBrand() != null
                        && currentProduct.getBrand().getBrandName() != null
                        && !currentProduct.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                    tvDeviceDetails.setText(String.format("%s, %s", String.format(context.getString(R.string.serv_this_device),
                            currentProduct.getConsumerProductName()), currentProduct.getBrand().getBrandName()));
                } else {
                    tvDeviceDetails.setText(String.format(context.getString(R.string.serv_this_device),
                            currentProduct.getConsumerProductName()));
                }

                tvDeviceDetails.setVisibility(View.VISIBLE);
            } else {
                tvDeviceTag.setText(String.format(context.getString(R.string.serv_this_device),
                        currentProduct.getConsumerProductName()));
                if (currentProduct.getBrand() != null
                        && currentProduct.getBrand().getBrandName() != null) {
                    tvDeviceDetails.setText(currentProduct.getBrand().getBrandName());
                    tvDeviceDetails.setVisibility(View.VISIBLE);
                } else {
                    tvDeviceDetails.setVisibility(View.GONE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(currentProduct.getTagName())) {
                tvDeviceTag.setText(currentProduct.getTagName());
                if (currentProduct.getBrand() != null
                        && currentProduct.getBrand().getBrandName() != null
                        && !currentProduct.getBrand().getBrandName().equalsIgnoreCase("10.or")) {

                    tvDeviceDetails.setText(String.format("%s, %s", currentProduct.getConsumerProductName(), currentProduct.getBrand().getBrandName()));
                } else {
                    tvDeviceDetails.setText(currentProduct.getConsumerProductName());
                }

                tvDeviceDetails.setVisibility(View.VISIBLE);
            } else {
                // With no tag, the product name moves up to the tag line, and the details line
                // shows only the brand or is hidden.
                tvDeviceTag.setText(currentProduct.getConsumerProductName());
                if (currentProduct.getBrand() != null
                        && currentProduct.getBrand().getBrandName() != null
                        && !currentProduct.getBrand().getBrandName().equalsIgnoreCase("10.or")) {
                    tvDeviceDetails.setText(currentProduct.getBrand().getBrandName());
                    tvDeviceDetails.setVisibility(View.VISIBLE);
                } else {
                    tvDeviceDetails.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateWarrantyBadge() {
        if (currentProduct.IsUnderWarranty()) {
            tvInWarranty.setVisibility(View.VISIBLE);
        } else {
            tvInWarranty.setVisibility(View.GONE);
        }
    }

    /**
     * The default text and color are set on every call because the state-name branch overwrites
     * both. Without this reset, a recycled holder could keep the previous item's state text and
     * color.
     */
    private void updateRepairStatus() {
        tvInRepair.setText(context.getString(R.string.serv_in_repair_dot));
        tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.serv_in_repair));
        // Both conditions are needed: with the flag set but an id of 0, the code falls through to
        // the state-name check.
        if (currentProduct.isShowTrackRequest() && currentProduct.getConsumerServiceRequestID() > 0) {
            tvInRepair.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(currentProduct.getDeviceStateName())) {
            tvInRepair.setVisibility(View.VISIBLE);
            tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.serv_general_text));
            tvInRepair.setText(String.format("\u2022 %s", currentProduct.getDeviceStateName()));
        } else {
            tvInRepair.setVisibility(View.GONE);
        }
        // Runs after the text and visibility are final, so the measurement uses this item's text.
        adjustRepairLayout();
    }

    /**
     * Both badges are measured with spec 0 (UNSPECIFIED), so each gets its natural width. The room
     * left for the warranty badge is the screen width minus the _116dp dimension and the repair
     * badge width. For example, a 1080px screen, a 300px dimension and a 200px repair badge leave
     * 580px. A 600px warranty badge then turns llInRepair vertical, and a 500px one keeps it
     * horizontal.
     */
    private void adjustRepairLayout() {
        tvInRepair.measure(0, 0);
        tvInWarranty.measure(0, 0);

        int repairMeasuredWidth = tvInRepair.getMeasuredWidth();

        int availableWidth = context.getResources().getDimensionPixelSize(R.dimen._116dp) + repairMeasuredWidth;

        int screenWidth = AppUtils.getScreenWidth();
        int currentAvailableWidth = screenWidth - availableWidth;

        int warrantyMeasuredWidth = tvInWarranty.getMeasuredWidth();

        if (warrantyMeasuredWidth > currentAvailableWidth)
            llInRepair.setOrientation(LinearLayout.VERTICAL);

        else
            llInRepair.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Both labels are hidden first. Each plan accepted by AppUtils.isPlanValid then reveals the
     * label for its type. Types are compared case-sensitively with Protect and Secure, so any
     * other type shows nothing. If several valid plans share a type, the last one's header wins.
     */
    private void bindCoverageLabels() {
        tvUnderProtect.setVisibility(View.GONE);
        tvUnderSecure.setVisibility(View.GONE);
        if (currentProduct.getProductDetails() != null) {
            for (ProductDetails productDetails : currentProduct.getProductDetails()) {
                if (AppUtils.isPlanValid(productDetails)) {
                    if (productDetails.getPlanType().equals("Protect")) {
                        tvUnderProtect.setVisibility(View.VISIBLE);
                        tvUnderProtect.setText(String.format(context.getString(R.string.serv_covered_under_dot),
                                productDetails.getPlanHeader()));
                        continue;
                    }
                    if (productDetails.getPlanType().equals("Secure")) {
                        tvUnderSecure.setVisibility(View.VISIBLE);
                        tvUnderSecure.setText(String.format(context.getString(R.string.serv_covered_under_dot),
                                productDetails.getPlanHeader()));
                    }
                }
            }
        }
    }

    @Override
    public void bind(ConsumerProduct item, int currentPosition, int adapterPosition) {
        super.bind(item, currentPosition, adapterPosition);
        currentProduct = item;

        // A null item returns without touching any view or the click listener.
        if (currentProduct != null) {
            loadProductImage();
            bindDeviceLabels();
            updateWarrantyBadge();
            updateRepairStatus();
            bindCoverageLabels();
            // The lambda captures adapterPosition from this bind. onCardClicked passes it on as
            // the position, together with currentProduct, and does nothing if no listener was
            // given.
            cvConsumerProduct.setOnClickListener(view -> onCardClicked(adapterPosition, view));
        }
    }

    private void onCardClicked(int currentPosition, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, currentProduct, currentPosition);
        }
    }
}
