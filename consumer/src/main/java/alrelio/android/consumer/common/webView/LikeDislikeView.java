/*
 * Screen callback that receives a post's new status and the response data after a like or dislike.
 */
package alrelio.android.consumer.common.webView;

import app.session.presenter.SessionCallback;

import java.util.HashMap;

public interface LikeDislikeView extends SessionCallback<WebViewPresenter> {
  void updatePostStatus(int postStatusId, HashMap<String, Object> request);
}
