/*
 * Shows one product image, loaded with Glide from a URL passed in the fragment arguments.
 * newInstance stores the URL, and onCreate captures the activity as the context. onCreateView then
 * inflates the layout, binds the image view and starts the load.
 */
package com.zennolor.tracker.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.service.catalog.ProductImage;

public class ProductDetailFragment extends Fragment {

    private Context context;
    private View rootView;

    public ProductDetailFragment() {
    }

    /**
     * The URL travels in the arguments bundle under "url", so it survives when the system
     * re-creates the fragment.
     */
    public static ProductDetailFragment newInstance(ProductImage productImage) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", productImage.getUrl());
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView productImage;

    private void bindViews() {
        productImage = (ImageView) rootView.findViewById(R.id.mImgProducts);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Kept for the Glide call in onCreateView.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sliding_product_detail, container, false);
        bindViews();

        if (getArguments() != null) {
            // A missing "url" entry becomes an empty string.
            String url = getArguments().getString("url", "");
            // The image skips Glide's memory cache and is cached on disk only as the original
            // downloaded data.
            Glide.with(context).load(url).apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).into(productImage);
        }

        return rootView;
    }
}
