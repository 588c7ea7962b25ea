package alrelio.android.consumer.home;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.LayoutIds;
import app.injection.ResourceIds;

/**
 * The action grid of the home and services screens. An action shows its icon (a drawable id, or
 * the image URL held as its key) and its label, and runs its Runnable when tapped.
 */
public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionViewHolder> {
    private final Picasso picasso;
    private ArrayList<ActionItem> items = new ArrayList<>();
    private int minLines = 1;

    public ActionsAdapter(Picasso picasso) {
        this.picasso = picasso;
    }

    public void setItems(ArrayList<ActionItem> actions) {
        items = new ArrayList<>(actions);
        notifyDataSetChanged();
    }

    /**
     * An action with a priority inside the list goes to that position, any other at the end.
     */
    public void addAction(ActionItem action, boolean notify) {
        int position = action.getPriority() >= 0 && action.getPriority() <= items.size() ? action.getPriority() : items.size();
        items.add(position, action);
        if (notify) {
            notifyItemInserted(position);
        }
    }

    /**
     * Removes the first action with this label and tells whether there was one.
     */
    public boolean removeAction(String label) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getLabel(), label)) {
                items.remove(i);
                notifyItemRemoved(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Every label takes at least this many lines, so the grid cells line up.
     */
    public void setMinLines(int minLines) {
        this.minLines = minLines;
        notifyDataSetChanged();
    }

    /**
     * The most lines any label needs in a cell half the screen wide.
     */
    public static int maxLineCount(ArrayList<ActionItem> actions, Context context) {
        TextView textView = new TextView(context);
        int cellWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        int maxLines = 1;
        for (ActionItem action : actions) {
            StaticLayout layout = new StaticLayout(action.getLabel(), textView.getPaint(), cellWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            maxLines = Math.max(maxLines, layout.getLineCount());
        }
        return maxLines;
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_action, parent, false);
        return new ActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        ActionItem action = items.get(position);
        holder.tvActionName.setText(action.getLabel());
        holder.tvActionName.setMinLines(minLines);
        if (action.getKey() != null) {
            picasso.load(action.getKey()).into(holder.ivActionImage);
        } else {
            picasso.cancelRequest(holder.ivActionImage);
            holder.ivActionImage.setImageResource(action.getActionId());
        }
        holder.rlActionHolder.setOnClickListener(v -> action.getAction().run());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {
        final View rlActionHolder;
        final ImageView ivActionImage;
        final TextView tvActionName;

        ActionViewHolder(View itemView) {
            super(itemView);
            rlActionHolder = itemView.findViewById(ResourceIds.rlActionHolder);
            ivActionImage = itemView.findViewById(ResourceIds.ivActionImage);
            tvActionName = itemView.findViewById(ResourceIds.tvActionName);
        }
    }
}
