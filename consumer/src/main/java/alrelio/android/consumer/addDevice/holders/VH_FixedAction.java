/*
 * Shows a row with a fixed action's text and reports taps on its container to the shared listener,
 * passing the action and the row position. VH_FixedAction_ViewBinding must set the three view
 * fields before bind runs, and each bind replaces the click listener so recycled rows report their
 * current item.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.LayoutIds;

import alrelio.android.consumer.addDevice.models.FixedAction;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;

public class VH_FixedAction extends BaseViewHolder<FixedAction> {

    public static final int layoutId = LayoutIds.serv_item_fixed_action;
    private final OnItemPositionClickListener clickListener;
    private FixedAction fixedAction;

    TextView tvBrandlName;
    RelativeLayout rlContainer;
    ImageView ivChevron;

    public VH_FixedAction(View itemView, OnItemPositionClickListener clickListener) {
        super(itemView, clickListener);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(FixedAction item, int selectedItem, int position) {
        super.bind(item, selectedItem,position);
        fixedAction = item;
        tvBrandlName.setText(fixedAction.getText());
        // INVISIBLE hides the chevron but keeps its space in the layout, so the row's measured
        // size stays the same.
        ivChevron.setVisibility(View.INVISIBLE);
        // The position is captured per bind, so a recycled holder reports the position it was last
        // bound at.
        View.OnClickListener listener = view -> VH_FixedAction.this.notifyClick(position, view);
        rlContainer.setOnClickListener(listener);
    }

    @Override
    public void onBind(FixedAction item) {

    }

    /**
     * Sends the action stored by the latest bind, so the reported item matches the text on screen.
     */
    private void notifyClick(int position, View view) {
        clickListener.onItemClick(view, fixedAction, position);
    }
}
