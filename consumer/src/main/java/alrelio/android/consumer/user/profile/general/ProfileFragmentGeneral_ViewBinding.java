/*
 * Looks up eleven views in source and stores each in the matching fragment field. Adds debounced
 * click listeners that call openEditActivity, updateProfile or closeEdit, and a text watcher that
 * calls edtiAltNo. The five views that get a listener are also kept in this object's own fields,
 * along with the target, so unbind can detach them later. unbind clears the target's view fields,
 * then removes each listener through those saved references.
 */
package alrelio.android.consumer.user.profile.general;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Binds the fragment's views by id and wires their handlers. Every lookup is required, so an id
 * missing from the layout fails at bind time.
 */
public class ProfileFragmentGeneral_ViewBinding implements Unbinder {
  /**
   * The same watcher instance is kept because removeTextChangedListener in unbind only removes the
   * object that was added.
   */
  private TextWatcher altNumberWatcher;
  /**
   * Cleared first in unbind, so a null here marks the binding as already unbound.
   */
  private ProfileFragmentGeneral target;
  /**
   * These five views get listeners. They are held apart from the target's fields, so unbind can
   * still reach them after it has nulled those fields.
   */
  private View viewAltNo;
  private View viewEditProfile;
  private View viewAltNumberEdit;
  private View viewUpdate;
  private View viewClose;

  public ProfileFragmentGeneral_ViewBinding(final ProfileFragmentGeneral target, View source) {
    this.target = target;
    View view;
    // The description string is only used in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tvProfileAltNo, "field 'tvAlternateNumber' and method 'openEditActivity'");
    // castView also fails at bind time if the view found under this id is not a TextView.
    target.tvAlternateNumber = Utils.castView(view, R.id.tvProfileAltNo, "field 'tvAlternateNumber'", TextView.class);
    viewAltNo = view;
    // showProfileData later replaces this listener with editClickListener when the value is empty.
    // When the value is filled, it makes the row unclickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditActivity();
      }
    });
    // These three rows get no listener here, so no view reference is kept for unbind.
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvProfileNo, "field 'tvMobileNumber'", TextView.class);
    target.tvEmailID = Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvEmailID'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvName'", TextView.class);
    // The edit button and the alternate-number row both route to openEditActivity, which opens the
    // form only if runIfOnline runs it.
    view = Utils.findRequiredView(source, R.id.ibEditProfile, "field 'ibEditProfile' and method 'openEditActivity'");
    target.ibEditProfile = Utils.castView(view, R.id.ibEditProfile, "field 'ibEditProfile'", ImageButton.class);
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditActivity();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    // The field and the view referenced by viewAltNumberEdit are the same EditText, so the length
    // filter set in the fragment and this watcher act on one widget.
    view = Utils.findRequiredView(source, R.id.etAlternateNUmberProfile, "field 'etAlternateNumber' and method 'edtiAltNo'");
    target.etAlternateNumber = Utils.castView(view, R.id.etAlternateNUmberProfile, "field 'etAlternateNumber'", EditText.class);
    viewAltNumberEdit = view;
    // Only afterTextChanged does work. It calls edtiAltNo on every change, including the
    // fragment's own setText calls.
    altNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.edtiAltNo(p0);
      }
    };
    ((TextView) view).addTextChangedListener(altNumberWatcher);
    target.etConsumerName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etConsumerName'", EditText.class);
    // The update and close buttons use debounced listeners too, so rapid repeat taps collapse into
    // one call.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateProfile'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'closeEdit'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeEdit();
      }
    });
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProfileFragmentGeneral target = this.target;
    // A second unbind returns here without touching any view.
    if (target == null) return;
    this.target = null;

    target.tvAlternateNumber = null;
    target.tvMobileNumber = null;
    target.tvEmailID = null;
    target.tvName = null;
    target.ibEditProfile = null;
    target.etEmail = null;
    target.etAlternateNumber = null;
    target.etConsumerName = null;
    target.btnUpdate = null;
    target.ibClose = null;
    target.flLoader = null;

    // Listeners are removed through the saved references because the target's view fields were
    // nulled above.
    viewAltNo.setOnClickListener(null);
    viewAltNo = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    ((TextView) viewAltNumberEdit).removeTextChangedListener(altNumberWatcher);
    altNumberWatcher = null;
    viewAltNumberEdit = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
