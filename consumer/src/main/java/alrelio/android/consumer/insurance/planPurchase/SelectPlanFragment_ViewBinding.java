/*
 * Finds the fragment's RecyclerView by the rvSelectPlan id with a type check and assigns it to the
 * fragment. unbind leaves that field in place.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectPlanFragment_ViewBinding implements Unbinder {
  public SelectPlanFragment_ViewBinding(SelectPlanFragment target, View source) {

    target.rvSelectPlan = Utils.findRequiredViewAsType(source, ResourceIds.rvSelectPlan, "field 'rvSelectPlan'", RecyclerView.class);
  }

  @Override
  public void unbind() {


  }
}
