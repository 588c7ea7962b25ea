/*
 * Pager adapter that inflates one image page per item and loads the image with Picasso. Items may
 * be String URLs, Integer resource ids or Banner objects. A Banner uses a bundled drawable named
 * by its local image and falls back to its post image URL; taps on it go to the listener set by
 * setBannerClickListener. Each page view is its own key: it is added in instantiateItem and
 * removed in destroyItem.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.LayoutIds;
import app.injection.ResourceIds;

import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.home.banner.BannerListener;

class ImagePagerAdapter<T> extends PagerAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<T> items;
    private final Picasso imageLoader;
    private BannerListener listener;

    ImagePagerAdapter(Context context, ArrayList<T> items, Picasso imageLoader) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View imageLayout = inflater.inflate(LayoutIds.serv_item_images_pager_adapter,
                container, false);
        ImageView imageView = imageLayout.findViewById(ResourceIds.ivProductImage);
        // Items of any other type still get a page, but its image view is left empty.
        if (items.get(position) instanceof String) {
            imageLoader.load((String) items.get(position)).into(imageView);
        } else if (items.get(position) instanceof Integer) {
            imageLoader.load((Integer) items.get(position)).into(imageView);
        } else if (items.get(position) instanceof Banner) {
            final Banner item = (Banner) items.get(position);
            // A local image name that matches no drawable resolves to 0, which fails the check
            // below, so the post image URL is used instead. With neither image, nothing is loaded
            // but the tap listener is still attached.
            final int drawableId = getDrawableId(imageLayout.getContext(),
                    item.getLocalImage());
            if (!TextUtils.isEmpty(item.getLocalImage()) && drawableId != 0) {
                imageLoader.load(drawableId).into(imageView);
            } else if (!TextUtils.isEmpty(item.getPostImage())){
                imageLoader.load(item.getPostImage()).into(imageView);
            }
            imageView.setOnClickListener(v -> onBannerClick(item, v));
        }
        container.addView(imageLayout);
        return imageLayout;
    }

    private void onBannerClick(Banner banner, View v) {
        if (listener != null) {
            listener.onBannerSelected(banner);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast requires the root of the inflated pager layout to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    void setBannerClickListener(BannerListener listener) {
        this.listener = listener;
    }

    private static int getDrawableId(Context context, String resourceName) {
        Resources resources = context.getResources();
        // A null name short-circuits to 0, the same value getIdentifier returns when no resource
        // matches.
        return resourceName == null ? 0 : resources.getIdentifier(resourceName, "drawable",
                context.getPackageName());
    }

}
