/*
 * Binds views from the activity's layout to ServiceModesActivity fields and wires click handlers
 * to its methods. The superclass binds its own views first. Each required view is then found by id
 * under the source view, cast to its declared type and stored on the activity. Four views forward
 * clicks, through debouncing listeners, to callBrand, emailBrand, chooseServiceLocation and back.
 */
package alrelio.android.consumer.service.servicemodes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceModesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * With only the activity given, the window's decor view is the root that is searched, so the
   * layout must already be set or the required lookups throw.
   */
  public ServiceModesActivity_ViewBinding(ServiceModesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceModesActivity_ViewBinding(final ServiceModesActivity target, View source) {
    super(target, source);

    // findRequiredViewAsType throws, naming the quoted field in its message, if the id is absent
    // or the view has a different type.
    target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.rvServiceModes = Utils.findRequiredViewAsType(source, R.id.rvServiceModes, "field 'rvServiceModes'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlCallBrand, "field 'rlCallBrand' and method 'callBrand'");
    target.rlCallBrand = Utils.castView(view, R.id.rlCallBrand, "field 'rlCallBrand'", RelativeLayout.class);
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has handled, so a
    // quick double tap calls callBrand once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBrand();
      }
    });
    target.tvCallBrand = Utils.findRequiredViewAsType(source, R.id.tvCallBrand, "field 'tvCallBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlEmailBrand, "field 'rlEmailBrand' and method 'emailBrand'");
    target.rlEmailBrand = Utils.castView(view, R.id.rlEmailBrand, "field 'rlEmailBrand'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailBrand();
      }
    });
    target.tvEmailBrand = Utils.findRequiredViewAsType(source, R.id.tvEmailBrand, "field 'tvEmailBrand'", TextView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    // rlServiceAddress and ivBack only receive click handlers and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rlServiceAddress, "method 'chooseServiceLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseServiceLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }
}
