/*
 * Maps add-device list items to view types and view types back to holders. Each get*Type method
 * returns the layoutId of one holder class, and createViewHolder compares the incoming viewType
 * against those same ids to build VH_Brand, VH_Model or VH_FixedAction. Click listeners are stored
 * through setters and handed to a holder only when it is built, so they must be set before the
 * adapter creates holders.
 */
package alrelio.android.consumer.addDevice.listeners;

import android.view.View;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrelio.android.consumer.addDevice.holders.VH_Brand;
import alrelio.android.consumer.addDevice.holders.VH_FixedAction;
import alrelio.android.consumer.addDevice.holders.VH_Model;
import alrelio.android.consumer.addDevice.models.FixedAction;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.ownership.models.Product;

public class DefaultViewHolderFactory implements ViewHolderFactory {
    /**
     * Null until its setter runs. createViewHolder passes the value current at that moment, so a
     * later setter call does not reach holders already built.
     */
    private OnItemPositionClickListener modelCallback;
    private OnItemPositionClickListener brandCallback;
    private OnItemPositionClickListener fixedActionCallback;
    private final Picasso requestManager;

    public DefaultViewHolderFactory(Picasso requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * The argument is ignored: every product maps to VH_Model.layoutId, so all products share one
     * layout.
     */
    @Override public int getProductType(Product product) {
        return VH_Model.layoutId;
    }

    public void setModelCallback(OnItemPositionClickListener positionClickListener) {
        this.modelCallback = positionClickListener;
    }

    public void setFixedActionCallback(OnItemPositionClickListener positionClickListener) {
        this.fixedActionCallback = positionClickListener;
    }

    @Override
    public int getBrandType(Brand brand) {
        return VH_Brand.layoutId;
    }

    @Override
    public BaseViewHolder createViewHolder(View inflatedView, int viewType) {
        // Ids are checked in Brand, Model, FixedAction order, so if two layoutIds were equal the
        // earlier branch would win.
        if (viewType == VH_Brand.layoutId) {
            return new VH_Brand(inflatedView, brandCallback, requestManager);
        } else if (viewType == VH_Model.layoutId) {
            return new VH_Model(inflatedView, modelCallback);
        } else if (viewType == VH_FixedAction.layoutId) {
            return new VH_FixedAction(inflatedView, fixedActionCallback);
        }

        // Reached for any viewType the get*Type methods never return; for example, 0 gives
        // "LayoutType: 0". Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        throw TypeNotSupportedException.create(String.format(Locale.ENGLISH, "LayoutType: %d", viewType));
    }

    @Override
    public int getFixedActionType(FixedAction fixedAction) {
        return VH_FixedAction.layoutId;
    }

    public void setBrandCallback(OnItemPositionClickListener positionClickListener) {
        this.brandCallback = positionClickListener;
    }
}
