/*
 * Binds DownloadPickupDocumentsFragment's views to its fields and wires two click handlers:
 * btnGotDocuments calls next and llEmailDocs calls showDescriptionBS. Every lookup is required, so
 * a layout missing any of these ids fails at bind time with an exception naming the field or
 * method. The debouncing listener ignores repeat clicks in quick succession.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.R;

public class DownloadPickupDocumentsFragment_ViewBinding implements Unbinder {
  public DownloadPickupDocumentsFragment_ViewBinding(
      final DownloadPickupDocumentsFragment target, View source) {
    View view;
    target.tvDocumentsDescription = Utils.findRequiredViewAsType(source, R.id.tvDocumentsDescription, "field 'tvDocumentsDescription'", TextView.class);
    target.rvPickupDocument = Utils.findRequiredViewAsType(source, R.id.rvPickupDocument, "field 'rvPickupDocument'", RecyclerView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlDocuments = Utils.findRequiredViewAsType(source, R.id.rlDocuments, "field 'rlDocuments'", RelativeLayout.class);
    // btnGotDocuments is both a field and a click target, so it is looked up once and reused.
    view = Utils.findRequiredView(source, R.id.btnGotDocuments, "field 'btnGotDocuments' and method 'next'");
    target.btnGotDocuments = Utils.castView(view, R.id.btnGotDocuments, "field 'btnGotDocuments'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // llEmailDocs is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.llEmailDocs, "method 'showDescriptionBS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDescriptionBS();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
