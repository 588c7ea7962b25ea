/*
 * Binds the picker's views. It looks up the bottom_sheet scroll view and attaches debounced click
 * handlers that forward taps to the activity. The empty area, the main content and the close label
 * all close the sheet; the camera and gallery labels start those flows. ButterKnife's
 * findRequiredView throws, naming the field or method, when an id is missing from the layout.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ImageUtilityActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ImageUtilityActivity_ViewBinding(ImageUtilityActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageUtilityActivity_ViewBinding(final ImageUtilityActivity target, View source) {
    super(target, source);

    View view;
    target.bottom_sheet = Utils.findRequiredViewAsType(source, ResourceIds.bottom_sheet, "field 'bottom_sheet'", NestedScrollView.class);
    view = Utils.findRequiredView(source, ResourceIds.svEmptyScreen, "method 'emptyScreenClicked'");
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emptyScreenClicked();
      }
    });
    // A tap on the main content also closes the sheet, the same as the empty area.
    view = Utils.findRequiredView(source, ResourceIds.main_content, "method 'emptyScreenClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emptyScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.tvClose, "method 'closeActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.tvCameraClick, "method 'clickedCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickedCamera();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.tvGallery, "method 'clickedGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickedGallery();
      }
    });
  }
}
