package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.DamageResponse;

/**
 * Callbacks ClaimFormPresenter makes into the claim form.
 */
public interface ClaimRaiseView extends SessionCallback<BaseClaimRaisePresenter> {

    void showProgress();

    void showDamages(ArrayList<DamageResponse> list);

    void showAttachments(ArrayList<AttachFile> list);

    void showMessage(String message);

    void showError(String message, boolean showAsToast);

    void proceedWithClaim();

    void showClaimRequest(ConsumerClaimRequest request);
}
