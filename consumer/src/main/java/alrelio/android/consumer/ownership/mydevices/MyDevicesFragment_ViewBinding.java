/*
 * Binds MyDevicesFragment to its layout. The constructor looks up thirteen views in source by
 * resource ID and stores them in the fragment's fields. It also attaches a debounced click
 * listener to tvAddDevice. unbind reverses this by nulling those fields and removing the listener.
 * The binding keeps target and the tvAddDevice view between the two calls, and the first unbind
 * clears target so that later calls do nothing.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

/**
 * Each field is bound by resource ID from source, and target must declare each field with the type
 * listed beside it.
 */
public class MyDevicesFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null after the first unbind, which is the signal that makes later unbind calls
     * return early.
     */
    private MyDevicesFragment target;

    /**
     * The view is kept here so unbind can still remove the listener after target.tvAddDevice has
     * been cleared.
     */
    private View viewTvAddDevice;

    public MyDevicesFragment_ViewBinding(final MyDevicesFragment target, View source) {
        this.target = target;
        // A missing view or a view of the wrong type makes the lookup throw. The quoted
        // description names the field in that error.
        target.srlGetMyDevices = Utils.findRequiredViewAsType(source, R.id.srlGetMyDevices, "field 'srlGetMyDevices'", VerticalSwipeRefresh.class);
        target.rvMyDevices = Utils.findRequiredViewAsType(source, R.id.rvMyDevices, "field 'rvMyDevices'", RecyclerView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
        View view;
        // tvAddDevice is looked up once into view and reused for both the field and the click
        // listener, so the two always refer to the same view.
        view = Utils.findRequiredView(source, R.id.tvAddDevice, "field 'tvAddDevice' and method 'onAddDeviceClicked'");
        target.tvAddDevice = Utils.castView(view, R.id.tvAddDevice, "field 'tvAddDevice'", TextView.class);
        viewTvAddDevice = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
        // current one has been handled. This keeps a rapid double tap from calling
        // onAddDeviceClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Clicks on tvAddDevice reach the fragment only through onAddDeviceClicked.
                target.onAddDeviceClicked();
            }
        });
        target.llActiveRequests = Utils.findRequiredViewAsType(source, R.id.llActiveRequests, "field 'llActiveRequests'", LinearLayout.class);
        target.rvActiveRequests = Utils.findRequiredViewAsType(source, R.id.rvActiveRequests, "field 'rvActiveRequests'", RecyclerView.class);
        target.llDevices = Utils.findRequiredViewAsType(source, R.id.llDevices, "field 'llDevices'", LinearLayout.class);
        target.tvMyDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tvMyDevicesTitle, "field 'tvMyDevicesTitle'", TextView.class);
        target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
    }

    /**
     * Clears target's view references and detaches the click listener.
     */
    @Override
    public void unbind() {
        // The field is copied to a local and then cleared before any other work, which makes
        // unbind run its clearing at most once.
        MyDevicesFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.srlGetMyDevices = null;
        target.rvMyDevices = null;
        target.llLoading = null;
        target.tvTitle = null;
        target.etSearchView = null;
        target.rlSearchArea = null;
        target.rlToolbar = null;
        target.tvAddDevice = null;
        target.llActiveRequests = null;
        target.rvActiveRequests = null;
        target.llDevices = null;
        target.tvMyDevicesTitle = null;
        target.tvEmptyState = null;

        // viewTvAddDevice is never null here. The constructor always sets it, or throws first if
        // tvAddDevice is missing.
        viewTvAddDevice.setOnClickListener(null);
        viewTvAddDevice = null;
    }
}
