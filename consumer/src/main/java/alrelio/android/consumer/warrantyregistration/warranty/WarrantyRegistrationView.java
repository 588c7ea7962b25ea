/*
 * Screen contract through which the presenter shows whether registration succeeded.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import app.session.presenter.SessionCallback;

public interface WarrantyRegistrationView extends SessionCallback<WarrantyRegistrationBasePresenter> {
    void showRegistrationResult(boolean success);
}
