package alrelio.android.consumer.splash;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  /**
   * Throws if the view has no rlSplash of RelativeLayout type. unbind clears the bound field.
   */
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.rlSplash = Utils.findRequiredViewAsType(source, R.id.rlSplash, "field 'rlSplash'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.rlSplash = null;
  }
}
