/*
 * Binds the diagnosis screen's scroll view, diagnosis container and progress bar from the layout
 * into the activity's fields by id. Each lookup is required, so a layout lacking one of these ids
 * throws during binding, naming the field.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DiagnosisActivity_ViewBinding extends BaseActivity_ViewBinding {

  public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosisActivity_ViewBinding(DiagnosisActivity target, View source) {
    super(target, source);

    target.scrollview  =  Utils.findRequiredViewAsType(source, R.id.sv_activity_diagnosis, "field 'scrollview'", ScrollView.class);
    target.llDiagnosis = Utils.findRequiredViewAsType(source, R.id.llDiagnosis, "field 'llDiagnosis'", LinearLayout.class);
    target.pbDiagnosis = Utils.findRequiredViewAsType(source, R.id.pbDiagnosis, "field 'pbDiagnosis'", ProgressBar.class);
  }
}
