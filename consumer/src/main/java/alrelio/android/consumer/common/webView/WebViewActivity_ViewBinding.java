/*
 * Binds WebViewActivity's toolbar views and wires the back and share icons to dismissActivity and
 * shareArticle, after the base class binds its own fields.
 */
package alrelio.android.consumer.common.webView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the whole window through the decor view, so every view added by setContentView can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);
    target.toolbar = Utils.findRequiredViewAsType(source, ResourceIds.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
    // ivBack is looked up once and serves as both the field and the click target; a missing id
    // throws.
    View _ivBack = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'dismissActivity'");
    target.ivBack = Utils.castView(_ivBack, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
    _ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissActivity();
      }
    });
    View _ivShare = Utils.findRequiredView(source, ResourceIds.ivShare, "field 'ivShare' and method 'shareArticle'");
    target.ivShare = Utils.castView(_ivShare, ResourceIds.ivShare, "field 'ivShare'", ImageView.class);
    // Debounced like the back icon, so a quick double tap opens only one share chooser.
    _ivShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareArticle();
      }
    });
    // The loader is bound to the field even though the activity's refresh and reset leave it
    // alone.
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
  }
}
