/*
 * Shows Issue objects as selectable rows in a RecyclerView. Selection is kept in two places: the
 * isSelected flag on each Issue drives a row's look when it is bound, and the selectedIssues list
 * records what was chosen. A tap runs toggleSelection, which updates both, caps the list at four
 * unless multiSelect is set, notifies at most one item listener and redraws the row. The static
 * helpers inflate a detached row to size it for a given text.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;

import java.util.ArrayList;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.service.models.serviceRequests.Issue;

public class IssuesAdapter extends RecyclerView.Adapter<IssuesAdapter.IssueViewHolder> {
    private final ArrayList<Issue> allIssues;
    private final boolean multiSelect;
    /**
     * This is the current backing list: updateIssues swaps it, and getIssue, getItemCount and
     * binding all read from it.
     */
    private ArrayList<Issue> issues;
    private ArrayList<Issue> selectedIssues;
    private OnItemClickListener itemSelectListener;
    private OnItemPositionClickListener itemClickListener;
    private SelectionLimitListener limitListener;

    public IssuesAdapter(final ArrayList<Issue> issues, final ArrayList<Issue> selectedIssues, final boolean multiSelect) {
        this.issues = issues;
        // allIssues always refers to the constructor's list. updateIssues does not replace it.
        this.allIssues = issues;
        this.selectedIssues = selectedIssues;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onBindViewHolder(final IssueViewHolder holder, final int position) {
        final Issue issue = this.issues.get(position);
        holder.issueText.setText(this.issues.get(position).getDisplayText());
        holder.issueText.setClickable(false);
        // Both the container and the text get the selected state, so the layout can style each
        // one. The else branch resets recycled rows that last showed a selected issue.
        if (issue.isSelected()) {
            holder.issueContainer.setSelected(true);
            holder.issueText.setSelected(true);
        }
        else {
            holder.issueContainer.setSelected(false);
            holder.issueText.setSelected(false);
        }
        // The lambda captures this bind's issue and position. A later rebind replaces it with a
        // listener holding fresh values.
        holder.issueContainer.setOnClickListener(view -> onItemClicked(issue, position, holder, view));
    }

    @Override
    public IssueViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                                        .inflate(LayoutIds.serv_item_issue, parent, false);
        return new IssueViewHolder(view);
    }

    public Issue getIssue(final int position) {
        return this.issues.get(position);
    }

    /**
     * Clears only the issue's flag and redraws its row; the selectedIssues list is not changed.
     */
    public void deselectIssue(final int position) {
        this.issues.get(position)
                   .setSelected(false);
        notifyItemChanged(position);
    }

    private void onItemClicked(final Issue issue, final int position, final IssueViewHolder holder, View view) {
        toggleSelection(issue, position, holder);
    }

    private void toggleSelection(final Issue issue, final int position, final IssueViewHolder holder) {
        // There are three outcomes. A selected issue is unflagged and removed from the list, an
        // unselected one is refused when the cap is hit, and otherwise it is flagged and appended.
        // For example, with four issues already chosen and multiSelect false, tapping a fifth
        // leaves it unselected and only calls onLimitReached.
        if (issue.isSelected()) {
            issue.setSelected(false);
            removeIssue(issue);
        }
        // Unless multiSelect is set, at most four issues can be selected.
        else if (!multiSelect && this.selectedIssues.size() >= 4) {
            if (limitListener != null) {
                limitListener.onLimitReached();
            }
        }
        else {
            issue.setSelected(true);
            this.selectedIssues.add(issue);
        }
        // Listeners are told even when the limit refused the tap, and they see the issue's current
        // state. itemSelectListener takes precedence, so itemClickListener is called only when the
        // other is unset.
        if (itemSelectListener != null) {
            itemSelectListener.onItemClick(holder.issueContainer, issue);
        }
        else if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.issueContainer, issue, position);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.issues.size();
    }

    public void setItemSelectListener(final OnItemClickListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setItemClickListener(final OnItemPositionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectionLimitListener(final SelectionLimitListener limitListener) {
        this.limitListener = limitListener;
    }

    /**
     * Replaces both lists by reference and redraws every row. Each row's look comes from its
     * Issue's own flag, not from membership in the new selected list.
     */
    void updateIssues(final ArrayList<Issue> issues, final ArrayList<Issue> selectedIssues) {
        notifyDataSetChanged();
        this.issues = issues;
        this.selectedIssues = selectedIssues;
        notifyDataSetChanged();
    }

    /**
     * Matches on the getIssue string, ignoring case, rather than on object identity. A different
     * Issue object with the same text is therefore found too, and only the first match is removed.
     */
    private void removeIssue(final Issue issue) {
        Issue removeIssue = null;
        for (final Issue i : this.selectedIssues) {
            if (issue.getIssue().equalsIgnoreCase(i.getIssue())) {
                removeIssue = i;
                break;
            }
        }
        if (removeIssue != null) {
            this.selectedIssues.remove(removeIssue);
        }
    }

    /**
     * Called when a tap is refused because multiSelect is off and four issues are already
     * selected.
     */
    public interface SelectionLimitListener {
        void onLimitReached();
    }

    // Measures an issue item showing the given text, plus padding on both sides.
    public static int measureHeight(final Context context, final String text, final int width) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup viewGroup = null;
        final View view = LayoutInflater.from(context)
                                        .inflate(LayoutIds.serv_item_issue, viewGroup);
        ((TextView) view.findViewById(ResourceIds.tvIssue)).setText(text);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        // The padding term is twice the _3dp dimension in pixels. For example, if that resolves to
        // 6 px, a row measured at 40 px high returns 52.
        return view.getMeasuredHeight() + (context.getResources()
                                                  .getDimensionPixelSize(R.dimen._3dp) * 2);
    }

    /**
     * Works like measureHeight but returns the measured width plus the same doubled padding.
     */
    public static int measureWidth(final Context context, final String text, final int width) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup viewGroup = null;
        final View view = LayoutInflater.from(context)
                                        .inflate(LayoutIds.serv_item_issue, viewGroup);
        ((TextView) view.findViewById(ResourceIds.tvIssue)).setText(text);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth() + (context.getResources()
                                                 .getDimensionPixelSize(R.dimen._3dp) * 2);
    }

    public class IssueViewHolder extends RecyclerView.ViewHolder {
        final TextView issueText;
        final LinearLayout issueContainer;

        public IssueViewHolder(final View view) {
            super(view);
            this.issueText = view.findViewById(ResourceIds.tvIssue);
            this.issueContainer = view.findViewById(ResourceIds.llIssue);
        }
    }
}
