package alrelio.android.consumer.addDevice.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

/**
 * Assigns the fragment's views by resource id and wires three clicks; all target fields and
 * handler methods must stay non-private.
 */
public class SerialIMEIFragment_ViewBinding implements Unbinder {
  public SerialIMEIFragment_ViewBinding(SerialIMEIFragment target,
                                        View source) {
    target.rlToolbar = c_2.c(source, ResourceIds.rlToolbar,
            "field 'rlToolbar'", RelativeLayout.class);
    target.rvSerialHelp = c_2.c(source, ResourceIds.rvSerialHelp,
        "field 'rvSerialHelp'", RecyclerView.class);
    target.etSerialNo = c_2.c(source, ResourceIds.etSerialNo, "field 'etSerialNo'",
        EditText.class);
    target.rlSerialNo = c_2.c(source, ResourceIds.rlSerialNo, "field 'rlSerialNo'",
        RelativeLayout.class);
    target.underLineCode = c_2.a(source, ResourceIds.underLineCode, "field 'underLineCode'");
    target.ivLoading = c_2.c(source, ResourceIds.ivLoading, "field 'ivLoading'",
            ImageView.class);
    // The back view is looked up once and used both for the field and for the click listener.
    View backView = c_2.a(source, ResourceIds.ivBackToolbar, "field 'ivBackToolbar' and method " +
                    "'clickedBack'");
    target.ivBackToolbar = c_2.a(backView, ResourceIds.ivBackToolbar,
            "field 'ivBackToolbar'", ImageView.class);
    // The listener holds target, so a back tap calls clickedBack on the fragment bound here.
    backView.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.clickedBack();
      }
    });
    target.tvSerialNo = c_2.c(source, ResourceIds.tvSerialNo, "field 'tvSerialNo'",
        TextView.class);
    target.tvToolbarTitle = c_2.c(source, ResourceIds.tvToolbarTitle, "field 'tvToolbarTitle'",
            TextView.class);
    // Tapping tvSkip runs addProduct, not a separate skip handler.
    View skipView = c_2.a(source, ResourceIds.tvSkip, "field 'tvSkip' and method " +
            "'addProduct'");
    target.tvSkip = c_2.a(skipView, ResourceIds.tvSkip,
            "field 'tvSkip'", TextView.class);
    skipView.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.addProduct();
      }
    });
    target.loader = c_2.c(source, ResourceIds.loader,
            "field 'loader'", AVLoadingIndicatorView.class);
    // btnSaveIMEI taps go to clickedSaveIMEI.
    View saveView = c_2.a(source, ResourceIds.btnSaveIMEI, "field 'btnSaveIMEI' and method " +
            "'clickedSaveIMEI'");
    target.btnSaveIMEI = c_2.a(saveView, ResourceIds.btnSaveIMEI,
            "field 'btnSaveIMEI'", Button.class);
    saveView.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.clickedSaveIMEI();
      }
    });
    target.rvProducts = c_2.c(source, ResourceIds.rvProducts, "field 'rvProducts'",
            RecyclerView.class);
    target.tvHeader = c_2.c(source, ResourceIds.tvHeader, "field 'tvHeader'",
            TextView.class);
  }
}
