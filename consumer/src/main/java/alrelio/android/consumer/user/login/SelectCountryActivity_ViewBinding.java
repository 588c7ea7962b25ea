/*
 * Binds SelectCountryActivity's views with ButterKnife: each required view is looked up by
 * resource id and cast into the activity's field. The back arrow and the auto-detect label get
 * click listeners that call goBack and autoDetectLocation. The search box gets a text watcher that
 * passes each change to textChanged. The recycler view and the current-country label are only
 * bound, with no listener.
 */
package alrelio.android.consumer.user.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectCountryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TextWatcher etSearchViewTextWatcher;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a renamed view fails at bind time rather than later.
    view = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tvCurrentSelectedCountry = Utils.findRequiredViewAsType(source, ResourceIds.tvCurrentSelectedCountry, "field 'tvCurrentSelectedCountry'", TextView.class);
    view = Utils.findRequiredView(source, ResourceIds.etSearchView, "field 'etSearchView' and method 'textChanged'");
    target.etSearchView = Utils.castView(view, ResourceIds.etSearchView, "field 'etSearchView'", EditText.class);
    // Only afterTextChanged forwards anything, passing the final Editable; the other two callbacks
    // are empty.
    etSearchViewTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etSearchViewTextWatcher);

    view = Utils.findRequiredView(source, ResourceIds.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
    target.tvAutoDetect = Utils.castView(view, ResourceIds.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.autoDetectLocation();
      }
    });
    target.rvCountryList = Utils.findRequiredViewAsType(source, ResourceIds.rvCountryList, "field 'rvCountryList'", RecyclerView.class);
  }
}
