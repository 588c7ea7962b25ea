/*
 * Shows AboutUsInfoItem entries as image icons in a RecyclerView. onCreateViewHolder delegates to
 * createHolder, which inflates serv_item_about_alrelio_icon. onBindViewHolder casts to the inner
 * ViewHolder and calls bindHolder. bindHolder passes the item, the list size and the position to
 * ViewHolder.bind, which loads the item's title image through Picasso. It then points the icon's
 * taps at the listener along with that item. The list, listener, Picasso instance and Context are
 * fixed in the constructor and shared by every row.
 */
package alrelio.android.consumer.user.profile.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Callback;

import java.util.ArrayList;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class AboutAlrelioIconsAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored by reference, not copied; getItemCount and every bind read it directly.
     */
    private final ArrayList<AboutUsInfoItem> items;
    private final OnItemClickListener listener;
    private final Picasso imageLoader;
    private final Context context;

    public AboutAlrelioIconsAdapter(ArrayList<AboutUsInfoItem> items,
                                    final OnItemClickListener listener,
                                    Picasso imageLoader,
                                    Context context) {
        this.items = items;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindHolder((ViewHolder) viewHolder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row the RecyclerView's layout
        // params while leaving attachment to the RecyclerView. This uses the adapter's stored
        // context, not the parent's.
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.serv_item_about_alrelio_icon, parent, false);
        return new ViewHolder(itemView, listener);
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), items.size(), position);
        // A recycled holder gets a fresh listener on each bind, replacing the one set for the item
        // it showed before.
        holder.ivIcon.setOnClickListener(view -> {
            onItemClick(position, view);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    private void onItemClick(int position, View view) {
        // With a null listener, taps on the icon do nothing.
        if (listener != null) {
            listener.onItemClick(view, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class ViewHolder extends BaseViewHolder<AboutUsInfoItem> {
        ImageView ivIcon;

        ViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
        }

        @Override
        public void bind(AboutUsInfoItem item, int count, int position) {
            super.bind(item, count, position);
            com.orhanobut.logger.Logger.d("Loading image : " + item.getTitleImage());
            // The placeholder shows while loading. fit() scales the image to the ImageView's
            // measured size. noFade() skips the fade-in. The error drawable replaces the image if
            // loading fails.
            RequestCreator request = imageLoader.load(item.getTitleImage());
            request.placeholder(DrawableIds.serv_place_holder_image);
            request.fit();
            request.noFade();
            request.error(DrawableIds.serv_loading_animation);
            request.into(ivIcon, new Callback() {
                @Override
                public void onSuccess() {
                    // Padding is removed only once the real image has loaded, so any layout
                    // padding still frames the placeholder.
                    ivIcon.setPadding(0, 0, 0, 0);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

        @Override
        public void onBind(AboutUsInfoItem item) {

        }
    }
}
