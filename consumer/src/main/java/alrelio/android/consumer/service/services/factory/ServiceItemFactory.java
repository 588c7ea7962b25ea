/*
 * Builds the two kinds of services-screen row holders, plans and service history, and reports
 * which one each model needs. The view type is the holder's layout id, so getItemType and
 * createViewHolder agree on the same numbers. The click listeners and the shared Picasso instance
 * are passed to every holder it creates.
 */
package alrelio.android.consumer.service.services.factory;

import android.view.View;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.services.holders.PlanVH;
import alrelio.android.consumer.service.services.holders.ServiceHistoryVH;

public class ServiceItemFactory implements ItemFactory {

    /**
     * Read only when a holder is created, so set these before holders exist; a holder keeps the
     * listener it was given, and null is allowed because the holders check for it.
     */
    private OnItemClickListener planListener;
    private OnItemClickListener historyListener;

    private final Picasso requestManager;

    public ServiceItemFactory(Picasso requestManager) {
        this.requestManager = requestManager;
    }

    public void setPlanListener(OnItemClickListener planListener) {
        this.planListener = planListener;
    }

    public void setHistoryListener(OnItemClickListener historyListener) {
        this.historyListener = historyListener;
    }

    @Override
    public int getItemType(PlanDetail planDetail) {
        return PlanVH.LAYOUT;
    }

    @Override
    public int getItemType(ConsumerProduct consumerProduct) {
        return ServiceHistoryVH.LAYOUT;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {

        if (viewType == PlanVH.LAYOUT) {
            return new PlanVH(itemView, planListener, requestManager);
        }
        else if (viewType == ServiceHistoryVH.LAYOUT) {
            return new ServiceHistoryVH(itemView, historyListener, requestManager);
        }
        else {
            // Any other view type is rejected with an exception rather than returning null.
            throw TypeNotSupportedException.create("Layout type: " + viewType);
        }
    }
}
