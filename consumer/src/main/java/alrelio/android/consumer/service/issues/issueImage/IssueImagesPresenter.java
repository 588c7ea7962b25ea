package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Saves a picked issue image on the device, uploads it and hands the attachment to the view.
 */
public class IssueImagesPresenter extends BaseAppConfigPresenter {

    private final IssueImagesView view;
    private final AppPreferences preferences;
    private final Picasso picasso;

    IssueImagesPresenter(ConsumerDataSource dataSource, DocsBasePresenter basePresenter, SessionCallback callback, Context context,
                         AppPreferences preferences, Picasso picasso) {
        super(dataSource, basePresenter, callback, context);
        // The callback must implement IssueImagesView, or this cast throws.
        this.view = (IssueImagesView) callback;
        this.preferences = preferences;
        this.picasso = picasso;
    }

    void uploadImage(final Context context, Bitmap bitmap, int consumerServiceRequestId) {
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date()) + ".jpg";
        preferences.saveImage("Acmefix", fileName, bitmap);
        final AttachFile image = new AttachFile();
        image.setFilePath(UUID.randomUUID().toString() + "/" + fileName);
        image.setLocalFilePath(preferences.getLocalPath());
        image.setFileName(fileName);
        image.setType("image");
        image.setConsumerServiceRequestId(consumerServiceRequestId);
        view.refresh();
        image.upload((AlrelioRepository) dataSource, configRepository, view, new SessionCallback.ConfigListener() {
            @Override
            public void onEvent(String filePath) {
                view.reset();
                view.addImage(image);
            }

            @Override
            public Context getContext() {
                return context;
            }
        }, picasso);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
    }
}
