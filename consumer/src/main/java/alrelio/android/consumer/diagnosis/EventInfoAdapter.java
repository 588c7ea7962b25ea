/*
 * Feeds a RecyclerView one row per EventInfo in the given list, showing its name and value in two
 * text views. onCreateViewHolder and onBindViewHolder hand off to createInfoViewHolder and
 * bindInfo, which inflate the row layout and fill it from the list entry at the bound position.
 */
package alrelio.android.consumer.diagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import app.injection.LayoutIds;

import alrelio.android.consumer.diagnosis.models.events.EventInfo;

public class EventInfoAdapter extends RecyclerView.Adapter {
    /**
     * Kept as the caller's own list rather than a copy, so getItemCount and bindInfo read whatever
     * it holds at the time they are called.
     */
    private final ArrayList<EventInfo> infos;

    EventInfoAdapter(ArrayList<EventInfo> infos) {
        this.infos = infos;
    }


    @Override
    public int getItemCount() {
        return infos.size();
    }
    class InfoViewHolder extends RecyclerView.ViewHolder {

        TextView tvInfoName;

        TextView tvInfoValue;

        InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public InfoViewHolder createInfoViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.serv_item_event_info, parent, false);
        return new InfoViewHolder(itemView);
    }

    public void bindInfo(InfoViewHolder holder, int position) {
        EventInfo info = infos.get(position);

        holder.tvInfoName.setText(info.getName());
        holder.tvInfoValue.setText(info.getValue());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates an InfoViewHolder, whatever
        // the viewType.
        bindInfo((InfoViewHolder) holder, position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInfoViewHolder(parent, viewType);
    }


}
