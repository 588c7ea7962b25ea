/*
 * Binds the time-slot fragment's views by resource ID into its package-private fields and routes
 * btnSchedule clicks to schedule(); unbind clears those fields and the click listener.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimeSlotFragment_ViewBinding implements Unbinder {
	private TimeSlotFragment target;
	/**
	 * The button view is kept so unbind can remove its click listener.
	 */
	private View scheduleButton;

	public TimeSlotFragment_ViewBinding(TimeSlotFragment target, View source) {
		this.target = target;
		target.tvServiceCenterDisclaimer = Utils.findRequiredViewAsType(source, ResourceIds.tvServiceCenterDisclaimer, "field 'tvServiceCenterDisclaimer'", TextView.class);
		target.rvDateSelect = Utils.findRequiredViewAsType(source, ResourceIds.rvDateSelect, "field 'rvDateSelect'", RecyclerView.class);
		target.rvSlotSelect = Utils.findRequiredViewAsType(source, ResourceIds.rvSlotSelect, "field 'rvSlotSelect'", RecyclerView.class);
		// findRequiredView throws if the layout lacks the ID, naming the field and the method in
		// the message.
		View view = Utils.findRequiredView(source, ResourceIds.btnSchedule, "field 'btnSchedule' and method 'schedule'");
		target.btnSchedule = Utils.castView(view, ResourceIds.btnSchedule, "field 'btnSchedule'", Button.class);
		scheduleButton = view;
		// The debouncing listener drops clicks that come in quick succession, so one tap does not
		// run schedule() twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.schedule();
			}
		});
		target.rlLoader = Utils.findRequiredViewAsType(source, ResourceIds.rlLoader, "field 'rlLoader'", RelativeLayout.class);
		target.tvSingleTime = Utils.findRequiredViewAsType(source, ResourceIds.tvSingleTime, "field 'tvSingleTime'", TextView.class);
		target.tvPreferredTime = Utils.findRequiredViewAsType(source, ResourceIds.tvPreferredTime, "field 'tvPreferredTime'", TextView.class);
	}

	@Override
	public void unbind() {
		TimeSlotFragment target = this.target;
		// A second unbind returns early, because target is nulled on the first call.
		if (target == null) {
			return;
		}
		this.target = null;
		target.tvServiceCenterDisclaimer = null;
		target.rvDateSelect = null;
		target.rvSlotSelect = null;
		target.btnSchedule = null;
		target.rlLoader = null;
		target.tvSingleTime = null;
		target.tvPreferredTime = null;
		scheduleButton.setOnClickListener(null);
		scheduleButton = null;
	}
}
