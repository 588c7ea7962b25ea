/*
 * Supplies the five full-page tip images for a ViewPager. For each requested position,
 * instantiateItem inflates a fresh item layout, sets its ImageView to the drawable that
 * getTipImageRes picks for that position, adds the page to the container and returns the page view
 * itself as the key object. Because the key is the view, isViewFromObject is an identity check and
 * destroyItem removes the key cast back to a View.
 */
package com.zennolor.tracker.views.tipstutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zennolor.tracker.R;

public class TipsPagerAdapter extends PagerAdapter {

    private Context context;

    public TipsPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed page count; it must match cases 0 to 4 in getTipImageRes, since any other position
        // yields resource id 0.
        return 5;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View mCurrentView;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent the root's layout parameters from XML are not applied; the view is
        // attached to the container explicitly a few lines below.
        mCurrentView = inflater.inflate(R.layout.item_tipstutorial_custom_adapter, null);
        ImageView mCurrentImage = mCurrentView.findViewById(R.id.fragment_imageview_opti_tips_tutorial_opti);

        // ViewPager only requests positions 0 to getCount()-1, so a real image id is always passed
        // here; position 3, for example, loads tips_opti_setting.
        mCurrentImage.setImageDrawable(context.getResources().getDrawable(getTipImageRes(position)));

        container.addView(mCurrentView);
        return mCurrentView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast works only because instantiateItem returns the page view itself as the key
        // object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return o == view;
    }

    private @DrawableRes
    int getTipImageRes(int itemPosition) {
        int drawableId = 0;
        switch (itemPosition) {
            case 0:
                drawableId = R.mipmap.tips_opti_intro;
                break;
            case 1:
                drawableId = R.mipmap.tips_opti_battery_usage;
                break;
            case 2:
                drawableId = R.mipmap.tips_opti_battery;
                break;
            case 3:
                drawableId = R.mipmap.tips_opti_setting;
                break;
            case 4:
                drawableId = R.mipmap.tips_opti_notification;
                break;
            default:
                drawableId = 0;
                break;
        }
        return drawableId;
    }
}
