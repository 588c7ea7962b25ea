/*
 * View contract for the bills list; the presenter hands it the product documents to render.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.ownership.models.ConsumerProductDoc;

 public  interface BillsView extends SessionCallback<BillsBasePresenter> {
    void showBills( ArrayList<ConsumerProductDoc> consumerProductDocs);
}
