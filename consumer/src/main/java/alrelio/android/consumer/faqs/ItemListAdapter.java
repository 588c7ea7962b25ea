/*
 * RecyclerView adapter that shows a mixed list of ListItem models. Each item's view type comes
 * from the ViewTypeFactory, and that value is inflated as a layout resource. The factory then
 * builds the matching BaseViewHolder, which receives the item, the list size and its position.
 */
package alrelio.android.consumer.faqs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.faqs.models.GuidePost;
import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.faqs.types.ViewTypeFactory;

public class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so changes the caller makes to this list show up here.
     */
    private final ArrayList<ListItem> items;
    private final ViewTypeFactory typeFactory;
    private final String holderType;

    ItemListAdapter(ArrayList<ListItem> items, ViewTypeFactory typeFactory, String holderType){
        this.items = items;
        this.typeFactory = typeFactory;
        this.holderType = holderType;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // The holder also gets the total count and the position, for example to style the last row
        // differently.
        holder.bind(items.get(position),items.size(),position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout resource, so the factory's type methods must
        // return layout IDs.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // holderType is passed through unchanged so the factory can pick a holder variant for the
        // same layout.
        return typeFactory.createViewHolder(v, viewType, holderType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Replaces the post in the list that has the same ID as the given one.
     *
     * @param guidePost - updated item.
     */
    void updatePost(GuidePost guidePost) {
        // find the item that is changed
        if (items != null) {
            // Only the first post with a matching ID is replaced, and only that row is redrawn. If
            // no post matches, nothing changes.
            for (int i = 0; i < items.size(); i++) {
                ListItem listItem = items.get(i);
                if (listItem instanceof GuidePost) {
                    boolean isSameItem = isSamePost((GuidePost) listItem, guidePost);
                    if (isSameItem) {
                        items.set(i, guidePost);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item picks its own view type by calling back into the factory.
        return items.get(position).type(this.typeFactory);
    }

    private boolean isSamePost(GuidePost oldPost, GuidePost newPost) {
        // Posts match on ID alone; a null on either side never matches.
        return oldPost != null && newPost != null && oldPost.getID() == newPost.getID();
    }
}
