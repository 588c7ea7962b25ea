/*
 * Builds one intro page per IntroPage constant, in declaration order, by inflating that constant's
 * layout into the pager. It removes the page view again when the pager drops that page.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class IntroPagerAdapter extends PagerAdapter {

    private Context context;

    public IntroPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Position indexes the enum values, so reordering the constants reorders the pages.
        IntroPage introPage = IntroPage.values()[position];
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup pageLayout = (ViewGroup) inflater.inflate(introPage.getLayoutResId(), viewGroup, false);
        viewGroup.addView(pageLayout);
        return pageLayout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IntroPage.values().length;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated layout itself as the key, so a page matches its key
        // by identity.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
