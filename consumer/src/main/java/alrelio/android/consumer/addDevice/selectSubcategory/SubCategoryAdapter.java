/*
 * RecyclerView adapter that shows one row per subcategory with its name and a Picasso-loaded
 * image. It reports row taps to a single listener as a view and position. The list is kept as
 * passed to the constructor, and the adapter never changes it.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.injection.DrawableIds;
import app.injection.LayoutIds;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ProductSubCategory;

public class SubCategoryAdapter extends RecyclerView.Adapter {
    private final Picasso picasso;
    private final ArrayList<ProductSubCategory> subCategories;
    /**
     * Null until set; taps before that are ignored.
     */
    private  OnItemClickListener onItemClickListener;

    SubCategoryAdapter(ArrayList<ProductSubCategory> subCategories, Picasso picasso) {
        this.subCategories = subCategories;
        this.picasso = picasso;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so its layout params apply.
        View view = mInflater.inflate(LayoutIds.serv_item_subcategory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, final int i) {
        holder.tvSubcategoryName.setText(subCategories.get(i).getProductSubCategory());
        // The lambda captures the position at bind time, which stays correct because a reused row
        // is bound again with its new position.
        holder.rlSubcategory.setOnClickListener(view -> onItemClicked(i, view));
        // Reset on every bind because holders are reused: a recycled row may still carry
        // FIT_CENTER from an earlier successful load.
        holder.ivSubcategoryImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The URL comes from the subcategory itself, built from its ID and image URL.
        RequestCreator requestCreator = picasso
                .load(getSubCategory(i)
                        .getSubCategoryImageUrl(subCategories.get(i).getProductSubCategoryId(), subCategories.get(i).getImageUrl()));
        // A failed load shows the loading animation drawable instead.
        requestCreator.error(DrawableIds.serv_loading_animation);
        requestCreator.noFade();
        requestCreator.into(holder.ivSubcategoryImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                holder.ivSubcategoryImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            // On failure the scale type stays CENTER_INSIDE.
            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void onItemClicked(int position, View view) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(view, position);
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public ProductSubCategory getSubCategory(int position) {
        return subCategories.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener inItemClickListener) {
        this.onItemClickListener = inItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivSubcategoryImage;
        TextView tvSubcategoryName;
        RelativeLayout rlSubcategory;

        public ViewHolder(View view) {
            super(view);
            // Fills the three view fields through SubCategoryAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
