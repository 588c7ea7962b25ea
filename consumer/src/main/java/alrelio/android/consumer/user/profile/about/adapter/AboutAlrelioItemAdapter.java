/*
 * Lists AboutUsInfoItem titles as tappable rows in a RecyclerView. createHolder inflates
 * serv_item_about_alrelio with the parent's context. bindHolder sets the title through
 * ViewHolder.bind, makes the whole llAboutAlrelio row report taps to the listener with its item,
 * and tints the title's compound drawables with the serv_chevron color. The context, list and
 * listener are fixed in the constructor.
 */
package alrelio.android.consumer.user.profile.about.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.data.models.AboutUsInfoItem;

public class AboutAlrelioItemAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final ArrayList<AboutUsInfoItem> items;
    private final OnItemClickListener listener;

    public AboutAlrelioItemAdapter(Context context,
                                   ArrayList<AboutUsInfoItem> items,
                                   final OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), items.size(), position);
        // The whole row is the tap target, not just the title. Each bind replaces the listener a
        // recycled holder had before.
        holder.llAboutAlrelio.setOnClickListener(view -> {
            onItemClick(position, view);
        });
        // getCompoundDrawables returns four slots (left, top, right, bottom), and empty slots are
        // null, hence the check. SRC_IN keeps each drawable's shape and alpha but paints it
        // entirely in serv_chevron.
        for (Drawable drawable : holder.tvTitle.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(
                        ContextCompat.getColor(context, R.color.serv_chevron),
                        PorterDuff.Mode.SRC_IN
                );
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindHolder((ViewHolder) viewHolder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Unlike the icon adapter, this inflates with the parent RecyclerView's context, so the
        // row follows that view's theme.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_about_alrelio, parent, false);
        return new ViewHolder(itemView, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    private void onItemClick(int position, View view) {
        // With a null listener, row taps do nothing.
        if (listener != null) {
            listener.onItemClick(view, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends BaseViewHolder<AboutUsInfoItem> {
        LinearLayout llAboutAlrelio;

        TextView tvTitle;

        ViewHolder(View view, OnItemClickListener listener) {
            super(view, listener);
        }

        @Override
        public void bind(AboutUsInfoItem item, int count, int position) {
            super.bind(item, count, position);
            tvTitle.setText(item.getTitle());
        }

        @Override
        public void onBind(AboutUsInfoItem item) {

        }
    }
}
