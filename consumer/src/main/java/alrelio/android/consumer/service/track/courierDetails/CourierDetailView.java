/*
 * Defines how the courier detail presenter sends results to the screen: vendor list, pending
 * documents, maximum courier amount and save completion, built on a session callback typed to
 * CourierDetailBasePresenter.
 */
package alrelio.android.consumer.service.track.courierDetails;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;

public interface CourierDetailView extends SessionCallback<CourierDetailBasePresenter> {
  void onCourierDetailsSaved();

  void showLoader();

  void setCourierPartners(ArrayList<Vendor> vendorList);

  void setDocuments(ArrayList<DocumentResponse> documentResponseArrayList);

  /**
   * The activity accepts a null body here and falls back to a cap of 500.
   */
  void setMaximumCourierAmount(MaximumCourierAmountResponse body);
}
