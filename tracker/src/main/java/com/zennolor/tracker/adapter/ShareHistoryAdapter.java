/*
 * Lists the users a tracker has been shared with, showing full name, email and a relative time of
 * the last share, plus a group icon that turns orange for the user the tracker is currently shared
 * with. onCreateViewHolder stores the parent's context, which binding needs for resources and time
 * formatting, so the code depends on RecyclerView creating a holder before binding it. A tap on
 * the card reports the bound position to the ModelListener's onSuccess, and a tap on the share
 * area reports the holder's current position to the OnShareClickListener.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.util.DateUtils;

import java.util.List;

public class ShareHistoryAdapter extends RecyclerView.Adapter<ShareHistoryAdapter.ShareHistoryViewHolder> {

    private List<UserModel> users;
    private ModelListener<Integer> userClickListener;
    private TrackerModel tracker;
    OnShareClickListener shareClickListener;

    /**
     * Null until the first onCreateViewHolder call; binding uses it for the relative time and the
     * drawables.
     */
    private Context context;
    /**
     * Each new holder overwrites this, so it refers only to the share layout of the most recently
     * created row.
     */
    LinearLayout shareLayout;

    public ShareHistoryAdapter(List<UserModel> users, ModelListener<Integer> userClickListener, TrackerModel tracker) {
        this.users = users;
        this.userClickListener = userClickListener;
        this.tracker = tracker;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareHistoryViewHolder holder, int position) {
        UserModel user = users.get(position);
        // String.format turns a null first or last name into the text "null".
        holder.userName.setText(String.format("%s %s", user.getFirstName(), user.getLastName()));
        holder.userEmail.setText(user.getEmailId());
        holder.lastSharedTime.setText(DateUtils.getInstance().formatRelativeTime(context, user.getShareTime()));
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position given to this bind rather than reading the live adapter
                // position at tap time.
                userClickListener.onSuccess(position);
            }
        });

        // Surrounding spaces and letter case are ignored in the email match. On a match the icon
        // is orange only when sharedState is 1; without a match, sharedState 1 together with a
        // matching user id also gives orange, and every other case gets the plain icon. Once the
        // tracker has a shared email, the user's email must be non-null, since it is trimmed
        // without a check.
        if (tracker.getSharedUserEmail() != null && tracker.getSharedUserEmail().trim().equalsIgnoreCase(user.getEmailId().trim())) {
            //if tracker is shared, display the orange icon
            if (tracker.getSharedState() == 1) {
                holder.shareImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_group_orange));
            } else {
                holder.shareImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_group));
            }
        } else if (tracker.getSharedState() == 1 && tracker.getSharedUserId() == user.getUserId()) {
            //if tracker is shared, display the orange icon
            holder.shareImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_group_orange));
        } else {
            holder.shareImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_group));
        }
    }

    @NonNull
    @Override
    public ShareHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved here because binding has no other access to a Context.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_share_tracker_history, parent, false);
        return new ShareHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ShareHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView userName;
        private final TextView userEmail;
        private final TextView lastSharedTime;
        private final CardView cardView;
        ImageView shareImage;
        public ShareHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.share_tracker_history_txt_user_name);
            userEmail = itemView.findViewById(R.id.share_tracker_history_txt_user_email);
            lastSharedTime = itemView.findViewById(R.id.share_tracker_history_txt_last_shared_time);
            cardView = itemView.findViewById(R.id.share_tracker_card_view);
            shareLayout = itemView.findViewById(R.id.share);
            shareImage = itemView.findViewById(R.id.share_image);

            shareLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // shareClickListener must be set through setOnShareClickListener before a tap on the
            // share area, since it is called without a null check.
            shareClickListener.onShareClick(v, getAdapterPosition());

        }
    }
    public interface OnShareClickListener {
        void onShareClick(View v, int position);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        shareClickListener = listener;
    }
}
