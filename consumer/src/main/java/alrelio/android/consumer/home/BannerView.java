/*
 * Callback contract that a banner screen implements so a BannerPresenterBase can show loading,
 * hand over banners and switch the banner's visibility over a duration.
 */
package alrelio.android.consumer.home;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.Banner;

public interface BannerView extends SessionCallback<BannerPresenterBase> {
    void showLoading();

    void showBanners(ArrayList<Banner> banners);

    void setBannerVisibility(boolean isVisible, int duration);
}
