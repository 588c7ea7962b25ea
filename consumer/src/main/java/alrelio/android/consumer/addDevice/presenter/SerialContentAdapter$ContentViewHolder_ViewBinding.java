package alrelio.android.consumer.addDevice.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import app.injection.ResourceIds;

/**
 * Assigns each ContentViewHolder field from source by resource id, so those fields must not be
 * private.
 */
public class SerialContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  public SerialContentAdapter$ContentViewHolder_ViewBinding(SerialContentAdapter.ContentViewHolder target,
      View source) {
    target.tvContent = c_2.c(source, ResourceIds.tvContent, "field 'tvContent'",
        TextView.class);
    target.ivHelpContent = c_2.c(source, ResourceIds.ivHelpContent, "field 'ivHelpContent'",
        ImageView.class);
  }
}
