/*
 * Empty view contract that types a home fragment's session callback to HomePresenterBase.
 */
package alrelio.android.consumer.home;

import app.session.presenter.SessionCallback;

public interface HomeFragmentView extends SessionCallback<HomePresenterBase> {


}
