package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.injection.LayoutIds;
import app.injection.ResourceIds;

import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

/**
 * The damage types of the claim form's grid. One of them is selected at a time; -1 means none.
 */
public class DamageAdapter extends BaseAdapter {

    private final ArrayList<DamageResponse> damages;
    private final OnItemPositionClickListener listener;
    private int selectedPosition = -1;

    public DamageAdapter(ArrayList<DamageResponse> damages, OnItemPositionClickListener listener) {
        this.damages = damages;
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public DamageResponse getSelectedDamage() {
        return selectedPosition == -1 ? null : damages.get(selectedPosition);
    }

    @Override
    public int getCount() {
        return damages.size();
    }

    @Override
    public DamageResponse getItem(int position) {
        return damages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return damages.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_item_damage_type, parent, false);
        }
        DamageResponse damage = damages.get(position);
        TextView tvDamage = view.findViewById(ResourceIds.tvDamage);
        tvDamage.setText(damage.getDisplayText());
        view.findViewById(ResourceIds.llDamage).setSelected(position == selectedPosition);
        tvDamage.setSelected(position == selectedPosition);
        view.setOnClickListener(v -> {
            setSelectedPosition(position);
            if (listener != null) listener.onItemClick(v, damage, position);
        });
        return view;
    }
}
