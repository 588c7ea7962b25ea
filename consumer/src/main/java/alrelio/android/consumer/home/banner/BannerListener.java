/*
 * Callback interface that passes the chosen Banner to its implementer.
 */
package alrelio.android.consumer.home.banner;

import alrelio.android.consumer.data.models.Banner;

public interface BannerListener {
    void onBannerSelected(Banner banner);
}
