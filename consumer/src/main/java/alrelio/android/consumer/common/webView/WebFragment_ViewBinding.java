/*
 * Copies views from WebFragment's inflated layout into its fields and wires the like and dislike
 * icons to likedPost and dislikedPost.
 */
package alrelio.android.consumer.common.webView;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

public class WebFragment_ViewBinding implements Unbinder {
  public WebFragment_ViewBinding(WebFragment target, View source) {
    // The view with id wvBrowse fills wvBrowseFont. Each findRequired call throws if the layout
    // lacks that id.
    target.wvBrowseFont = Utils.findRequiredViewAsType(source, ResourceIds.wvBrowse, "field 'wvBrowseFont'", WebView.class);
    target.wvBrowseUrl = Utils.findRequiredViewAsType(source, ResourceIds.wvBrowseUrl, "field 'wvBrowseUrl'", WebView.class);
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
    target.rlHelpfulContent = Utils.findRequiredViewAsType(source, ResourceIds.rlHelpfulContent, "field 'rlHelpfulContent'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, ResourceIds.divider, "field 'divider'");
    // The debouncing listener ignores further taps until the next frame, so a quick double tap
    // sends one like.
    Utils.findRequiredView(source, ResourceIds.ivLike, "method 'likedPost'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likedPost();
      }
    });
    Utils.findRequiredView(source, ResourceIds.ivDislike, "method 'dislikedPost'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dislikedPost();
      }
    });
  }

  /**
   * Nothing is released; the fields and listeners stay set.
   */
  @Override
  public void unbind() {
  }
}
