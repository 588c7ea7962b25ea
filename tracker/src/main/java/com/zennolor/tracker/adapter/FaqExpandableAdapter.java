/*
 * Feeds an ExpandableListView with FAQ groups and their answer lines, where each group's children
 * are looked up in the map by the group's text. In numbered mode, the default of the
 * three-argument constructor, children get a "1. ", "2. " prefix and groups use the expandable
 * parent layout; otherwise children are plain and groups use the separation layout. Taps on child
 * text go to the listener set through setOnChildClickListener with the group and child indexes,
 * and the group indicator switches between the down and right arrows with the expanded state.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.tracker.R;

import java.util.HashMap;
import java.util.List;

public class FaqExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * Keyed by group text, so every string in groups needs an entry here or child lookups get a
     * null list.
     */
    private HashMap<String, List<String>> children;
    private FaqExpandableAdapter.OnChildClickListener childClickListener;
    private boolean numbered;

    public FaqExpandableAdapter(Context context, List<String> groups,
                                HashMap<String, List<String>> children) {
        // Delegates with numbered set to true.
        this(context, groups, children, true);
    }

    public FaqExpandableAdapter(Context context, List<String> groups,
                                HashMap<String, List<String>> children,
                                boolean numbered) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.numbered = numbered;
    }


    public interface OnChildClickListener {
        void onChildClick(View view, int groupPosition, int childIndex);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    private List<String> getChildrenForGroup(int groupPosition) {
        // Maps the position to its group string, then to that string's child list; duplicate group
        // strings share one list.
        return children.get(groups.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildrenForGroup(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String childText = (String) getChild(groupPosition, childPosition);

        // Views handed back by the list are reused as they are, so every property set below is set
        // on both branches, not only when it changes.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_faq_expandable_child, null);
        }

        TextView textView = convertView.findViewById(R.id.mTxtFaqChild);
        RelativeLayout underline = convertView.findViewById(R.id.expandable_child_underline);

        if (numbered) {
            // Positions start at 0, so the first child shows as "1. text".
            textView.setText((childPosition + 1) + ". " + childText);
        } else {
            textView.setText(childText);
        }

        // Only the child at group index 6, child index 1 gets the hyperlink color; every other
        // child is dark gray.
        if (groupPosition == 6 && childPosition == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.colorHyperLink));
        } else textView.setTextColor(context.getResources().getColor(R.color.darker_gray));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before the user taps a child, since this call is made on
                // it without a null check.
                childClickListener.onChildClick(view, groupPosition, childPosition);
            }
        });

      //Add underline only for the last child
        if (childPosition == getChildrenForGroup(groupPosition).size() - 1) {
            underline.setVisibility(View.VISIBLE);
        } else {
            underline.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same lookup as getChildrenForGroup, so a group with no map entry throws here.
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupText = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is chosen only when convertView is null, so a reused view keeps the
            // layout from its first inflation; both layouts need mTxtFaqParent and mImgIndicator
            // for the lookups below.
            if (numbered) {
                convertView = inflater.inflate(R.layout.item_faq_expandable_parent, null);
            } else {
                convertView = inflater.inflate(R.layout.item_faq_separation_parent, null);
            }
        }

        TextView textView = convertView.findViewById(R.id.mTxtFaqParent);

        ImageView imgIndicator = convertView.findViewById(R.id.mImgIndicator);

        textView.setText(groupText);

        if (isExpanded) {
            imgIndicator.setImageResource(R.mipmap.down_arrow);
        } else {
            imgIndicator.setImageResource(R.mipmap.right_arrow);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
