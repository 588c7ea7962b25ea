/*
 * Shows a list of ContentItem help entries, one row each, with HTML-formatted description text and
 * an optional image loaded through Picasso. onCreateViewHolder always inflates the same
 * help-content layout into a ContentViewHolder. onBindViewHolder casts back to that holder and
 * fills it from the item at the given position.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.LayoutIds;
import alrelio.android.consumer.addDevice.gsx.model.ContentItem;
import alrelio.android.consumer.util.TextHelper;

public class SerialContentAdapter extends RecyclerView.Adapter {
    private final ArrayList<ContentItem> items;
    private final Picasso requestManager;

    /**
     * Keeps the caller's list without copying it, so later changes to that list need the adapter's
     * notify calls to show up.
     */
    SerialContentAdapter(ArrayList<ContentItem> items, Picasso requestManager) {
        this.items = items;
        this.requestManager = requestManager;
    }

    public void bindContent(@androidx.annotation.NonNull ContentViewHolder holder, int position) {
        ContentItem item = items.get(position);
        holder.tvContent.setText(TextHelper.toHtmlText(item.getDescription()));
        // A null image string and an empty one both take the else branch.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            requestManager.load(item.getImage()).into(holder.ivHelpContent);
        } else {
            // A recycled holder may still show, or still be loading, the image of an earlier item.
            // The pending request is cancelled and the drawable cleared so the row shows no image.
            requestManager.cancelRequest(holder.ivHelpContent);
            holder.ivHelpContent.setImageDrawable(null);
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder never creates any other holder type.
        bindContent((ContentViewHolder) holder, position);
    }

    public ContentViewHolder createContentViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params resolve against it.
        return new ContentViewHolder(layoutInflater.inflate(LayoutIds.serv_item_serial_help_content,
                parent, false));
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because the adapter has a single row layout.
        return createContentViewHolder(parent, viewType);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivHelpContent;

        ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
