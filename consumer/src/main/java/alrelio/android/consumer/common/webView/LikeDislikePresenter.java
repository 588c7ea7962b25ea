/*
 * Sends a like or dislike for a post and passes the chosen status and the server's reply to the
 * view. likeDislikePost builds the request body and hands it, with the key and this presenter as
 * callback, to RequestBuilder. onSuccess then gets the same key and body back and routes the
 * result by key.
 */
package alrelio.android.consumer.common.webView;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import java.util.HashMap;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class LikeDislikePresenter extends WebViewPresenter {
  private final LikeDislikeView view;

  LikeDislikePresenter(ConsumerDataSource dataSource,
      DocsBasePresenter storageDataSource, SessionCallback base, Context context) {
    super(dataSource, storageDataSource, base, context);
    // The session callback must also implement LikeDislikeView, or this cast throws
    // ClassCastException during construction.
    this.view = (LikeDislikeView) base;
  }

  void likeDislikePost(int consumerId,int postId,int postStatusId) {
    String key = "likeDislikePost";
    final HashMap<String, Object> request_body = new HashMap<>();
    request_body.put("ConsumerID", consumerId);
    request_body.put("post_id", postId);
    request_body.put("PostStatusID", postStatusId);
    subscriptions.add(RequestBuilder.build(key, dataSource.likeDislikePost(request_body), configRepository, this, request_body));
  }

  @Override public void onSuccess(String key, AlrelioResponse response,
      HashMap<String, Object> request_body) {
    switch (key) {
      case "likeDislikePost":
        // The status is read back from the returned request body, not from the response; put boxed
        // it as an Integer, so this unboxing cast holds.
        int postStatusId = (int) request_body.get("PostStatusID");
        HashMap<String, Object> data = (HashMap<String, Object>) response.getData();
        view.updatePostStatus(postStatusId,data);
        break;
    }
  }

  @Override public void onFailure(String key, AlrelioResponse response,
      HashMap<String, Object> request_body) {

  }
}
