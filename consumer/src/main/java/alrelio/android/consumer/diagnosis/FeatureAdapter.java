/*
 * Shows a list of DiagnosisFeature rows in a RecyclerView, all from one layout and all using one
 * holder type. Each row shows the feature's config event display name, or the feature's name when
 * it has no config event. Whether rows show a checkbox is fixed at construction. Row taps reach
 * the listener only in checkbox mode, as the checkbox and the adapter position.
 */
package alrelio.android.consumer.diagnosis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import alrelio.android.consumer.R;

import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list; setFeatures copies the caller's elements into it, so later
     * changes to the caller's list are not seen.
     */
    private final ArrayList<DiagnosisFeature> features = new ArrayList<>();
    private final boolean showCheckBoxes;
    private OnFeatureClickListener listener;

    FeatureAdapter(boolean showCheckBoxes) {
        this.showCheckBoxes = showCheckBoxes;
    }

    public FeatureViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.serv_item_diagnosis_category, parent, false);
        return new FeatureViewHolder(view);
    }

    /**
     * Replaces all rows and redraws the whole list; a null argument makes addAll throw after the
     * old rows are already cleared.
     */
    void setFeatures(ArrayList<DiagnosisFeature> diagnosisFeatures) {
        features.clear();
        features.addAll(diagnosisFeatures);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a FeatureViewHolder,
        // whatever the view type.
        bindFeature((FeatureViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindFeature(@NonNull final FeatureViewHolder holder, int position) {
        holder.bind(features.get(position));
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * The listener is read at click time, so it can be set or replaced after rows are bound.
     */
    public void setOnFeatureClickListener(OnFeatureClickListener listener) {
        this.listener = listener;
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        final TextView featureName;
        final CheckBox checkBox;
        final RelativeLayout container;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            featureName = itemView.findViewById(R.id.tvFeatureName);
            checkBox = itemView.findViewById(R.id.cbFeatureSelect);
            // The checkbox ignores its own taps, so a tap anywhere on the row goes to the
            // container's click handler instead.
            checkBox.setClickable(false);
            container = itemView.findViewById(R.id.rlDiagnosisFeature);

            if (showCheckBoxes) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }

        public void bind(final DiagnosisFeature diagnosisFeature) {
            Logger.i(diagnosisFeature.getName());
            // A config event's display name wins; the plain name is the fallback.
            if (diagnosisFeature.getConfigEvent() != null)
                featureName.setText(diagnosisFeature.getConfigEvent().getDisplayName());
            else featureName.setText(diagnosisFeature.getName());
            // The click handler is reattached on every bind, so a recycled row always reports its
            // current position.
            container.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            if (showCheckBoxes && listener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
                // before the tap is handled, and that value is passed on unchanged.
                listener.onFeatureClick(checkBox, getAdapterPosition());
            }
        }
    }

    public interface OnFeatureClickListener {
        void onFeatureClick(CheckBox checkBox, int position);
    }
}
