/*
 * Lists AssetModel items as tappable rows showing the tracker name and a localized serial-number
 * label. When the constructor's showDate flag is true, each row also shows the item's timestamp
 * formatted as a date and time. onCreateViewHolder inflates row_search_asset and stores the
 * context that onBindViewHolder reads, and a row tap passes that position's item to
 * OnAssetClickListener. replaceAssets refills the caller's list in place and redraws every row.
 */
package com.zennolor.tracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.util.DateUtils;

import java.util.Date;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchViewHolder> {

    private List<AssetModel> assets;
    private OnAssetClickListener listener;
    private Context context;
    /**
     * Fixed at construction; it decides for every row whether the date line is shown.
     */
    private boolean showDate;

    public SearchHistoryAdapter(List<AssetModel> assets, OnAssetClickListener listener, boolean showDate) {
        if (assets != null) {
            this.assets = assets;
        }
        this.showDate = showDate;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        holder.nameView.setText(this.assets.get(position).getTrackerName());
        holder.serialView.setText(context.getResources().getString(R.string.text_serial_no) + " " + this.assets.get(position).getSerialNumber());
        if (showDate) {
            holder.dateView.setVisibility(View.VISIBLE);
            // The timestamp is read as milliseconds since the Unix epoch, as Date(long) expects;
            // for example, 86400000 is one day after the epoch.
            Date date = new Date(this.assets.get(position).getTimeStamp());
            holder.dateView.setText(DateUtils.getInstance().formatDisplayDateTime(date));
        } else {
            // GONE rather than INVISIBLE, so the hidden date takes up no space in the row.
            holder.dateView.setVisibility(View.GONE);
        }
        holder.rowLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAssetSelected(assets.get(position));
            }
        });
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_asset, parent, false);
        context = parent.getContext();
        return new SearchViewHolder(v);
    }

    /**
     * Changes the list passed to the constructor and rebinds every row, with no per-item change
     * animations.
     */
    public void replaceAssets(List<AssetModel> assets) {
        this.assets.clear();
        this.assets.addAll(assets);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, serialView, dateView;
        LinearLayout rowLayout;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_asset_name);
            serialView = (TextView) itemView.findViewById(R.id.tv_serial_no);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.ll_row);
        }
    }

    public interface OnAssetClickListener {
        void onAssetSelected(AssetModel asset);
    }

}
