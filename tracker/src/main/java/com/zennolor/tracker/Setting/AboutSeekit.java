/*
 * Shows one tracker's details on a read-only screen. The id in the "asu" extra is looked up
 * through TrackerServiceImpl, and the returned TrackerModel fills the text views, a circular
 * picture and a warranty line. onCreate must call initViews before the lookup, because the
 * callbacks use the loadingDialog and trackerService that initViews creates. showTracker copies
 * the tracker's UUID into the uuid field, and fetchWarrantyDate can only query the server after
 * that. When the model has no warranty date, the date is fetched from the server, shown, and
 * written back with updateTracker.
 */
package com.zennolor.tracker.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.Date;

public class AboutSeekit extends SecureActivity {

    private static final String TAG = AboutSeekit.class.getCanonicalName();

    private ImageView pictureView;
    private ImageView backButton;
    private TextView modelNameText;
    private TextView modelNoText;
    private TextView trackerTypeText;
    private LinearLayout serialNumberLayout;
    private RelativeLayout serialUnderline;
    private TextView serialNumberText;
    private TextView warrantyDateText;
    private String imageUrl;
    private String category;
    private TextView uuidText;
    private TextView firmwareText;

    TrackerServiceImpl trackerService;

    LinearLayout parentLayout;
    LoadingOverlay loadingDialog;

    /**
     * Holds "" until showTracker copies the tracker's UUID here; fetchWarrantyDate sends this
     * value, so it must not run before showTracker.
     */
    String uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_seekit);
        // Null when the extra is absent; it is passed to fetchTrackerInfo unchanged.
        String currentAsuUid = getIntent().getStringExtra("asu");

        initViews();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadTrackerFromLocalDb(currentAsuUid);
    }

    private void loadTrackerFromLocalDb(String currentAsuUid) {
        // Shown here and hidden in both callbacks, so the overlay is taken down whether the lookup
        // succeeds or fails.
        loadingDialog.show();
        trackerService.fetchTrackerInfo(currentAsuUid, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(final TrackerModel model) {
                LogFacade.debug(TAG, "getTrackerFromLocalDb: Tracker from local db. Model: "
                        + model);

                loadingDialog.hide();

                showTracker(model);
            }

            @Override
            public void onError(String msg) {
                // On failure the views keep their layout content and the lookup is not repeated.
                LogFacade.debug(TAG, "getTrackerFromLocalDb: Error in getting tracker from local db. Reason- " + msg);
                loadingDialog.hide();
            }
        });
    }

    /**
     * Binds every view field and builds the service and loading overlay; every other method
     * assumes these fields are set.
     */
    private void initViews() {
        pictureView = (ImageView) findViewById(R.id.update_tracker_imageView_pic);
        backButton = (ImageView) findViewById(R.id.update_tracker_imageView_back);
        modelNameText = (TextView) findViewById(R.id.aboutSeekit_textView_modelName_value);
        modelNoText = (TextView) findViewById(R.id.aboutSeekit_textView_modelNo_value);
        warrantyDateText = (TextView) findViewById(R.id.aboutSeekit_textView_warrantyEndDate_value);

        trackerTypeText = (TextView) findViewById(R.id.s_Varient);
        serialNumberText = (TextView) findViewById(R.id.serial_number);
        firmwareText = (TextView) findViewById(R.id.fversion);
        uuidText = (TextView) findViewById(R.id.mTxtUuid);
        serialNumberLayout = (LinearLayout) findViewById(R.id.mLytSerialNumber);
        serialUnderline = (RelativeLayout) findViewById(R.id.aboutScreen_view_serailUnderLine);

        parentLayout = (LinearLayout) findViewById(R.id.activity_update_cl_parent);

        trackerService = new TrackerServiceImpl();

        LoadingOverlay.Builder loadingBuilder = new LoadingOverlay.Builder(this);
        loadingBuilder.setMessage(getString(R.string.loading));
        loadingBuilder.setTextColor(R.color.orange_color);
        loadingBuilder.setProgressColor(R.color.orange_color);
        loadingDialog = loadingBuilder.build();
    }

    /**
     * Asks the server, by the uuid field, for the warranty date, copies it into the given tracker
     * and saves the tracker. It is reached only from showWarrantyEndDate when the date is null.
     */
    private void fetchWarrantyDate(final TrackerModel tracker) {
        loadingDialog.show();
        trackerService.fetchTrackerByImei(uuid, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                loadingDialog.hide();

                tracker.setWarrantyDate(model.getWarrantyDate());
                // Only called when the server returned a date, so this call takes the display
                // branch instead of fetching again.
                if (tracker.getWarrantyDate() != null) {
                    showWarrantyEndDate(tracker);
                }

                // The tracker is saved after every successful reply, whether or not the date came
                // back null.
                LogFacade.debug(TAG, "getWarrantyDate: updating warranty date in local db. Warranty date: "
                        + model.getWarrantyDate());
                trackerService.updateTracker(tracker);
            }

            @Override
            public void onError(String message) {
                // Failure shows the no-connection message on parentLayout and leaves the warranty
                // text as it was.
                loadingDialog.hide();
                LogFacade.error(TAG, "Error in fetching tracker detail from server. Error - " + message);
                SnackbarHelper.getInstance().showMessage(parentLayout, AboutSeekit.this.
                        getResources().getString(R.string.serv_no_internet_connection_found));
            }
        });
    }

    /**
     * Reads the model's values first and then fills each view; uuid is set here before
     * showWarrantyEndDate, which may need it for the server call.
     */
    private void showTracker(TrackerModel tracker) {
        String type = tracker.getTrackerType();

        uuid = tracker.getUUID();
        String serialNumber = tracker.getSerialNumber();
        String fversion = tracker.getFirmwareVersion();

        imageUrl = tracker.getImageUrl();
        category = tracker.getCategory();

        showTrackerType(type);
        // The switches in showModelName and showModelNumber need a non-null String, so a null type
        // becomes "" and lands in their default branch.
        showModelName(type == null ? "" : type);
        showModelNumber(type == null ? "" : type);
        uuidText.setText(uuid);
        showSerialNumber(serialNumber);
        showFirmwareVersion(fversion);

        // Without a category no icon can be chosen, so no picture request is made and pictureView
        // is left untouched.
        if (category != null) {
            loadPicture(imageUrl, category);
        }

        showWarrantyEndDate(tracker);
    }

    /**
     * With a date, parses it as an ISO date and formats it for display; with none, starts a server
     * fetch whose success path calls back into this method.
     */
    private void showWarrantyEndDate(TrackerModel tracker) {
        if (tracker.getWarrantyDate() == null) {
            LogFacade.debug(TAG, "showWarrantyEndDate: warrantyDate is null. Getting from server.");
            fetchWarrantyDate(tracker);
        } else {
            Date date = DateUtils.getInstance().parseIsoDate(tracker.getWarrantyDate());
            warrantyDateText.setText(DateUtils.getInstance().formatDisplayDateTime(date));
        }
    }

    private void showFirmwareVersion(String fversion) {
        if (fversion != null && !fversion.isEmpty()) {
            firmwareText.setText(fversion);
        } else {
            firmwareText.setText(getResources().getString(R.string.not_available_as_device_disconnected));
        }
    }

    /**
     * Type "02" gives the loop name and "01" the edge name, each put into the
     * aboutSeekit_value_modelName format string; any other value, "" included, shows the
     * not-available text.
     */
    private void showModelName(String trackerType) {
        String name;
        switch (trackerType) {
            case "02":
                name = String.format(getString(R.string.aboutSeekit_value_modelName), getString(R.string.aboutSeekit_value_modelName_loop));
                break;
            case "01":
                name = String.format(getString(R.string.aboutSeekit_value_modelName), getString(R.string.aboutSeekit_value_modelName_edge));
                break;
            default:
                name = getResources().getString(R.string.not_available_as_device_disconnected);
                break;
        }
        modelNameText.setText(name);
    }

    /**
     * Uses the same code mapping as showModelName but picks the model-number strings.
     */
    private void showModelNumber(String trackerType) {
        String value;
        switch (trackerType) {
            case "02":
                value = getString(R.string.aboutSeekit_value_modelNo_loop);
                break;
            case "01":
                value = getString(R.string.aboutSeekit_value_modelNo_edge);
                break;
            default:
                value = getString(R.string.not_available_as_device_disconnected);
                break;
        }
        modelNoText.setText(value);
    }

    /**
     * A null or empty serial hides both the serial row and its underline, so the not-available
     * text is set on a view that is hidden.
     */
    private void showSerialNumber(String serialNumber) {
        if (serialNumber != null && !serialNumber.isEmpty()) {
            serialNumberLayout.setVisibility(View.VISIBLE);
            serialUnderline.setVisibility(View.VISIBLE);
            serialNumberText.setText(serialNumber);
        } else {
            serialNumberLayout.setVisibility(View.GONE);
            serialUnderline.setVisibility(View.GONE);
            serialNumberText.setText(getResources().getString(R.string.not_available));
        }
    }

    /**
     * Checks for null itself, so it gets the raw type rather than the "" substitute.
     */
    private void showTrackerType(String trackerType) {
        if (trackerType != null && trackerType.equals("01")) {
            trackerTypeText.setText(getResources().getString(R.string.edge));
        } else if (trackerType != null && trackerType.equals("02")) {
            trackerTypeText.setText(getResources().getString(R.string.loop));
        } else {
            trackerTypeText.setText(getResources().getString(R.string.not_available_as_device_disconnected));
        }
    }


/**
 * Default options from MediaStorage carry the icon BleUtils picks for the category, and they apply
 * to this request.
 */
private void loadPicture(String url, String category) {
    RequestOptions options = MediaStorage.getInstance().getRequestOptions(BleUtils.getIconForTrackerType(category));

    // The memory cache is skipped and only the source data is kept on disk, so each load decodes
    // the image again instead of reusing a bitmap held in memory.
    Glide.with(getApplicationContext())
            .applyDefaultRequestOptions(options)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .apply(RequestOptions.skipMemoryCacheOf(true))
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
            .into(pictureView)
;
}
}
