/*
 * Connects DocumentUploadActivity's fields and click handlers to its layout views by resource id.
 * Each required lookup fails with the quoted field description if its view is missing. The submit
 * button is wired to onSubmitDocs and the activity_documents view to dismissActivity, both through
 * DebouncingOnClickListener, so rapid repeat taps are dropped.
 */
package alrelio.android.consumer.service.track.document;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DocumentUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  public DocumentUploadActivity_ViewBinding(DocumentUploadActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentUploadActivity_ViewBinding(DocumentUploadActivity target, View source) {
    super(target, source);

    View view;
    target.rlContainer = Utils.findRequiredViewAsType(source, ResourceIds.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.svDocuments = Utils.findRequiredViewAsType(source, ResourceIds.svDocuments, "field 'svDocuments'", ScrollView.class);
    target.vDivider = Utils.findRequiredView(source, ResourceIds.vDivider, "field 'vDivider'");
    target.rvDocuments = Utils.findRequiredViewAsType(source, ResourceIds.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    target.tvDocInfo = Utils.findRequiredViewAsType(source, ResourceIds.tvDocInfo, "field 'tvDocInfo'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, ResourceIds.btnSubmitDocument, "field 'btnSubmitDocument' and method 'onSubmitDocs'");
    target.btnSubmitDocument = Utils.castView(view, ResourceIds.btnSubmitDocument, "field 'btnSubmitDocument'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitDocs();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, ResourceIds.loader, "field 'loader'", AVLoadingIndicatorView.class);
    // Clicks on this view reach dismissActivity, which closes the screen only for service type 15.
    view = Utils.findRequiredView(source, ResourceIds.activity_documents, "method 'dismissActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissActivity();
      }
    });
  }
}
