/*
 * Shows a list of schedule dates and tracks which one is selected. A date counts as available only
 * when at least one of its time slots is active. The constructor picks the first such date and
 * marks every date before it inactive, and binding uses the same test to enable or disable each
 * row. When an OnDateClickListener is registered, a click moves the selection, redraws the old and
 * new rows and notifies the listener; getSelectedDate lets the caller read the current choice.
 */
package alrelio.android.consumer.service.schedule.timeslot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.schedule.TimeSlot;
import alrelio.android.consumer.util.DateUtils;

public class ScheduleDateAdapter extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, and findInitialPosition writes setActive(false) into its
     * elements.
     */
    private final ArrayList<ScheduleDate> dates;
    private final Context context;
    private OnDateClickListener listener;
    /**
     * Index into dates of the highlighted row; it stays 0 until changed, including when no date
     * has an active slot.
     */
    private int selectedPosition = 0;

    public ScheduleDateAdapter(Context context, ArrayList<ScheduleDate> dates) {
        this.context = context;
        this.dates = dates;
        selectedPosition = findInitialPosition();
    }

    // Selects the first date with an active slot; dates before it are marked inactive.
    private int findInitialPosition() {
        // If no date has an active slot, the loop marks all of them inactive and the selection
        // falls back to 0; with dates A (no active slot), B (active), C the result is 1 and only A
        // is deactivated.
        int initialPos = 0;
        for (int i = 0; i < dates.size(); i++) {
            if (hasActiveSlot(dates.get(i))) {
                initialPos = i;
                break;
            } else {
                dates.get(i).setActive(false);
            }
        }
        return initialPos;
    }

    public DateViewHolder createDateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_schedule_date, parent, false);
        return new DateViewHolder(itemView);
    }

    public ScheduleDate getSelectedDate() {
        // Throws IndexOutOfBoundsException for an empty list, since selectedPosition is 0 even
        // then.
        return dates.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDateViewHolder((DateViewHolder) holder, position);
    }

    public void bindDateViewHolder(DateViewHolder holder, int position) {
        // The first two positions are labelled as today and tomorrow.
        if (position == 0 || position == 1) {
            bindDayLabel(holder, position);
        } else {
            // From position 2 on, the row shows the formatted date from the ScheduleDate itself;
            // the labels for positions 0 and 1 do not read the date at all.
            bindDateText(holder, dates.get(position));
        }
        // Enabled state is applied before selection; a disabled date is never shown as selected.
        setEnabledState(holder, hasActiveSlot(dates.get(position)));
        setSelectedState(holder, selectedPosition == position && hasActiveSlot(dates.get(position)));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDateViewHolder(parent, viewType);
    }

    private void bindDayLabel(DateViewHolder holder, int position) {
        holder.todayText.setText((position == 0) ? holder.context.getString(R.string.serv_today) : holder.context.getString(R.string.serv_tomorrow));
        holder.todayText.setVisibility(View.VISIBLE);
        holder.dateText.setVisibility(View.GONE);
    }

    private void bindDateText(DateViewHolder holder, ScheduleDate date) {
        // Locale.ENGLISH keeps this intermediate text independent of the device locale; DateUtils
        // then reformats it to a weekday, two-digit day and short month.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        String formattedDate = String.valueOf(dateFormat.format(date.getDate()));
        holder.dateText.setText(DateUtils.formatDate(formattedDate, "E, dd MMM", context));

        holder.todayText.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.VISIBLE);

    }

    private void setSelectedState(DateViewHolder holder, boolean selected) {
        // Also sets itemView, which setEnabledState leaves alone.
        holder.itemView.setSelected(selected);
        holder.container.setSelected(selected);
        holder.dateText.setSelected(selected);
        holder.todayText.setSelected(selected);
    }

    private void setEnabledState(DateViewHolder holder, boolean enabled) {
        holder.container.setEnabled(enabled);
        holder.dateText.setEnabled(enabled);
        holder.todayText.setEnabled(enabled);
        if (!enabled) {
            holder.container.setSelected(false);
            holder.dateText.setSelected(false);
            holder.todayText.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    private boolean hasActiveSlot(ScheduleDate date) {
        // Linear scan that stops at the first active slot; a date with an empty slot list counts
        // as unavailable.
        boolean active = false;
        ArrayList<TimeSlot> slots=date.getSlots();
        for(int i=0;i<slots.size();i++){
            if(slots.get(i).isActive()){
                active=true;
                break;
            }
        }
        return active;
    }

    public interface OnDateClickListener {
        void onClick(View view, int position);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the row's own view, so the string lookups in bindDayLabel use the inflated
         * view's context rather than the adapter's.
         */
        final Context context;
        final LinearLayout container;
        final TextView dateText;
        final TextView todayText;

        public DateViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.container = itemView.findViewById(ResourceIds.llScheduleDate);
            this.dateText = itemView.findViewById(ResourceIds.tvDate);
            this.todayText = itemView.findViewById(ResourceIds.tvToday);
            itemView.setOnClickListener(view -> handleClick(view));
        }

        private void handleClick(View view) {
            // Does nothing while no listener is set, so the highlight does not move either;
            // otherwise the old row is redrawn before selectedPosition changes, so its highlight
            // clears, then the new row is redrawn with it.
            if (listener != null) {
                ScheduleDateAdapter.this.notifyItemChanged(selectedPosition);
                selectedPosition = getLayoutPosition();
                ScheduleDateAdapter.this.notifyItemChanged(selectedPosition);
                listener.onClick(view, getAdapterPosition());
            }
        }
    }
}
