/*
 * Loads the app configuration through the core data source and caches it with Hawk. It then
 * requests asset listings for each bucket named in the config and warms Picasso's cache with the
 * listed images. It is its own ServiceCallback: requests started here report back to onSuccess,
 * onFailure and onError, which branch on the api code. Only getAppConfig outcomes and session
 * expiry reach the optional listener. The getAssets results stay internal.
 */
package alrelio.android.consumer.base.activity;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.base.presenter.DocsBasePresenter;
import app.network.ServiceCallback;

import alrelio.android.consumer.data.models.AssetContents;
import alrelio.android.consumer.data.models.Assets;
import alrelio.android.consumer.data.models.AssetsInfo;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AppConfigLoader implements ServiceCallback {

  private DocsBasePresenter requestManager;
  private Context context;
  private Picasso picasso;
  private ConsumerDataSource dataSource;
  /**
   * May stay null when the one-argument constructor is used, so every forward checks it first.
   */
  private ServiceCallback listener;

  /**
   * The three core services are taken only when the network is up and all of them exist; otherwise
   * they stay null and both fetch methods take their no-network path.
   */
  public AppConfigLoader(Context context) {
    super();
    this.context = context;
    if (AppUtils.isNetworkAvailable(context)
        && Alrelio.getCore() != null
        && Alrelio.getCore().getDataSource() != null
        && Alrelio.getCore().getSchedulers() != null
        && Alrelio.getCore().getImageLoader() != null) {
      dataSource = Alrelio.getCore().getDataSource();
      requestManager = Alrelio.getCore().getSchedulers();
      picasso = Alrelio.getCore().getImageLoader();
    }
  }

  public void fetchAppConfig() {
    if (dataSource == null || requestManager == null) {
      // Reports through this class's own onError, so the listener sees a "No network" error with
      // an empty map, just as a failed request would look.
      onError("getAppConfig", new Exception("No network"), new HashMap<>());
      return;
    }
    // Passes this object as the callback, so the result comes back through onSuccess or onFailure
    // under the code "getAppConfig".
    RequestBuilder.build(
        "getAppConfig", dataSource.getAppConfig(), requestManager, this);
  }

  @Override
  public void onFailure(
      String apiCode, AlrelioResponse response, HashMap<String, Object> hashMap) {
    // Only getAppConfig failures are passed on; a failed getAssets request ends here with nothing
    // logged.
    switch (apiCode) {
      case "getAppConfig":
        if (listener != null) {
          listener.onFailure(apiCode, response, hashMap);
        }
        break;
    }
  }

  @Override
  public void onError(String apiCode, Throwable e, HashMap<String, Object> hashMap) {
    switch (apiCode) {
      case "getAppConfig":
        if (listener != null) {
          listener.onError(apiCode, e, hashMap);
        }
        break;
    }
  }

  @Override
  public void onSuccess(String apiCode, AlrelioResponse response, HashMap<String, Object> hashMap) {

    switch (apiCode) {
      case "getAppConfig":
        // Runs before the listener is told, so the save and asset prefetch are already scheduled
        // when the listener's onSuccess runs.
        handleAppConfig(apiCode, response, hashMap);
        if (listener != null) {
          listener.onSuccess(apiCode, response, hashMap);
        }
        break;
      case "getAssets":
        String baseUrl;
        String bucket;
        // An asset listing without data is dropped without prefetching.
        if (response.getData() == null) {
          return;
        }
        // Missing keys fall back to empty strings, so the URL is then built from the delimiter and
        // key alone.
        if (hashMap.containsKey("BaseURL")) {
          baseUrl = (String) hashMap.get("BaseURL");
        } else {
          baseUrl = "";
        }
        if (hashMap.containsKey("Bucket")) {
          bucket = (String) hashMap.get("Bucket");
        } else {
          bucket = "";
        }
        prefetchAssetContents(response, baseUrl, bucket);
        break;
    }
  }

  @Override
  public void onSessionExpired() {

    if (listener != null) {
      listener.onSessionExpired();
    }
  }

  @Override
  public void deleteSubscriberOnComplete(String apiCode, Disposable disposableVar) {

  }

  /**
   * The Hawk write happens on the io scheduler; the saved Config then comes back on the main
   * scheduler and starts prefetchAssets.
   */
  private void handleAppConfig(
      final String apiCode, final AlrelioResponse<Config> response, HashMap<String, Object> hashMap) {
    if (response.getData() != null) {
      io.reactivex.Flowable.fromCallable((Callable<Config>) () -> saveAppConfig(response))
          .subscribeOn(requestManager.ioScheduler())
          .observeOn(requestManager.mainScheduler())
          .subscribe((Consumer<Config>) data -> prefetchAssets(data));
    } else {
      if (listener != null) {
        listener.onSuccess(apiCode, response, hashMap);
      }
    }

  }

  /**
   * Stores the Config under the key "appConfig" before the country is set, so setCountryByRegion
   * runs after the new config is in Hawk.
   */
  private static Config saveAppConfig(AlrelioResponse response) throws Exception {
    Config data = (Config) response.getData();
    Hawk.put("appConfig", data);
    AppConfigHelper.setCountryByRegion(AppConfigHelper.getCountryCodeOrLocale(false), false);
    return data;
  }

  private void prefetchAssetContents(
      AlrelioResponse<Assets> response, String baseUrl, String bucket) {
    // The URL joins base URL, bucket, delimiter and key with nothing else between them: base "B",
    // bucket "k", delimiter "/" and key "x.png" give "Bk/x.png".
    ArrayList<AssetContents> contents = response.getData().getContents();
    if ((contents != null) && (contents.size() > 0)) {
      for (AssetContents content : contents) {
        String url = baseUrl + bucket + response.getData().getDelimiter() + content.getKey();
        downloadAsset(url, response.getData().getDelimiter());
      }
    }
  }

  /**
   * Same setup as the one-argument constructor, plus the listener that receives getAppConfig
   * outcomes.
   */
  public AppConfigLoader(Context context, ServiceCallback listener) {
    this(context);
    this.listener = listener;
  }

  public void prefetchAssets(Config config) {
    Logger.d("preFetchAssets called");
    if (config != null
        && config.getAssetsInfoInfo() != null
        && config.getAssetsInfoInfo().size() > 0) {
      for (AssetsInfo assetsInfo : config.getAssetsInfoInfo()) {
        Logger.d("Init prefetch of : " + assetsInfo.getBucketName() + "/" + assetsInfo.getPrefix());
        // Network is checked before each bucket; the first offline check returns, so later buckets
        // in the list are not requested.
        if (AppUtils.isNetworkAvailable(context)) {
          fetchAssets(config.getS3baseUrl(), assetsInfo.getBucketName(), assetsInfo.getPrefix());
        } else {
          return;
        }
      }
    } else {
      Logger.d("AssetsInfo info not available in config");
    }
  }

  public void fetchAssets(String baseUrl, String bucket, String prefix) {
    if (dataSource == null || requestManager == null) {
      return;
    }
    // The first map is sent as request parameters; the second is passed along with the request and
    // is read back in onSuccess for its Bucket and BaseURL keys.
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("Bucket", bucket);
    hashMap.put("Prefix", prefix);
    HashMap<String, Object> hashMap2 = new HashMap<>();
    hashMap2.put("Bucket", bucket);
    hashMap2.put("BaseURL", baseUrl);
    RequestBuilder.build(
        "getAssets",
        dataSource.getAssets(hashMap),
        requestManager,
        this,
        hashMap2);
  }

  private void downloadAsset(String url, String delimiter) {
    // Keys that end with the delimiter are skipped, so "Bk/dir/" is never fetched while
    // "Bk/dir/x.png" is.
    if (!url.endsWith(delimiter)) {
      RequestCreator request = picasso.load(url);
      // Fetched at 512 by 512 into Picasso's cache only, with nothing shown; failures are just
      // logged with the URL.
      request.resize(512, 512);
      request.fetch(new com.squareup.picasso.Callback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Exception e) {
          Logger.e("Error in fetching : " + url);
        }
      });
    }
  }
}
