/*
 * Looks up each required view by ID, stores it in the matching activity field, and attaches the
 * screen's listeners. The partner text and Save get click handlers, and both input fields get
 * watchers. Each description string names the field and method, and appears in the error raised
 * when a view is missing or has the wrong type.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the activity's views. Both text fields call textChanged after every edit, so typing in
 * either re-runs the Save check.
 */
public class CourierDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TextWatcher waybillNumberTextWatcher;

  private TextWatcher courierAmountTextWatcher;

  public CourierDetailActivity_ViewBinding(CourierDetailActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set.
    // Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CourierDetailActivity_ViewBinding(final CourierDetailActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tvCourierPartner, "field 'tvCourierPartner' and method 'onClickedCourierPartner'");
    target.tvCourierPartner = Utils.castView(view, R.id.tvCourierPartner, "field 'tvCourierPartner'", TextView.class);
    // Clicking the partner text opens the vendor bottom sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
      // so a quick double tap runs the handler once.
      @Override
      public void doClick(View p0) {
        target.onClickedCourierPartner();
      }
    });
    view = Utils.findRequiredView(source, R.id.etWaybillNumber, "field 'etWaybillNumber' and method 'textChanged'");
    target.etWaybillNumber = Utils.castView(view, R.id.etWaybillNumber, "field 'etWaybillNumber'", EditText.class);
    // afterTextChanged is used so textChanged sees the final text. This is also the path that
    // re-enters when the amount is clamped.
    waybillNumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(waybillNumberTextWatcher);
    // The amount field uses the same textChanged path. When validateCourierAmount clamps the value
    // with setText, control comes back through this watcher.
    view = Utils.findRequiredView(source, R.id.etCourierAmount, "field 'etCourierAmount' and method 'textChanged'");
    target.etCourierAmount = Utils.castView(view, R.id.etCourierAmount, "field 'etCourierAmount'", EditText.class);
    courierAmountTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.textChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(courierAmountTextWatcher);
    // These two views get no listeners; showLoader and reset switch their visibility.
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.svMain, "field 'svMain'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClickedSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    // Save clicks go to onClickedSave, which depends on the button being hidden until
    // updateSaveButton's checks pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // With debouncing, a double tap on Save sends one updateCourierDetails request, not two.
      @Override
      public void doClick(View p0) {
        target.onClickedSave();
      }
    });
    // rvDocuments gets a new adapter each time setDocuments runs. tvDescription shows the
    // maximum-amount hint that validateCourierAmount sets.
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }
}
