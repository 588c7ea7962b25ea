/*
 * Binds the scanner screen's camera surface, code field and bottom mask from the layout into the
 * activity's package-visible fields, failing with the named field if a view is missing. Editor
 * actions on the code field go to onActionSearch, whose result says whether the action was
 * consumed.
 */
package alrelio.android.consumer.diagnosis;

import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CaptureQRcodeActivity_ViewBinding extends BaseActivity_ViewBinding {

  public CaptureQRcodeActivity_ViewBinding(CaptureQRcodeActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow()
        .getDecorView());
  }

  public CaptureQRcodeActivity_ViewBinding(final CaptureQRcodeActivity target, View source) {
    super(target, source);

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'surfaceView'", SurfaceView.class);
      View view = Utils.findRequiredView(source, R.id.etQrCode, "field 'etQrCode' and method 'onActionSearch'");
      target.etQrCode = Utils.castView(view, R.id.etQrCode, "field 'etQrCode'", EditText.class);
      ((TextView)view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning the activity's result lets the keyboard keep its default Done handling when
        // nothing was submitted.
        return target.onActionSearch(actionId);
         }
      });
    target.img_mask_cam_bottom = Utils.findRequiredViewAsType(source, R.id.img_mask_cam_bottom, "field 'img_mask_cam_bottom'", RelativeLayout.class);
  }
}
