/*
 * Shows each diagnostic issue as a tappable text row and reports the tapped row's index through
 * the listener's onSuccess.
 */
package com.zennolor.tracker.diagnosis.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionHolder> {

    private DiagnosticIssue[] statuses;
    private ModelListener<Integer> clickListener;
    private Context context;

    public QuestionAdapter(Context context, DiagnosticIssue[] statuses, ModelListener<Integer> clickListener){
        this.statuses = statuses;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return statuses.length;
    }

    @Override
    public void onBindViewHolder(final QuestionHolder holder, int position) {
        holder.questionText.setText(statuses[position].getMessage(context));
        // The position is stored in the view's tag on every bind, so a recycled holder reports the
        // row it currently shows; the click handler reads it back as an Integer.
        holder.questionText.setTag(position);
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.view_diagnosis_questions, parent, false);
        return new QuestionHolder(view);
    }

    public class QuestionHolder extends RecyclerView.ViewHolder {
        TextView questionText;

        private QuestionHolder(final View itemView) {
            super(itemView);

            questionText = itemView.findViewById(R.id.diagnosis_qus_txt_qus);

            // Set once per holder rather than on every bind, since the tag already carries the
            // current position.
            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onSuccess((Integer) view.getTag());
                }
            });
        }

    }

}
