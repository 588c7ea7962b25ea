package alrelio.android.consumer.service.issues.issueImage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.OnItemClickListener;

/**
 * Tiles of issue images, each a web address or a local file path. A tap on a tile gives its path to
 * the click listener; unless read only, each tile also offers removal through the remove listener.
 */
public class IssueImagesAdapter extends RecyclerView.Adapter<IssueImagesAdapter.ViewHolder> {
    private final Picasso picasso;
    private final ArrayList<String> paths;
    private final OnItemClickListener removeListener;
    private final OnItemClickListener listener;
    private final boolean readOnly;

    public IssueImagesAdapter(Picasso picasso, ArrayList<String> paths, OnItemClickListener removeListener,
                              OnItemClickListener listener, boolean readOnly) {
        this.picasso = picasso;
        this.paths = paths;
        this.removeListener = removeListener;
        this.listener = listener;
        this.readOnly = readOnly;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.serv_item_issue_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String path = paths.get(position);
        if (path.startsWith("http")) {
            picasso.load(path).into(holder.ivDoc);
        } else {
            picasso.load(new File(path)).into(holder.ivDoc);
        }
        holder.rlDoc.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, path);
        });
        holder.ivRemoveImage.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        holder.ivRemoveImage.setOnClickListener(v -> {
            if (removeListener != null) removeListener.onItemClick(v, path);
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RelativeLayout rlDoc;
        final ImageView ivDoc;
        final ImageView ivRemoveImage;

        ViewHolder(View itemView) {
            super(itemView);
            rlDoc = itemView.findViewById(R.id.rlDoc);
            ivDoc = itemView.findViewById(R.id.ivDoc);
            ivRemoveImage = itemView.findViewById(R.id.ivRemoveImage);
        }
    }
}
