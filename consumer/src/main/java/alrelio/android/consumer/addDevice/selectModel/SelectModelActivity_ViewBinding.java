/*
 * Binds SelectModelActivity's view fields by resource id within a root view, and wires two click
 * handlers: the back icon calls close and the serial/IMEI text calls addDeviceBySerialOrIMEl.
 * Butter Knife's Utils throws with the quoted field description when a required view is missing or
 * has the wrong type. The click handlers use DebouncingOnClickListener, which ignores repeat taps
 * posted in quick succession.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectModelActivity_ViewBinding extends BaseActivity_ViewBinding {

    public SelectModelActivity_ViewBinding(SelectModelActivity activity) {
        // Uses the window's decor view as root, so ids are searched across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public SelectModelActivity_ViewBinding(final SelectModelActivity target, View source) {
        // The base binding fills BaseActivity's views first.
        super(target, source);
        target.rvModels = Utils.findRequiredViewAsType(source, ResourceIds.rvModels, "field 'rvModels'", RecyclerView.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, ResourceIds.etSearchView, "field 'etSearchView'", EditText.class);
        // Looked up once as a plain View, then cast for the field, so the same instance receives
        // both the field and the click listener.
        View backView = Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'close'");
        target.ivBack = Utils.castView(backView, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        target.tvTitleAddDevice = Utils.findRequiredViewAsType(source, ResourceIds.tvTitleAddDevice, "field 'tvTitleAddDevice'", TextView.class);
        View addDeviceView = Utils.findRequiredView(source, ResourceIds.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI' and method 'addDeviceBySerialOrIMEl'");
        target.tvAddDeviceBySerialOrIMEI = Utils.castView(addDeviceView, ResourceIds.tvAddDeviceBySerialOrIMEI, "field 'tvAddDeviceBySerialOrIMEI'", TextView.class);
        addDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDeviceBySerialOrIMEl();
            }
        });
        target.llLoading = Utils.findRequiredViewAsType(source, ResourceIds.llLoading, "field 'llLoading'", LinearLayout.class);
        target.llAddDevice = Utils.findRequiredViewAsType(source, ResourceIds.llAddDevice, "field 'llAddDevice'", LinearLayout.class);
    }
}
