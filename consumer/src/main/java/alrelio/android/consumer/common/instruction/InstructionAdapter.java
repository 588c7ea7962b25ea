/*
 * Feeds a fixed list of Instruction objects to a RecyclerView with one row type.
 * onCreateViewHolder inflates an InstructionVH per row and hands it the shared Picasso instance.
 * onBindViewHolder passes each row's item, position and the list size to the holder.
 */
package alrelio.android.consumer.common.instruction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The list is used as given, not copied, so changing it from outside needs a notify call to keep
 * the RecyclerView in sync.
 */
public class InstructionAdapter extends RecyclerView.Adapter {

    private ArrayList<Instruction> instructions;
    private Picasso requestManager;

    public InstructionAdapter(ArrayList<Instruction> instructions, Picasso requestManager) {
        this.instructions = instructions;
        this.requestManager = requestManager;
    }

    public void bindItem(InstructionVH holder, int position) {
        // The size and position let the holder hide the divider on the last row.
        holder.bind(instructions.get(position), instructions.size(), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because createItemViewHolder is the only source of holders here.
        bindItem((InstructionVH) holder, position);
    }

    public InstructionVH createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(InstructionVH.layoutId, parent, false);
        // No click listener is passed, so rows get no item-click handling from this adapter.
        return new InstructionVH(view, null, requestManager);
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType arrives in the parameter named position and is not used; every row has the
        // same layout.
        return createItemViewHolder(parent, viewType);
    }
}
