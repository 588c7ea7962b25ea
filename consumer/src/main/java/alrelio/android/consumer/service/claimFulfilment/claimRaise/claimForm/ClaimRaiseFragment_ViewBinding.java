package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.customViews.LinedEditText;

/**
 * Binds the claim form's views by id and wires its clicks and the alternate number's text watcher.
 */
public class ClaimRaiseFragment_ViewBinding implements Unbinder {

  public ClaimRaiseFragment_ViewBinding(final ClaimRaiseFragment target, View source) {
    View view;
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlClaimForm = Utils.findRequiredViewAsType(source, R.id.rlClaimForm, "field 'rlClaimForm'", RelativeLayout.class);
    target.llDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.llDetailsOfDamage, "field 'llDetailsOfDamage'", LinearLayout.class);
    target.etDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.etDetailsOfDamage, "field 'etDetailsOfDamage'", LinedEditText.class);
    view = Utils.findRequiredView(source, R.id.rlDateOfDamage, "field 'rlDateOfDamage' and method 'showDatePickerBottomSheet'");
    target.rlDateOfDamage = Utils.castView(view, R.id.rlDateOfDamage, "field 'rlDateOfDamage'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDatePickerBottomSheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage' and method 'showTimePicketBottomSheet'");
    target.rlTimeOfDamage = Utils.castView(view, R.id.rlTimeOfDamage, "field 'rlTimeOfDamage'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTimePicketBottomSheet();
      }
    });
    target.rlDamageType = Utils.findRequiredViewAsType(source, R.id.rlDamageType, "field 'rlDamageType'", RelativeLayout.class);
    target.rlPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.rlPlaceOfDamage, "field 'rlPlaceOfDamage'", RelativeLayout.class);
    target.rlDescriptionOfDamage = Utils.findRequiredViewAsType(source, R.id.rlDescriptionOfDamage, "field 'rlDescriptionOfDamage'", RelativeLayout.class);
    target.rlLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.rlLocationOfDevice, "field 'rlLocationOfDevice'", RelativeLayout.class);
    target.rlDeviceSwitchingOn = Utils.findRequiredViewAsType(source, R.id.rlDeviceSwitchingOn, "field 'rlDeviceSwitchingOn'", RelativeLayout.class);
    target.llAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.llAlternateMobileNumber, "field 'llAlternateMobileNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'attemptToRaiseRequest'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptToRaiseRequest();
      }
    });
    target.gvDamages = Utils.findRequiredViewAsType(source, R.id.gvDamages, "field 'gvDamages'", GridView.class);
    target.tvDateOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDateOfDamage, "field 'tvDateOfDamage'", TextView.class);
    target.tvTimeOfDamage = Utils.findRequiredViewAsType(source, R.id.tvTimeOfDamage, "field 'tvTimeOfDamage'", TextView.class);
    target.tvDetailsOfDamage = Utils.findRequiredViewAsType(source, R.id.tvDetailsOfDamage, "field 'tvDetailsOfDamage'", TextView.class);
    target.etPlaceOfDamage = Utils.findRequiredViewAsType(source, R.id.etPlaceOfDamage, "field 'etPlaceOfDamage'", EditText.class);
    target.etLocationOfDevice = Utils.findRequiredViewAsType(source, R.id.etLocationOfDevice, "field 'etLocationOfDevice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'deviceSwitchingOn'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceSwitchingOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'deviceNotSwitchingOn'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceNotSwitchingOn();
      }
    });
    target.etAlternateMobileNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateMobileNumber, "field 'etAlternateMobileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llRecordVoice, "field 'llRecordVoice' and method 'recordVoice'");
    target.llRecordVoice = Utils.castView(view, R.id.llRecordVoice, "field 'llRecordVoice'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordVoice();
      }
    });
    target.icRecordVoice = Utils.findRequiredViewAsType(source, R.id.icRecordVoice, "field 'icRecordVoice'", ImageView.class);
    target.tvRecordVoice = Utils.findRequiredViewAsType(source, R.id.tvRecordVoice, "field 'tvRecordVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llWriteText, "field 'llWriteText' and method 'typeText'");
    target.llWriteText = Utils.castView(view, R.id.llWriteText, "field 'llWriteText'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeText();
      }
    });
    target.icWriteText = Utils.findRequiredViewAsType(source, R.id.icWriteText, "field 'icWriteText'", ImageView.class);
    target.tvWriteText = Utils.findRequiredViewAsType(source, R.id.tvWriteText, "field 'tvWriteText'", TextView.class);
    target.etAlternateMobileNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.altNoAfterTextChange(s);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
