/*
 * Finds each required view in the eligibility layout, casts it and stores it in the matching
 * PlansEligibilityActivity field. It also wires three clicks: the back arrow to dismissView, the
 * purchase-date row to setDateOfPurchase and the Next button to startPayment. The base binding
 * runs first through super, and each lookup is given a description to report if its view id is
 * missing or has the wrong type.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlansEligibilityActivity_ViewBinding extends BaseActivity_ViewBinding {

   public PlansEligibilityActivity_ViewBinding(PlansEligibilityActivity target) {
      // With no explicit root, lookups search the activity window's decor view.
      this(target, target.getWindow().getDecorView());
   }

   public PlansEligibilityActivity_ViewBinding(final PlansEligibilityActivity target, View source) {
      super(target, source);
      // One lookup serves both the field and the click handler, so the id must exist and be an
      // ImageView.
      View view = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'dismissView'");
      target.ivBack = Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
      // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
      // dismissView twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.dismissView();
         }
      });
      view = Utils.findRequiredView(source, ResourceIds.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate' and method 'setDateOfPurchase'");
      target.rlDevicePurchaseDate = Utils.castView(view, ResourceIds.rlDevicePurchaseDate, "field 'rlDevicePurchaseDate'", RelativeLayout.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.setDateOfPurchase();
         }
      });
      target.tvDevicePurchaseDate = Utils.findRequiredViewAsType(source, ResourceIds.tvDevicePurchaseDate, "field 'tvDevicePurchaseDate'", TextView.class);
      // Next goes to startPayment, the first step of the payment chain.
      view = Utils.findRequiredView(source, ResourceIds.btnNext, "field 'btnNext' and method 'startPayment'");
      target.btnNext = Utils.castView(view, ResourceIds.btnNext, "field 'btnNext'", Button.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.startPayment();
         }
      });
      target.avPlansLoader = Utils.findRequiredViewAsType(source, ResourceIds.avPlansLoader, "field 'avPlansLoader'", AVLoadingIndicatorView.class);
      target.tvUserMessage = Utils.findRequiredViewAsType(source, ResourceIds.tvUserMessage, "field 'tvUserMessage'", TextView.class);
      target.rlUserMsg = Utils.findRequiredViewAsType(source, ResourceIds.rlUserMsg, "field 'rlUserMsg'", RelativeLayout.class);
      target.llEligibilityText = Utils.findRequiredViewAsType(source, ResourceIds.llEligibilityText, "field 'llEligibilityText'", LinearLayout.class);
      target.tvEligibilityText = Utils.findRequiredViewAsType(source, ResourceIds.tvEligibilityText, "field 'tvEligibilityText'", TextView.class);
      // These layout ids are named tvPlanName, tvPlanDescription, tvPlanDuration, ivPlan and
      // tvPlanPrice, but they fill the tvSelectedPlan… and ivSelectedPlan fields.
      target.tvSelectedPlanName = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanName, "field 'tvSelectedPlanName'", TextView.class);
      target.tvSelectedPlanDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanDescription, "field 'tvSelectedPlanDescription'", TextView.class);
      target.tvSelectedPlanDuration = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanDuration, "field 'tvSelectedPlanDuration'", TextView.class);
      target.ivSelectedPlan = Utils.findRequiredViewAsType(source, ResourceIds.ivPlan, "field 'ivSelectedPlan'", ImageView.class);
      target.tvSelectedPlanPrice = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanPrice, "field 'tvSelectedPlanPrice'", TextView.class);
      target.llPreSelectedPlanGroup = Utils.findRequiredViewAsType(source, ResourceIds.llPreSelectedPlanGroup, "field 'llPreSelectedPlanGroup'", LinearLayout.class);
      target.flLoader = Utils.findRequiredViewAsType(source, ResourceIds.flLoader, "field 'flLoader'", FrameLayout.class);
      target.ivChevron = Utils.findRequiredViewAsType(source, ResourceIds.ivChevron, "field 'ivChevron'", ImageView.class);
   }
}
