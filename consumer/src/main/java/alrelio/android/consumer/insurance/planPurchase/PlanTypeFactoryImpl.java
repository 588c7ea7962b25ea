/*
 * Builds plan list view holders, using each holder class's layout id as the view type so
 * PlanAdapter can inflate it directly. Every plan detail maps to PlanVH's layout and every group
 * to PlanGroupVH's, whatever their contents.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.insurance.holders.PlanGroupVH;
import alrelio.android.consumer.insurance.holders.PlanVH;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

public class PlanTypeFactoryImpl implements PlanTypeFactory {

    private final Picasso imageLoader;
    /**
     * Read only when a holder is created, so it must be set before the list builds holders;
     * holders made earlier keep the old listener.
     */
    private OnItemClickListener listener;

    public PlanTypeFactoryImpl(Picasso imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public int getDetailViewType(PlanDetail detail) {
        return PlanVH.LAYOUT_ID;
    }

    @Override
    public int getGroupViewType(PlanGroup group) {
        return PlanGroupVH.LAYOUT_ID;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int itemViewType) {
        BaseViewHolder vh;
        if (itemViewType == PlanVH.LAYOUT_ID) {
            vh = new PlanVH(view, this.listener, this.imageLoader);
        } else if (itemViewType == PlanGroupVH.LAYOUT_ID) {
            vh = new PlanGroupVH(view, this.listener, this.imageLoader);
        } else {
            // Any view type other than the two layout ids throws, since no holder class exists for
            // it.
            throw TypeNotSupportedException.create("Layout type: " + itemViewType);
        }
        return vh;
    }
}
