/*
 * Connects SerialIMEIFragment to its inflated layout. The constructor looks up each required view
 * and stores it in the fragment, and attaches debounced click listeners that call clickedBack,
 * addProduct and clickedSaveIMEI. unbind undoes this by clearing the fragment's view fields and
 * removing the listeners. It depends on the constructor having run, since it dereferences the
 * three saved click views.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

/**
 * Assigns the fragment's views by resource id and wires three clicks; all target fields and
 * handler methods must stay non-private.
 */
public class SerialIMEIFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; unbind sets it to null, which makes a second
   * unbind return early.
   */
  private SerialIMEIFragment target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View skipView;

  private View saveView;

  public SerialIMEIFragment_ViewBinding(SerialIMEIFragment target,
                                        View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view has the wrong type, so the layout must
    // contain every view bound here; the quoted text names the field in that error.
    target.rlToolbar = Utils.findRequiredViewAsType(source, ResourceIds.rlToolbar,
            "field 'rlToolbar'", RelativeLayout.class);
    target.rvSerialHelp = Utils.findRequiredViewAsType(source, ResourceIds.rvSerialHelp,
        "field 'rvSerialHelp'", RecyclerView.class);
    target.etSerialNo = Utils.findRequiredViewAsType(source, ResourceIds.etSerialNo, "field 'etSerialNo'",
        EditText.class);
    target.rlSerialNo = Utils.findRequiredViewAsType(source, ResourceIds.rlSerialNo, "field 'rlSerialNo'",
        RelativeLayout.class);
    // underLineCode is bound as a plain View, with no type check.
    target.underLineCode = Utils.findRequiredView(source, ResourceIds.underLineCode, "field 'underLineCode'");
    target.ivLoading = Utils.findRequiredViewAsType(source, ResourceIds.ivLoading, "field 'ivLoading'",
            ImageView.class);
    // The back view is looked up once and used both for the field and for the click listener.
    backView = Utils.findRequiredView(source, ResourceIds.ivBackToolbar, "field 'ivBackToolbar' and method " +
                    "'clickedBack'");
    target.ivBackToolbar = Utils.castView(backView, ResourceIds.ivBackToolbar,
            "field 'ivBackToolbar'", ImageView.class);
    // The listener holds target, so a back tap calls clickedBack on the fragment bound here.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener only calls doClick for taps it lets through; it drops taps that
      // come in quick succession.
      @Override
      public void doClick(View p0) {
        target.clickedBack();
      }
    });
    target.tvSerialNo = Utils.findRequiredViewAsType(source, ResourceIds.tvSerialNo, "field 'tvSerialNo'",
        TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvToolbarTitle, "field 'tvToolbarTitle'",
            TextView.class);
    // Tapping tvSkip runs addProduct, not a separate skip handler.
    skipView = Utils.findRequiredView(source, ResourceIds.tvSkip, "field 'tvSkip' and method " +
            "'addProduct'");
    target.tvSkip = Utils.castView(skipView, ResourceIds.tvSkip,
            "field 'tvSkip'", TextView.class);
    skipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProduct();
      }
    });
    // loader must be an AVLoadingIndicatorView, or this lookup throws.
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.loader,
            "field 'loader'", AVLoadingIndicatorView.class);
    // btnSaveIMEI taps go to clickedSaveIMEI.
    saveView = Utils.findRequiredView(source, ResourceIds.btnSaveIMEI, "field 'btnSaveIMEI' and method " +
            "'clickedSaveIMEI'");
    target.btnSaveIMEI = Utils.castView(saveView, ResourceIds.btnSaveIMEI,
            "field 'btnSaveIMEI'", Button.class);
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSaveIMEI();
      }
    });
    target.rvProducts = Utils.findRequiredViewAsType(source, ResourceIds.rvProducts, "field 'rvProducts'",
            RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvHeader, "field 'tvHeader'",
            TextView.class);
  }

  @Override
  public void unbind() {
    SerialIMEIFragment target = this.target;
    // A null target means unbind already ran; returning keeps a second call from dereferencing the
    // nulled click views.
    if (target == null) {
      return;
    }
    // Cleared before the other steps, so the early return above applies to any later call.
    this.target = null;

    // Nulls every field the constructor set; after unbinding the fragment must not use these
    // fields.
    target.rlToolbar = null;
    target.rvSerialHelp = null;
    target.etSerialNo = null;
    target.rlSerialNo = null;
    target.underLineCode = null;
    target.ivLoading = null;
    target.ivBackToolbar = null;
    target.tvSerialNo = null;
    target.tvToolbarTitle = null;
    target.tvSkip = null;
    target.loader = null;
    target.btnSaveIMEI = null;
    target.rvProducts = null;
    target.tvHeader = null;

    // Listeners are removed before the view references are dropped, because each listener still
    // holds the fragment.
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
