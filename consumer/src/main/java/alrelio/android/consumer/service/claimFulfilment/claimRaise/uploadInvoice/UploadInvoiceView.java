/*
 * Callbacks the upload-invoice screen exposes to its presenter: a loaded attachment list, an
 * updated product, a created plan and a raised claim, plus hooks for error display and warranty
 * refresh. UploadInvoiceFragment implements them and drives navigation from them.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;

/**
 * Typed with BaseInvoicePresenter as its SessionCallback parameter.
 */
public interface UploadInvoiceView extends SessionCallback<BaseInvoicePresenter> {

    void refreshWarrantyStatus();

    void showError(String error);

    void onInvoicesLoaded(ArrayList<AttachFile> attachFiles);

    void onProductUpdated(ConsumerProduct consumerProduct);

    void onPlanCreated(SoldPlan plan);

    void onClaimRaised(final ConsumerClaimRequest claimRequest);
}
