/*
 * Loads, caches and adds document images for a consumer product and reports results to a bills
 * view. loadProductDocs sends a "getProductDocs" request keyed by the product's registered or
 * unregistered id, and onSuccess routes responses by tag. uploadImage saves a bitmap locally, then
 * uploads it through AttachFile. addProductDoc posts a document record for a given image URL, and
 * when that succeeds the same product's documents are reloaded. Each of the three response
 * callbacks calls finishLoading, which resets the view and shows an error message on error or
 * failure.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;
import android.graphics.Bitmap;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProductDocsPresenter extends BillsBasePresenter {

    private final AppPreferences fileStore;
    private final Picasso uploader;
    private final BillsView view;

    ProductDocsPresenter(ConsumerDataSource dataSource, DocsBasePresenter basePresenter, SessionCallback view, Context context, AppPreferences fileStore, Picasso uploader) {
        super(dataSource, basePresenter, view, context);
        // The base view is cast to BillsView here, so passing any other SessionCallback throws at
        // construction.
        this.view = (BillsView) view;
        this.fileStore = fileStore;
        this.uploader = uploader;
    }

    public void loadProductDocs(ConsumerProduct consumerProduct) {
        HashMap<String, Object> extras = new HashMap<>();
        // The registered id wins when both are set. For example, ConsumerProductID 0 and
        // unregistered id 15 sends only "ConsumerUnregisteredProductID" = 15. If both are 0, the
        // request goes out with empty extras.
        if (consumerProduct.getConsumerProductID() != 0) {
            extras.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        } else if (consumerProduct.getConsumerUnregisteredProductID() != 0) {
            extras.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
        }
        // The tag must match the "getProductDocs" case in onSuccess, and extras come back
        // unchanged to the callbacks.
        RequestBuilder.build("getProductDocs", dataSource.getProductDocuments(extras), configRepository, this, extras);
    }

    @Override
    public void onError(String tag, Throwable _throwable, HashMap<String, Object> extras) {
        // Unlike onFailure, this passes the throwable to the base handler before resetting the
        // view.
        super.onError(tag, _throwable, extras);
        finishLoading(true);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse error, HashMap<String, Object> extras) {
        finishLoading(true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // We are done loading
        finishLoading(false);

        switch (tag) {
            case "getProductDocs":
                // When only the unregistered id was sent, "ConsumerProductID" is absent, so 0 is
                // passed on as the id for saving.
                onDocsLoaded((AlrelioResponse<ArrayList<ConsumerProductDoc>>) response,
                        extras.get("ConsumerProductID") != null ? (int) extras.get("ConsumerProductID") : 0);
                break;
            // This tag's spelling must match the one used in addProductDoc, or the reload never
            // runs.
            case "addProductDocumets":
                loadProductDocsFromMap(extras);
                break;
        }
    }

    public void uploadImage(Bitmap bitmap) {
        // The name is a 14-digit timestamp followed by the rounded random value, which is always 0
        // or 1.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date())
                + Math.round(Math.random());
        fileStore.saveImage("AppImages", fileName, bitmap);

        AttachFile attachFile = new AttachFile();
        String UUID = java.util.UUID.randomUUID().toString();
        attachFile.setId(fileStore.getFileId());
        // The remote path is a fresh random UUID directory plus the local file name.
        attachFile.setFilePath(UUID + "/" + fileName);
        attachFile.setLocalFilePath(fileStore.getLocalPath());
        attachFile.setFileName(fileName);
        attachFile.setType("image");
        // The view must also implement SessionCallback.ConfigListener, or this cast throws.
        attachFile.upload((AlrelioRepository) dataSource, configRepository, view, (SessionCallback.ConfigListener) view, uploader);
    }

    public void addProductDoc(String imageURL, ConsumerProduct product) {
        if (view != null) {
            view.refresh();
            ArrayList<ConsumerProductDoc> docs = new ArrayList<>();

            ConsumerProductDoc doc = new ConsumerProductDoc();
            doc.setConsumerProductID(product.getConsumerProductID());
            doc.setConsumerProductDocumentID(0);
            doc.setActive(true);
            doc.setFilePath(imageURL);
            doc.setType("image");
            docs.add(doc);

            HashMap<String, Object> extras = new HashMap<>();
            // The product travels in extras so that loadProductDocsFromMap can reload its
            // documents after the add succeeds.
            extras.put("ConsumerProduct", product);

            RequestBuilder.build("addProductDocumets", dataSource.addProductDocs(docs), configRepository, this, extras);
        }
    }

    private void onDocsLoaded(AlrelioResponse<ArrayList<ConsumerProductDoc>> response, int consumerProductID) {
        // With null data nothing is shown, although finishLoading has already reset the view.
        if (view != null && response.getData() != null) {
            // Only online results are written to the data source; offline responses are shown
            // without saving.
            if (!response.isOffline()) {
                dataSource.saveProductDocs(response.getData(), consumerProductID);
            } else {
                Logger.i("Displaying local product docs");
            }
            view.showBills(response.getData());
        }
    }

    private void loadProductDocsFromMap(HashMap<String, Object> data) {
        if (view != null) {
            ConsumerProduct consumerProduct = (ConsumerProduct) data.get("ConsumerProduct");
            loadProductDocs(consumerProduct);
        }
    }

    /**
     * On error, a generic message is shown through setStatus with its flag set to true.
     */
    private void finishLoading(boolean error) {
        if (view != null) {
            view.reset();
            if (error)
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }
}
