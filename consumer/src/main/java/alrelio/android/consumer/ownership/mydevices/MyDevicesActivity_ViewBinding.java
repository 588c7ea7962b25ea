/*
 * Wires the back icon to MyDevicesActivity.clickedBack through a debouncing click listener, after
 * the base binding has done its own binding. The one-argument constructor searches the window's
 * decor view for the icon.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class MyDevicesActivity_ViewBinding extends BaseActivity_ViewBinding {

    public MyDevicesActivity_ViewBinding(MyDevicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyDevicesActivity_ViewBinding(final MyDevicesActivity target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the view tree has no ivBack, so any layout bound here must
        // contain that id.
        view = Utils.findRequiredView(source, ResourceIds.ivBack, "method 'clickedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedBack();
            }
        });
    }
}
