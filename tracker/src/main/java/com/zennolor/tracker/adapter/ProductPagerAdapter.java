/*
 * Feeds a pager one ProductDetailFragment per product image, in list order.
 */
package com.zennolor.tracker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennolor.tracker.service.catalog.ProductImage;
import com.zennolor.tracker.dashboard.ProductDetailFragment;

import java.util.List;

public class ProductPagerAdapter extends FragmentPagerAdapter {
    private final List<ProductImage> items;

    public ProductPagerAdapter(FragmentManager fm, List<ProductImage> data) {
        super(fm);
        this.items = data;
    }
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, and
        // the new fragment is built from that image.
        return ProductDetailFragment.newInstance(this.items.get(position));
    }
}
