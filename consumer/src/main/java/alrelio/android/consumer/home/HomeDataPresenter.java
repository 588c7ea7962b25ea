/*
 * Loads the home screen's banners, registers the device for a temporary consumer and loads
 * diagnosis history, reporting each result to a BannerView. Each request goes through
 * RequestBuilder with a string tag and this presenter as its callback, and onSuccess, onFailure
 * and onError dispatch on that tag. pendingRequests holds the tags of tracked banner and diagnosis
 * requests; each callback removes its tag, and checkPendingComplete calls showLoading once none
 * remain. A successful device registration chains into loadDiagnosisData with the remembered
 * activity; when offline, diagnosis comes from Hawk's "diagnosisLocal" entry, read on a background
 * scheduler.
 */
package alrelio.android.consumer.home;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.state.ConnectionState;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class HomeDataPresenter extends BannerPresenterBase {
  private final AppPreferences session;
  private BannerView bannerView;
  /**
   * Tags of tracked requests still awaiting a callback; only "getBanners" and "getDiagnosisData"
   * are ever added, and List.remove drops one occurrence, so a tag added twice needs two callbacks
   * before the list empties.
   */
  private List<String> pendingRequests;

  public HomeDataPresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource dataManager,
      BannerView callback, DocsBasePresenter configRepository, Context context,
      CleverTapTracker tracker, AppPreferences session) {
    super(dataSource, dataManager, configRepository, callback, context, tracker);
    this.dataSource = dataSource;
    this.bannerView = callback;
    this.configRepository = configRepository;
    this.session = session;
    pendingRequests = new ArrayList<>();
  }

  private void handleBanners(AlrelioResponse<ArrayList<Banner>> response) {
    // Offline or data-less responses are not written to the data source, so earlier stored banners
    // are kept, but showBanners still receives response.getData(), which may be null here.
    if (response.isOffline() || response.getData() == null) {
      Logger.d("Displaying locally saved results");
    } else {
      Logger.d("Saving banners result from api");
      dataSource.saveBanners(response.getData());
    }

    if (bannerView != null) {
      bannerView.showBanners(response.getData());
    }
    checkPendingComplete();
  }

  /**
   * Remembered so that the success callback for "addDefaultDeviceOfTempConsumer" can pass it on to
   * loadDiagnosisData; addDefaultDevice and loadDiagnosisData both overwrite it.
   */
  Activity activity;

  /**
   * Add product and select default device
   *
   * @param activity the activity where function has been called.
   */

  public void addDefaultDevice(Activity activity) {
    this.activity = activity;
    // This map is empty and is only handed to RequestBuilder alongside the tag; the device fields
    // travel in the data-source call built by buildDeviceParams.
    HashMap<String, Object> params = new HashMap<>();

    // This tag is never added to pendingRequests, so removing it in the callbacks leaves the
    // pending list unchanged.
    subscriptions.add(RequestBuilder.build("addDefaultDeviceOfTempConsumer",
        dataSource.addDefaultDeviceOfTempConsumer(buildDeviceParams(activity)),
        configRepository, this, params));
  }

  public void loadBanners() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", session.getConsumerId());
    subscriptions.add(RequestBuilder.build("getBanners",
        dataSource.getBanners(params), configRepository, this));

    // Marking the tag pending makes checkPendingComplete wait for this response before it calls
    // showLoading.
    pendingRequests.add("getBanners");
  }

  /**
   * This method builds the map of product info that needs to be sent to the platform
   *
   * @param activity The activity required for device info
   * @return HashMap of params to be sent
   */
  private HashMap<String, Object> buildDeviceParams(Activity activity) {
    HashMap<String, Object> params = new HashMap<>();
    DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(activity);

    params.put("TempConsumerID", this.session.get("TempConsumerID"));
    params.put("ProductName", deviceIdentifiers.getModel());
    params.put("Brand", deviceIdentifiers.getBrand());
    params.put("Manufacturer", deviceIdentifiers.getManufacturer());
    params.put("Device", deviceIdentifiers.getDevice());
    params.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());
    Logger.i("Storage: " + deviceIdentifiers.getStorage());
    params.put("StorageCapacity", deviceIdentifiers.getStorage());
    params.put("ProductUniqueID", deviceIdentifiers.getImei());
    params.put("AlternateUniqueKey", deviceIdentifiers.getAlternateImei());
    params.put("SoftwareVersion", Build.VERSION.INCREMENTAL);
    params.put("IsActive", true);
    // Hawk's default of "" means a missing token yields an empty string, and the "DeviceToken" key
    // is then left out of the map entirely.
    String pushToken = Hawk.get("pushToken", "");
    if (pushToken != null && !pushToken.isEmpty()) {
      params.put("DeviceToken", pushToken);
    }
    params.put("IsUnderWarranty", false);

    DeviceIdentifiers.cacheDeviceIds(activity);

    return params;
  }

  private void checkPendingComplete() {
    // With both "getBanners" and "getDiagnosisData" pending, the first callback leaves one tag in
    // the list, so only the second callback reaches showLoading.
    if (pendingRequests.isEmpty()) {
      // The view's showLoading stops the pull-to-refresh spinner.
      bannerView.showLoading();
    }
  }

  private void showErrorMessage() {
    final SessionCallback _callback = bannerView;
    if (_callback != null) {
      _callback.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }
  }

  private void showCachedBanners() {
    if (bannerView != null) {
      // Shows the banners that earlier online responses stored through handleBanners.
      bannerView.showBanners(dataSource.getStoredBanners());
    }
    checkPendingComplete();
  }

  @Override
  public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
    // The tag is removed before dispatch so that any checkPendingComplete call in the handlers
    // sees the updated list.
    pendingRequests.remove(tag);
    bannerView.reset();
    switch (tag) {
      case "addDefaultDeviceOfTempConsumer":
        handleAddDefaultDeviceSuccess(response);
        // Diagnosis loading is chained here and uses the activity stored by addDefaultDevice.
        loadDiagnosisData(activity);
        break;
      case "getBanners":
        handleBanners(response);
        break;
      case "getDiagnosisData":
        // The server list is stored under "diagnosisLocal" so that failures, errors and offline
        // loads can fall back to it.
        Hawk.put("diagnosisLocal", response.getData());
        showDiagnosisResults((List<DiagnosisData>) response.getData());
        break;
    }
  }

  private void handleAddDefaultDeviceSuccess(AlrelioResponse response) {
    Logger.i("Added default device");
    // The default-device flag and product are stored only when a view is attached and the response
    // carries data.
    if (bannerView != null && response.getData() != null) {
      Hawk.put("defaultDevice", true);
      Hawk.put("defaultDeviceProduct", response.getData());
      Logger.e("handleAddDefaultDeviceSuccess");
    }
  }

  @Override
  public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
    pendingRequests.remove(tag);
    bannerView.reset();
    Logger.d("onFailure");
    switch (tag) {
      case "addDefaultDeviceOfTempConsumer":
        // A failure on either tag only re-checks completion; unlike onError, it shows no cached
        // banners or error message.
        checkPendingComplete();
        break;
      case "getBanners":
        checkPendingComplete();
        break;
      case "getDiagnosisData":
        // Falls back to the last stored diagnosis list, which may be null; showDiagnosisResults
        // then starts from an empty list.
        showDiagnosisResults((ArrayList<DiagnosisData>) Hawk.get("diagnosisLocal"));
        break;
    }
  }

  @Override
  public void onError(String tag, Throwable e, HashMap<String, Object> params) {
    pendingRequests.remove(tag);
    bannerView.reset();
    Logger.d(" onError " + tag);
    switch (tag) {
      case "addDefaultDeviceOfTempConsumer":
        showErrorMessage();
        break;
      case "getBanners":
        // A thrown error on banners shows the banners cached in dataSource instead.
        showCachedBanners();
        break;
      case "getDiagnosisData":
        showDiagnosisResults((ArrayList<DiagnosisData>) Hawk.get("diagnosisLocal"));
        break;
    }
    // The superclass error handling runs after the tag-specific fallback above.
    super.onError(tag, e, params);
  }

  public void loadDiagnosisData(Activity activity) {
    this.activity = activity;
    // A null activity returns before anything is marked pending or shown.
    if (activity == null) {
      return;
    }
    if (ConnectionState.isOnline()) {
      // download from server
      DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(activity);
      HashMap<String, Object> params = new HashMap<>();
      params.put("ProductUniqueID", deviceIdentifiers.getImei());
      params.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());

      subscriptions.add(RequestBuilder.build("getDiagnosisData",
          dataSource.getDiagnosisData(params),
          configRepository, this));
      pendingRequests.add("getDiagnosisData");
    } else {
      // Offline, no tag is added to pendingRequests, and the stored list is shown through the
      // background load.
      loadDiagnosisInBackground();
    }
  }

  private static ArrayList loadLocalDiagnosis() throws Exception {
    // A missing entry becomes an empty list because Flowable.fromCallable cannot emit null.
    ArrayList diagnosisLocal = Hawk.get("diagnosisLocal");
    if (diagnosisLocal == null) {
      return new ArrayList();
    }
    return diagnosisLocal;
  }

  private void onLocalDiagnosisLoaded(ArrayList list) throws Exception {
    Logger.i("Loading local");
    bannerView.reset();
    showDiagnosisResults(list);
  }

  private void showDiagnosisResults(List<DiagnosisData> dataList) {
    if (bannerView != null) {
      if (dataList != null) {
        Logger.d("dataList was not null " + dataList.size());
        // Saved results are prepended at index 0, so they come before the server or cached entries
        // in the merged list.
        dataList.addAll(0, DiagnosisUtils.getSavedDiagnosisResults());
      } else {
        Logger.d("dataList was null");
        dataList = new ArrayList<>();
        dataList.addAll(0, DiagnosisUtils.getSavedDiagnosisResults());
      }
      Logger.d("DiagnosisUtils.getAllSavedConvertedResults() size " + DiagnosisUtils.getSavedDiagnosisResults());

      // An empty merged list leaves the banner visibility unchanged.
      if (dataList.size() > 0) {
        List<DiagnosisData> diagnosisHistoryList = new ArrayList<>();
        for (DiagnosisData data : dataList) {
          // Only entries with status 2 inside the recency window count; for example, entries with
          // statuses 2, 2 and 1, where one status-2 entry is older than 72 hours, give a count of
          // 1 and a visible banner.
          if (data.getStatus() == 2 && isRecentDiagnosis(data)) {
            diagnosisHistoryList.add(data);
          }
        }
        bannerView.setBannerVisibility(diagnosisHistoryList.size() > 0, diagnosisHistoryList.size());
      }
    }
    // Runs even when bannerView is null, so completion is still checked.
    checkPendingComplete();
  }

  void loadDiagnosisInBackground() {
    // refresh runs on the calling thread first; the stored list is read on the background
    // scheduler and delivered to onLocalDiagnosisLoaded on the main scheduler.
    bannerView.refresh();
    Flowable.fromCallable((Callable<ArrayList>) () -> loadLocalDiagnosis())
        .subscribeOn(configRepository.backgroundScheduler())
        .observeOn(configRepository.mainScheduler()).subscribe(list -> onLocalDiagnosisLoaded(list));
  }

  private boolean isRecentDiagnosis(DiagnosisData data) {
    if (data != null && data.getCreatedDate() != null) {
      // The first pattern expects milliseconds and a numeric zone offset; strings without them
      // fall through to the ParseException branch.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
      Date date = null;
      try {
        date = sdf.parse(data.getCreatedDate());
        if (date != null) {
          DateUtils.getTimeAgo(context, date.getTime());
          // Recency is decided by DateUtils.isWithin72Hours on the parsed epoch milliseconds.
          return DateUtils.isWithin72Hours(context, date.getTime());
        }
      } catch (ParseException e) {
        Logger.d(e.getLocalizedMessage());
        // The fallback pattern has no zone, so SimpleDateFormat reads the time in the device's
        // default time zone.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
          date = sdf2.parse(data.getCreatedDate());
        } catch (ParseException e1) {
          Logger.d("Date Parsing Error");
        }
        if (date != null) {
          DateUtils.getTimeAgo(context, date.getTime());
          return DateUtils.isWithin72Hours(context, date.getTime());
        }
      }
    }
    // Reached for null data, a null created date, or when both patterns fail, so such entries
    // never count as recent.
    return false;
  }
}
