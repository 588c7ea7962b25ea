/*
 * Shows AssetModel items as tappable rows, each with the tracker name, a localized serial-number
 * label and a circular image loaded through Glide. RecyclerView calls onCreateViewHolder to
 * inflate row_asset_tag_info and record the parent's context, then onBindViewHolder fills the row
 * from the list entry at that position. A tap on the row passes that entry to the
 * OnAssetClickListener, and replaceAssets swaps the list contents in place and redraws every row.
 */
package com.zennolor.tracker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.enterprise.models.AssetModel;
import com.zennolor.tracker.image.MediaStorage;

import java.util.List;

public class AssetTagAdapter extends RecyclerView.Adapter<AssetTagAdapter.AssetTagViewHolder> {

    /**
     * This is the caller's own list, not a copy, so when replaceAssets clears and refills it the
     * caller sees the same change.
     */
    private List<AssetModel> assets;
    private OnAssetClickListener listener;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; RecyclerView creates a holder before
     * it binds one, so binding always finds it set.
     */
    private Context context;

    public AssetTagAdapter(List<AssetModel> assets, OnAssetClickListener listener) {
        if (assets != null) {
            this.assets = assets;
        }
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AssetTagViewHolder holder, int position) {
        holder.nameView.setText(this.assets.get(position).getTrackerName());
        // The label comes from the current locale's string resources and is joined to the serial
        // number by a single space.
        holder.serialView.setText(context.getResources().getString(R.string.text_serial_no) + " " + this.assets.get(position).getSerialNumber());
        RequestOptions options = MediaStorage.getInstance().getRequestOptions(R.drawable.ic_tag);
        // Images skip Glide's memory cache and only the fetched source data is kept on disk, so
        // each bind reads from disk or the network; the image is then cropped to a circle.
        com.bumptech.glide.Glide.with(context).applyDefaultRequestOptions(options).load(MediaStorage.getInstance().createGlideUrl(this.assets.get(position).getImageUrl()))
                .apply(RequestOptions.circleCropTransform()).apply(RequestOptions.skipMemoryCacheOf(true)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).into(holder.imageView);
        // The listener is checked at tap time, so with no listener a tap does nothing; the item
        // passed is the one at the position given to this bind.
        holder.container.setOnClickListener(view -> {
            if (listener != null) {
                listener.onAssetSelected(assets.get(position));
            }
        });
    }

    @Override
    public AssetTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_asset_tag_info, parent, false);
        context = parent.getContext();
        return new AssetTagViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    public void replaceAssets(List<AssetModel> assets) {
        this.assets.clear();
        this.assets.addAll(assets);
        notifyDataSetChanged();
    }

    public class AssetTagViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, serialView;
        LinearLayout container;
        ImageView imageView;

        public AssetTagViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            serialView = (TextView) itemView.findViewById(R.id.tv_serial_no);
            container = (LinearLayout) itemView.findViewById(R.id.ll_main);
            imageView = (ImageView) itemView.findViewById(R.id.iv_asset);
        }
    }

    public interface OnAssetClickListener {
        void onAssetSelected(AssetModel asset);
    }

}
