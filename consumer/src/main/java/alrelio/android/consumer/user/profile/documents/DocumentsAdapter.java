/*
 * Renders each DocumentGroup as a row holding a heading, an optional help text and a horizontal
 * nested list of that group's documents. bindViewHolder fills in the texts, then builds a new
 * UserDocumentAdapter over the group's documents. That adapter gets the shared Picasso instance,
 * the single RoundedCornersTransformation made in the constructor and whatever listener is set at
 * that moment. setListener must therefore run before rows are bound for their document taps to
 * reach it.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.LayoutIds;

import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.customViews.RoundedCornersTransformation;
import alrelio.android.consumer.user.profile.documents.model.DocumentGroup;

public class DocumentsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private ArrayList<DocumentGroup> documents;
    private final Picasso imageLoader;
    private final RoundedCornersTransformation progressView;
    private OnItemClickListener listener;
    /**
     * One flag for all rows: when false, every heading is GONE and takes no space.
     */
    private final boolean showHeading;

    public DocumentsAdapter(Context context,
                            ArrayList<DocumentGroup> documents,
                            Picasso imageLoader, boolean showHeading) {
        this.documents = documents;
        this.context = context;
        this.imageLoader = imageLoader;
        // A single transformation, built once from the context, is reused by every nested adapter
        // this adapter creates.
        this.progressView = new RoundedCornersTransformation(context);
        this.showHeading=showHeading;

    }

    public DocumentsAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new DocumentsAdapter.ViewHolder(inflater.inflate(LayoutIds.serv_item_document, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    public void bindViewHolder(DocumentsAdapter.ViewHolder holder, int actualPosition) {
        DocumentGroup documentGroup = documents.get(actualPosition);
        holder.tvDocHeading.setText(documentGroup.getDocumentType());
        holder.tvDocHeading.setVisibility(showHeading?View.VISIBLE:View.GONE);
        // Help text shows only when it is non-null and non-empty. The else branch matters because
        // holders are recycled. Without it, a row that showed help for one group would keep that
        // text visible for a group that has none.
        if (documentGroup.getHelpText() != null && !documentGroup.getHelpText().isEmpty()){
            holder.tvDocHelp.setText(documentGroup.getHelpText());
            holder.tvDocHelp.setVisibility(View.VISIBLE);
        }else {
            holder.tvDocHelp.setVisibility(View.GONE);
        }
        // A new nested adapter and layout manager are made on every bind. They take the listener
        // as it stands now, so a later setListener reaches only rows bound after it.
        UserDocumentAdapter adapter = new UserDocumentAdapter(documentGroup.getDocuments(), listener, imageLoader,progressView);
        // Horizontal with reverseLayout false: the documents run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.rvDocs.setLayoutManager(layoutManager);
        holder.rvDocs.setAdapter(adapter);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvDocs;
        TextView tvDocHeading;
        TextView tvDocHelp;

        public ViewHolder(View view) {
            super(view);
            // Fills rvDocs, tvDocHeading and tvDocHelp before any bind can read them.
            ButterKnife.bind(this, view);
        }
    }
}
