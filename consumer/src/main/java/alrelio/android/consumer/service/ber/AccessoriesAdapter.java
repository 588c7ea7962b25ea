/*
 * Shows a plain list of strings, one title per row, and is nested inside a BER option row when
 * that option has a description list.
 */
package alrelio.android.consumer.service.ber;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

import butterknife.ButterKnife;

import java.util.ArrayList;

public class AccessoriesAdapter extends RecyclerView.Adapter<AccessoriesAdapter.ViewHolder> {
/**
 * Held by reference; its size is the row count and each bound position indexes it directly.
 */
private final ArrayList<String> items;

AccessoriesAdapter(ArrayList<String> items) {
this.items = items;
}

@Override
public void onBindViewHolder(ViewHolder v, int item) {
v.tvItemTitle.setText(items.get(item));
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int item) {
View v = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.serv_item_accessories_list, viewGroup, false);
return new ViewHolder(v);
}

@Override
public int getItemCount() {
return items.size();
}


static class ViewHolder extends RecyclerView.ViewHolder {
TextView tvItemTitle;

public ViewHolder(View itemView) {
super(itemView);
// ButterKnife fills tvItemTitle from the inflated row through the matching ViewBinding class.
ButterKnife.bind(this, itemView);
}
}
}
