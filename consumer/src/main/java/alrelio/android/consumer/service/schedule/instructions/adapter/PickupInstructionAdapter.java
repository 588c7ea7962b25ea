/*
 * Shows a list of pickup instructions, each with a title, an optional HTML description, an
 * optional link and a checkbox, and keeps each item's checked flag in step with its checkbox.
 * Tapping the row or single-tapping the description flips the checkbox and the model item, then
 * reports the row to the listener; tapping the link only reports the link view. The adapter and
 * its holders read the same items list, so areAllChecked reflects every toggle made here.
 */
package alrelio.android.consumer.service.schedule.instructions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstruction;
import alrelio.android.consumer.util.AppUtils;

public class PickupInstructionAdapter extends RecyclerView.Adapter<PickupInstructionAdapter.ViewHolder> {
    private final ArrayList<PickupInstruction> items;
    private final Context context;
    private final GestureDetector gestureDetector;
    private final OnItemClickListener listener;

    public PickupInstructionAdapter(Context context, ArrayList<PickupInstruction> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        // One detector serves every row; its listener only reports single tap-ups, which is how
        // handleGesture tells a tap from a scroll or other touch on the description.
        this.gestureDetector = new GestureDetector(context, new SingleTapListener());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_pickup_instruction, null);
        return new ViewHolder(view, listener);
    }

    /**
     * Counts checked items and compares the count with the list size; an empty list gives 0 == 0
     * and so counts as all checked.
     */
    public boolean areAllChecked() {
        int cnt = 0;
        for (PickupInstruction pickupInstruction : items) {
            if (pickupInstruction.isChecked()) {
                cnt++;
            }
        }
        return cnt == items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(items.get(position), getItemCount(), position);

        holder.rlInstruction.setOnClickListener(v -> onRowClick(holder, position, v));

        holder.wvInstructionDescription.setOnTouchListener((v, event) -> onDescriptionTouch(holder, position, v, event));

        holder.tvInstructionLink.setOnClickListener(view -> openLink(position, view));
    }

    private void openLink(int position, View view) {
        notifyItemClick(position, view);
    }

    private void onRowClick(final ViewHolder holder, final int position, View view) {
        toggleInstruction(holder.cbInstruction.isChecked(), position, holder);
    }

    // Returns false so the WebView still receives the touch event.
    private boolean onDescriptionTouch(ViewHolder holder, int position, View v, MotionEvent event) {
        handleGesture(event, holder.cbInstruction.isChecked(), position, holder);
        return false;
    }

    /**
     * The checked argument is the state before the tap, so both the checkbox and the model item
     * are set to its opposite; for example, false becomes true on each.
     */
    private void toggleInstruction(boolean checked, int position, ViewHolder holder) {
        if (checked) {
            holder.cbInstruction.setChecked(false);
            items.get(position).setChecked(false);
        } else {
            holder.cbInstruction.setChecked(true);
            items.get(position).setChecked(true);
        }

        // The listener receives the row view, not the tapped view, together with the updated item.
        if (listener != null)
            listener.onItemClick(holder.rlInstruction, items.get(position));
    }

    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    private void handleGesture(MotionEvent event, boolean isChecked, int pos, ViewHolder holder) {
        // Only a single tap-up makes the detector return true; down, scroll and other events leave
        // the checked state unchanged.
        if (gestureDetector.onTouchEvent(event)) {
            toggleInstruction(isChecked, pos, holder);
        }
    }

    private void notifyItemClick(int position, View view) {
        if (listener != null)
            listener.onItemClick(view, items.get(position));
    }


    class ViewHolder extends BaseViewHolder<PickupInstruction> {
        TextView tvInstructionTitle;
        WebView wvInstructionDescription;
        TextView tvInstructionLink;
        RelativeLayout rlInstruction;
        CheckBox cbInstruction;
        View vDivider;

        ViewHolder(View v, OnItemClickListener listener) {
            super(v, listener);
        }

        @Override
        public void bind(PickupInstruction instruction, int itemCount, int position) {
            super.bind(instruction, itemCount, position);

            tvInstructionTitle.setText(instruction.getTitle());

            // TextUtils.isEmpty treats null and zero length alike, so either one hides the WebView
            // instead of loading an empty page.
            if (!TextUtils.isEmpty(instruction.getDescription())) {
                wvInstructionDescription.setVisibility(View.VISIBLE);
                loadDescription(instruction.getDescription());
            } else
                wvInstructionDescription.setVisibility(View.GONE);

            if (TextUtils.isEmpty(instruction.getLink())) {
                tvInstructionLink.setVisibility(View.GONE);
            } else
                tvInstructionLink.setVisibility(View.VISIBLE);

            // The checkbox is always set from the model item because holders are reused and would
            // otherwise keep the previous row's state.
            if (items.get(position).isChecked()) {
                cbInstruction.setChecked(true);
            } else
                cbInstruction.setChecked(false);

            // Hides the divider under the last row only; with three items, position 2 hides it
            // while positions 0 and 1 show it.
            if (position == itemCount - 1) {
                vDivider.setVisibility(View.GONE);
            } else
                vDivider.setVisibility(View.VISIBLE);
        }

        private void loadDescription(String description) {
            // The description is wrapped by AppUtils.buildFontHtml and loaded as UTF-8 HTML with
            // no base URL.
            wvInstructionDescription.loadDataWithBaseURL(null, AppUtils.buildFontHtml(context, description), "text/html", "UTF-8", null);
        }

        @Override
        public void onBind(PickupInstruction instruction) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
