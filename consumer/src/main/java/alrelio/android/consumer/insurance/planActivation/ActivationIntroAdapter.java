/*
 * Shows each ActivationStep as a list row with its title and description. There is a single row
 * type. onCreateViewHolder inflates the row layout, and the StepViewHolder constructor binds its
 * two TextViews. onBindViewHolder casts the holder and copies the step's text at that position
 * into it.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import app.injection.LayoutIds;
import alrelio.android.consumer.insurance.models.ActivationStep;

public class ActivationIntroAdapter extends RecyclerView.Adapter {

    /**
     * The list passed in is kept as is, not copied, and a null list would throw in getItemCount.
     */
    private final ArrayList<ActivationStep> steps;

    ActivationIntroAdapter(ArrayList<ActivationStep> steps) {
        this.steps = steps;
    }

    public void bindStep(StepViewHolder viewHolder, final int position) {
        ActivationStep step = steps.get(position);
        viewHolder.tvStep.setText(step.getStepTitle());
        viewHolder.tvStepDescription.setText(step.getStepDescription());
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StepViewHolder.
        bindStep((StepViewHolder) holder, position);
    }

    public StepViewHolder createStepViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View binding = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.serv_activation_step, parent, false);
        return new StepViewHolder(binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStepViewHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        // This logs the size on every call, and the RecyclerView calls it often.
        Logger.d((Object) ("Size: " + steps.size()));
        return steps.size();
    }

    class StepViewHolder extends RecyclerView.ViewHolder {
        TextView tvStep;

        TextView tvStepDescription;

        StepViewHolder(View itemView) {
            super(itemView);
            // This fills tvStep and tvStepDescription from the item view before any bind call
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

}
