package alrelio.android.consumer.user.profile;

import android.view.View;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Adds AboutUsActivity's own click binding on top of the base activity binding. The one-argument
 * constructor uses the window's decor view as the search root, and the required ivBack view gets a
 * debouncing listener that calls exitActivity.
 */
public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if ivBack is absent from the layout, using this description in
        // its message.
        view = Utils.findRequiredView(source, ResourceIds.ivBack, "method 'exitActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitActivity();
            }
        });
    }

}
