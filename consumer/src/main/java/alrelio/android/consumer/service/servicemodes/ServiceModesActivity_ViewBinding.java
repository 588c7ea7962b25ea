package alrelio.android.consumer.service.servicemodes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lib.core.app.ViewIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds ServiceModesActivity's views and click handlers. The base class binds its inherited fields
 * first.
 */
public class ServiceModesActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ServiceModesActivity_ViewBinding(ServiceModesActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceModesActivity_ViewBinding(final ServiceModesActivity target, View source) {
    super(target, source);

    // Each findRequired call throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, ViewIds.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, ViewIds.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.rvServiceModes = Utils.findRequiredViewAsType(source, ViewIds.rvServiceModes, "field 'rvServiceModes'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds.rlCallBrand, "field 'rlCallBrand' and method 'callBrand'");
    target.rlCallBrand = Utils.castView(view, ViewIds.rlCallBrand, "field 'rlCallBrand'", RelativeLayout.class);
    // Debounced so a rapid double tap does not call callBrand twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBrand();
      }
    });
    target.tvCallBrand = Utils.findRequiredViewAsType(source, ViewIds.tvCallBrand, "field 'tvCallBrand'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.rlEmailBrand, "field 'rlEmailBrand' and method 'emailBrand'");
    target.rlEmailBrand = Utils.castView(view, ViewIds.rlEmailBrand, "field 'rlEmailBrand'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emailBrand();
      }
    });
    target.tvEmailBrand = Utils.findRequiredViewAsType(source, ViewIds.tvEmailBrand, "field 'tvEmailBrand'", TextView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, ViewIds.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    // rlServiceAddress and ivBack get click handlers only, and no field holds them.
    view = Utils.findRequiredView(source, ViewIds.rlServiceAddress, "method 'chooseServiceLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseServiceLocation();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.ivBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }
}
