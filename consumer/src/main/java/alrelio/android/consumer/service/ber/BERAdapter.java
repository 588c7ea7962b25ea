/*
 * Lists BER options, one row each, with heading, description, an optional proceed arrow and an
 * optional nested list of strings shown through AccessoriesAdapter. Row taps go to the listener
 * set by the activity, which then records the choice with setSelectedPosition; getSelectedOption
 * reads it back.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.service.models.ber.BEROption;

public class BERAdapter extends RecyclerView.Adapter<BERAdapter.ViewHolder> {

private final ArrayList<BEROption> options;
private final Context context;
private OnItemPositionClickListener listener;

/**
 * -1 means nothing is chosen, and getSelectedOption then returns null.
 */
private int selectedPosition = -1;

BERAdapter(Context context, ArrayList<BEROption> options) {
this.context = context;
this.options = options;
}

@Override
public void onBindViewHolder(ViewHolder v, int item) {
BEROption option = this.options.get(item);

v.tvBEROptionTitle.setText(option.getSectionHeading());
v.tvBEROptionDescription.setText(option.getSectionDescription());

if (option.isButton()) {
v.ivProceedOption.setVisibility(View.VISIBLE);
} else {
v.ivProceedOption.setVisibility(View.GONE);
}

// A new nested adapter and layout manager are built on every bind, so a recycled row never shows
// the previous option's list.
if (option.isShowDescriptionList()) {
LinearLayoutManager layoutManager = new LinearLayoutManager(context);
AccessoriesAdapter accessoriesAdapter = new AccessoriesAdapter(option.getDescriptionListDetails());

v.rvOptionLists.setLayoutManager(layoutManager);
v.rvOptionLists.setAdapter(accessoriesAdapter);
v.rvOptionLists.setVisibility(View.VISIBLE);
} else {
v.rvOptionLists.setVisibility(View.GONE);
}

// The listener receives rlBEROption, the option and the bound position; with no listener set, taps
// are ignored.
v.rlBEROption.setOnClickListener(view -> onItemClick(v, option, item, view));

// Hides the divider only under the final row: with three options, position 2 hides it and
// positions 0 and 1 show it.
if (item == options.size() - 1) {
v.divider.setVisibility(View.GONE);
} else {
v.divider.setVisibility(View.VISIBLE);
}
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int item) {
View v = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.serv_item_ber_option, viewGroup, false);
return new ViewHolder(v);
}

private void onItemClick(ViewHolder view, BEROption item, int position, View v) {
if (listener != null) {
listener.onItemClick(view.rlBEROption, item, position);
}
}

@Override
public int getItemCount() {
return options.size();
}

void setOnOptionClickListener(OnItemPositionClickListener listener) {
this.listener = listener;
}

BEROption getSelectedOption() {
if (selectedPosition == -1) {
return null;
} else {
return options.get(selectedPosition);
}
}

/**
 * Rebinds every row after storing the position; no bounds check is made, so the caller must pass a
 * valid index.
 */
void setSelectedPosition(int position) {
this.selectedPosition = position;
notifyDataSetChanged();
}

static class ViewHolder extends RecyclerView.ViewHolder {

RelativeLayout rlBEROption;

TextView tvBEROptionTitle;

TextView tvBEROptionDescription;

RecyclerView rvOptionLists;

ImageView ivProceedOption;

View divider;

public ViewHolder(View itemView) {
super(itemView);
ButterKnife.bind(this, itemView);
}
}
}
