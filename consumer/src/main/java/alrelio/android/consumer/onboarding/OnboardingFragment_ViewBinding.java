/*
 * Fills the fragment's view fields from the inflated layout by id, using required lookups that
 * throw if a view is missing or has the wrong type. Both next layouts get a debounced click
 * listener that calls target.next(), so either button triggers the same navigation. unbind is
 * empty, so the fields and listeners stay in place.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class OnboardingFragment_ViewBinding implements Unbinder {
  public OnboardingFragment_ViewBinding(final OnboardingFragment target, View source) {


    target.tvHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvSubHeader, "field 'tvSubHeader'", TextView.class);
    View view;
    // The view is looked up once and used for both the field cast and the click listener.
    view = Utils.findRequiredView(source, ResourceIds.llNext, "field 'llNext' and method 'next'");
    target.llNext = Utils.castView(view, ResourceIds.llNext, "field 'llNext'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.llNextAlrelio, "field 'llNextAlrelio' and method 'next'");
    target.llNextAlrelio = Utils.castView(view, ResourceIds.llNextAlrelio, "field 'llNextAlrelio'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });


    target.ivOnboardingPage = Utils.findRequiredViewAsType(source, ResourceIds.ivOnboardingPage, "field 'ivOnboardingPage'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, ResourceIds.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivChevron = Utils.findRequiredViewAsType(source, ResourceIds.ivChevron, "field 'ivChevron'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, ResourceIds.tvNext, "field 'tvNext'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
