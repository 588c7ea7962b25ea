/*
 * Callbacks BERPresenter uses to deliver fetched options and to report that a submitted action
 * succeeded.
 */
package alrelio.android.consumer.service.ber;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.ber.BEROption;

public interface BERView extends SessionCallback<BERBasePresenter> {
  void showBEROptions(ArrayList<BEROption> options);

  void onActionTaken();
}
