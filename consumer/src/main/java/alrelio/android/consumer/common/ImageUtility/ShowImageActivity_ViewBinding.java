/*
 * Binds the image viewer's views and taps. The TouchImageView and loader are found by id, btnNo
 * closes, btnYes deletes, and a tap on the image container dismisses. ButterKnife's lookups throw,
 * naming the field or method, if an id is missing from the layout.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;
import android.widget.Button;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.TouchImageView;

public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    super(target, source);

    View view;
    target.ivDialogImage = Utils.findRequiredViewAsType(source, ResourceIds.ivDialogImage, "field 'ivDialogImage'", TouchImageView.class);
    view = Utils.findRequiredView(source, ResourceIds.btnNo, "field 'btnNo' and method 'close'");
    // castView checks that the view found for btnNo is a Button before storing it.
    target.btnNo = Utils.castView(view, ResourceIds.btnNo, "field 'btnNo'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // btnYes starts deletion and is hidden in showImage when the intent marks the image
    // read-only.
    view = Utils.findRequiredView(source, ResourceIds.btnYes, "field 'btnYes' and method 'onDeleteClicked'");
    target.btnYes = Utils.castView(view, ResourceIds.btnYes, "field 'btnYes'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // Tapping the container around the image has the same effect as btnNo, since both end in
    // onBackPressed.
    view = Utils.findRequiredView(source, ResourceIds.rvImageContatiner, "method 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }
}
