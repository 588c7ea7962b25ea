/*
 * Connects the search-area screen's layout to the activity. Each view found by id is written into
 * a field of the target, and the back icon and the auto-detect label get click listeners that call
 * exit() and autoDetectLocation() on the activity.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SearchAreaActivity_ViewBinding extends BaseActivity_ViewBinding {

  public SearchAreaActivity_ViewBinding(SearchAreaActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAreaActivity_ViewBinding(final SearchAreaActivity target, View source) {
    super(target, source);

    target.tvTitleArea = Utils.findRequiredViewAsType(source, R.id.tvTitleArea, "field 'tvTitleArea'", TextView.class);
    View view;
    // One lookup serves both the ivBack field and its click listener; the description string names
    // both for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exit'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // DebouncingOnClickListener filters rapid repeated taps, so a double tap on back calls exit()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    // The field rvSuggestions is bound to the layout id rvPlaceSuggestions, so renaming either
    // side must keep this pairing.
    target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rvPlaceSuggestions, "field 'rvSuggestions'", RecyclerView.class);
    target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rvSavedAddresses, "field 'rvSavedAddresses'", RecyclerView.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    target.tvSearchResultsTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchResultsTitle, "field 'tvSearchResultsTitle'", TextView.class);
    target.tvSavedAddressesTitle = Utils.findRequiredViewAsType(source, R.id.tvSavedAddressesTitle, "field 'tvSavedAddressesTitle'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // tvAutoDetect is only wired for clicks and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.tvAutoDetect, "method 'autoDetectLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.autoDetectLocation();
      }
    });
  }
}
