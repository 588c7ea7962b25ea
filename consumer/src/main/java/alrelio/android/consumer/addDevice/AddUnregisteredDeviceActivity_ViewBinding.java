/*
 * Binds the view fields of AddUnregisteredDeviceActivity from a root view and wires both update
 * buttons to the same addDevice method. The one-argument constructor uses the window's decor view
 * as the root. The two-argument constructor lets the superclass bind first, then looks up each
 * view by id and throws if a required view is missing or has the wrong type. Both buttons use
 * debouncing click listeners, so rapid repeat taps are ignored rather than each calling addDevice.
 */
package alrelio.android.consumer.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddUnregisteredDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AddUnregisteredDeviceActivity_ViewBinding(AddUnregisteredDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddUnregisteredDeviceActivity_ViewBinding(final AddUnregisteredDeviceActivity target, View source) {
        super(target, source);

        // view is reused so that each button is looked up once, cast into its field and given its
        // click listener.
        View view;
        target.llBrandName = Utils.findRequiredViewAsType(source, ResourceIds.llBrandName, "field 'llBrandName'", LinearLayout.class);
        target.etDeviceName = Utils.findRequiredViewAsType(source, ResourceIds.etDeviceName, "field 'etDeviceName'", EditText.class);
        target.etBrandName = Utils.findRequiredViewAsType(source, ResourceIds.etBrandName, "field 'etBrandName'", EditText.class);
        view = Utils.findRequiredView(source, ResourceIds.btnUpdate, "field 'btnUpdate' and method 'addDevice'");
        target.btnUpdate = Utils.castView(view, ResourceIds.btnUpdate, "field 'btnUpdate'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDevice();
            }
        });
        // btnUpdateFull, shown when a brand was passed in, calls the same addDevice as btnUpdate,
        // so both paths share one set of checks.
        view = Utils.findRequiredView(source, ResourceIds.btnUpdateFull, "field 'btnUpdateFull' and method 'addDevice'");
        target.btnUpdateFull = Utils.castView(view, ResourceIds.btnUpdateFull, "field 'btnUpdateFull'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDevice();
            }
        });
    }
}
