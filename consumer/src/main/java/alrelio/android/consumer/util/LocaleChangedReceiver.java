/*
 * Broadcast receiver that also acts as a network callback for banner downloads. onReceive logs
 * and, when a context is present, calls AppUtils.isNetworkAvailable. onSuccess routes the
 * "getBanners" result to handleBannersResponse, which stores fresh banners through
 * bannerRepository; the other callbacks have empty bodies.
 */
package alrelio.android.consumer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ServiceCallback;

import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class LocaleChangedReceiver extends BroadcastReceiver implements ServiceCallback {

    /**
     * Must be assigned before a getBanners success arrives, because handleBannersResponse calls it
     * directly.
     */
    public ConsumerDataSource bannerRepository;

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d("LocaleChangedReceiver");
        if (context != null) {
            AppUtils.isNetworkAvailable(context);
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String url, Disposable s) {

    }

    @Override
    public void onFailure(String url, AlrelioResponse response, HashMap<String, Object> args) {

    }

    @Override
    public void onSuccess(String url, AlrelioResponse sr, HashMap<String, Object> bbundle) {
        // Any url other than "getBanners" is ignored.
        switch (url) {
            case "getBanners":
                handleBannersResponse(sr);
                break;
        }
    }

    @Override
    public void onError(String url, Throwable error, HashMap<String, Object> bbundle) {

    }

    @Override
    public void onSessionExpired() {

    }


    /**
     * Offline responses or null data leave the stored banners untouched; only live data is saved.
     */
    private void handleBannersResponse(AlrelioResponse<ArrayList<Banner>> sr) {
        if (sr.isOffline() || sr.getData() == null) {
            Logger.i("Displaying locally saved results");

        } else {
            Logger.i("Saving banners result from api");
            bannerRepository.saveBanners(sr.getData());
        }
    }

}
