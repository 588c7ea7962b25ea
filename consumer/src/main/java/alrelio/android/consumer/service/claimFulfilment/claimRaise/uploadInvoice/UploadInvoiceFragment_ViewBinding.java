/*
 * Fills the fragment's view fields from the inflated layout and routes taps on Next, Yes, No and
 * the toolbar back icon to next, setWarrantyStatusYes, setWarrantyStatusNo and clickedBack. unbind
 * undoes this by detaching the listeners and nulling each field. It depends on the constructor
 * having run, and a repeat call does nothing because target is already null by then.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Binds the fragment's views by ID and wires their clicks. Every lookup is required, so the layout
 * must contain each ID or binding fails.
 */
public class UploadInvoiceFragment_ViewBinding implements Unbinder {

	/**
	 * Kept so unbind can reach the fragment's fields. It is set to null once unbinding starts.
	 */
	private UploadInvoiceFragment target;

	/**
	 * The back icon has no field on the fragment, so its view is held here for unbind to detach
	 * its listener.
	 */
	private View viewIvBack;

	public UploadInvoiceFragment_ViewBinding(final UploadInvoiceFragment target, View source) {
		this.target = target;
		target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
		target.rlUploadInvoice = Utils.findRequiredViewAsType(source, R.id.rlUploadInvoice, "field 'rlUploadInvoice'",
				RelativeLayout.class);
		target.rlWarrantyStatus = Utils.findRequiredViewAsType(source, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus'",
				RelativeLayout.class);
		target.rvProductInvoice = Utils.findRequiredViewAsType(source, R.id.rvProductInvoice, "field 'rvProductInvoice'",
				RecyclerView.class);
		target.tvInvoiceHelpTitle = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelpTitle, "field 'tvInvoiceHelpTitle'",
				TextView.class);
		target.tvInvoiceHelp = Utils.findRequiredViewAsType(source, R.id.tvInvoiceHelp, "field 'tvInvoiceHelp'", TextView.class);
		View view;
		// Clickable views are found as plain Views first, because the same view is then both cast
		// into the field and given the click listener.
		view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'next'");
		target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
		// The debouncing listener drops rapid repeat taps, so next() is not run twice for one
		// double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
		    @Override
            public void doClick(View v) {
		        target.next();
            }
        });
		view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'setWarrantyStatusYes'");
		target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWarrantyStatusYes();
            }
        });
		view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'setWarrantyStatusNo'");
		target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
		view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWarrantyStatusNo();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        // ivBack has no field; only its click is wired.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickedBack'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedBack();
            }
        });
	}

	/**
	 * Clears the fragment's view fields and removes the click listeners.
	 */
	@Override
	public void unbind() {
		UploadInvoiceFragment target = this.target;
		// A second unbind call ends here.
		if (target == null) {
			return;
		}
		this.target = null;
		// Listeners are detached before the fields are nulled, since they are reached through
		// those fields.
		target.btnNext.setOnClickListener(null);
		target.tvYes.setOnClickListener(null);
		target.tvNo.setOnClickListener(null);
		// viewIvBack is read before it is nulled, so these two steps must stay in this order.
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		// Nulling the fields leaves the fragment holding no references to the unbound views.
		target.rlLoader = null;
		target.rlUploadInvoice = null;
		target.rlWarrantyStatus = null;
		target.rvProductInvoice = null;
		target.tvInvoiceHelpTitle = null;
		target.tvInvoiceHelp = null;
		target.btnNext = null;
		target.tvYes = null;
		target.tvNo = null;
		target.toolbar = null;
		target.tvSubTitle = null;
	}
}
