/*
 * Lists diagnosis history rows in a RecyclerView. Each row shows a feature name plus a status text
 * and colour from DiagnosisUtils. When an item has event data, a nested event list opens and
 * closes on tap. The expanded flag lives on each HistoryData rather than in the holder, so a
 * recycled holder rebinds to its item's own state. setItems replaces the whole list and redraws
 * it.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.models.events.HistoryData;
import alrelio.android.consumer.util.DiagnosisUtils;

public class HistoryAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Owned list; setItems copies references into it instead of keeping the caller's list.
     */
    private final ArrayList<HistoryData> items = new ArrayList<>();

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView chevron;
        final TextView featureName;
        final TextView featureResult;
        final RecyclerView eventList;
        final LinearLayout resultItem;

        public HistoryViewHolder(View view) {
            super(view);
            this.featureName = (TextView) view.findViewById(R.id.tvFeatureName);
            this.featureResult = (TextView) view.findViewById(R.id.tvFeatureResult);
            this.eventList = (RecyclerView) view.findViewById(R.id.rvEventInfo);
            this.resultItem = (LinearLayout) view.findViewById(R.id.llResultItem);
            this.chevron = (ImageView) view.findViewById(R.id.ivChevron);
        }

        public void bind(final HistoryData historyData) {
            this.featureName.setText(historyData.getName());
            this.featureResult.setText(HistoryAdapter.this.context.getString(DiagnosisUtils.getStatusMessage(historyData.getStatus())));
            this.featureResult.setTextColor(ContextCompat.getColor(HistoryAdapter.this.context, DiagnosisUtils.getStatusTextColor(historyData.getStatus())));
            this.eventList.setVisibility(historyData.isExpanded() ? View.VISIBLE : View.GONE);
            // Rotation -90 marks an expanded row and 90 a collapsed one; toggleExpanded uses the
            // same pair.
            this.chevron.setRotation(historyData.isExpanded() ? -90.0f : 90.0f);
            if (historyData.getEventData() == null || historyData.getEventData().size() <= 0) {
                // INVISIBLE keeps the chevron's space, so rows line up whether or not they have
                // events. The click listener is cleared so a recycled row does not keep an old one.
                this.chevron.setVisibility(View.INVISIBLE);
                this.resultItem.setOnClickListener(null);
                return;
            }
            this.chevron.setVisibility(View.VISIBLE);
            // A fresh adapter and layout manager are built on every bind, so a recycled holder
            // never shows another item's events.
            EventInfoAdapter eventInfoAdapter = new EventInfoAdapter(historyData.getEventData());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HistoryAdapter.this.context);
            this.eventList.setLayoutManager(linearLayoutManager);
            this.eventList.setAdapter(eventInfoAdapter);
            this.resultItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    toggleExpanded(historyData, view);
                }
            });
        }

        private void toggleExpanded(HistoryData historyData, View view) {
            Logger.d((Object) "Clicked result item");
            Logger.d((Object) ("Event info: " + historyData.getEventData()));
            // Both view changes read the old flag before it is flipped. A collapsed item gets
            // rotation -90 and a visible list, then its flag becomes true; flipping first would
            // invert the visuals.
            this.chevron.setRotation(historyData.isExpanded() ? 90.0f : -90.0f);
            this.eventList.setVisibility(historyData.isExpanded() ? View.GONE : View.VISIBLE);
            historyData.setExpanded(!historyData.isExpanded());
        }
    }

    HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindViewHolder((HistoryViewHolder) viewHolder, position);
    }

    /**
     * Inflates the row without attaching it to the parent, since RecyclerView attaches it itself.
     */
    public HistoryViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.serv_item_diagnosis_result, viewGroup, false));
    }

    void setItems(ArrayList<HistoryData> arrayList) {
        // The argument must be non-null, as addAll throws on null; items are swapped in place and
        // notifyDataSetChanged redraws every row.
        this.items.clear();
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public void bindViewHolder(HistoryViewHolder historyViewHolder, int position) {
        historyViewHolder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
