/*
 * Lists the time slots of one date and tracks the selected slot. The constructor selects the first
 * active slot, or 0 when none is active. bindSlot enables, disables and highlights each row from
 * the slot's isActive flag and that position. When an OnSlotClickListener is set, a click moves
 * the selection, redraws the old and new rows, and passes the position to the listener.
 */
package alrelio.android.consumer.service.schedule.timeslot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.injection.LayoutIds;
import app.injection.ResourceIds;

import alrelio.android.consumer.service.models.schedule.TimeSlot;

public class TimeSlotAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; unlike ScheduleDateAdapter, nothing here changes the slots' active flags.
     */
    private ArrayList<TimeSlot> slots;

    private OnSlotClickListener listener;


    private int selectedPosition = 0;

    public TimeSlotAdapter(ArrayList<TimeSlot> slots) {
        this.slots = slots;
        selectedPosition = findInitialPosition();
    }

    private int findInitialPosition() {
        int initialPos=0;
        for(int i=0;i<slots.size();i++){
            if(slots.get(i).isActive()){
                initialPos=i;
                break;
            }
        }
        return initialPos;
    }

    public SlotViewHolder createSlotViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_schedule_timeslot, parent, false);
        return new SlotViewHolder(itemView);
    }

    public TimeSlot getSelectedSlot() {
        // Returns slot 0 when no slot is active, and throws IndexOutOfBoundsException for an empty
        // list.
        return slots.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSlot((SlotViewHolder) holder, position);
    }

    public void bindSlot(SlotViewHolder holder, int position) {
        TimeSlot slot = slots.get(position);
        // Only the first space-separated word of the start time is kept while the end time is
        // shown whole: start "10:00 AM" and end "12:00 PM" give "10:00 - 12:00 PM".
        holder.slotText.setText(String.format("%s - %s", slot.getStartTime().split(" ")[0], slot.getEndTime()));

        // Inactive slots have their container made non-clickable and disabled, and their container
        // and text never show as selected, even when selectedPosition points at them, as in the
        // all-inactive fallback.
        if(!slot.isActive()){
            holder.slotContainer.setClickable(false);
            holder.slotContainer.setEnabled(false);
            holder.slotText.setEnabled(false);
            holder.slotContainer.setSelected(false);
            holder.slotText.setSelected(false);
        }else{
            holder.slotContainer.setClickable(true);
            holder.slotContainer.setEnabled(true);
            holder.slotText.setEnabled(true);
            holder.itemView.setSelected(selectedPosition == position);
            holder.slotContainer.setSelected(selectedPosition == position);
            holder.slotText.setSelected(selectedPosition == position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSlotViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public void setOnSlotClickListener(OnSlotClickListener listener) {
        this.listener = listener;
    }

    public interface OnSlotClickListener {
        void onClick(View view, int position);
    }

    public class SlotViewHolder extends RecyclerView.ViewHolder {

        final TextView slotText;
        final LinearLayout slotContainer;

        public SlotViewHolder(View itemView) {
            super(itemView);

            this.slotText = itemView.findViewById(ResourceIds.tvSlot);
            TextView charge = itemView.findViewById(ResourceIds.tvPremiumCharge);
            this.slotContainer = itemView.findViewById(ResourceIds.llSlot);

            itemView.setOnClickListener(v -> handleClick(v));
        }

        private void handleClick(View view) {
            // The previous row is redrawn before selectedPosition changes so its highlight is
            // removed; with no listener set, the click changes nothing.
            if (listener != null) {

                TimeSlotAdapter.this.notifyItemChanged(selectedPosition);

                selectedPosition = getLayoutPosition();

                TimeSlotAdapter.this.notifyItemChanged(selectedPosition);

                listener.onClick(view, getAdapterPosition());
            }
        }
    }
}
