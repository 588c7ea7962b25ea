/*
 * Binds the six views of the shared base frame into BaseActivity's public fields; this is the
 * binding ButterKnife.bind(this) applies in setContentView. Each lookup is required, so a frame
 * missing any of these ids fails at bind time.
 */
package alrelio.android.consumer.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import alrelio.android.consumer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
    /**
     * Without a given view it searches the whole window from the decor view.
     */
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View view) {
        target.baseToolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.tbBaseToolbar, "field 'baseToolbar'", Toolbar.class);
        target.vDivider = Utils.findRequiredView(view, R.id.vDivider, "field 'vDivider'");
        target.tvToolbarTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.rlToast=(RelativeLayout)Utils.findRequiredViewAsType(view, R.id.rlToast, "field 'rlToast'", RelativeLayout.class);
        target.tvToast=(TextView)Utils.findRequiredViewAsType(view, R.id.tvToastMessage, "field 'tvToast'", TextView.class);
        target.ivWarning=(ImageView)Utils.findRequiredViewAsType(view, R.id.ivWarning, "field 'ivWarning'", ImageView.class);
    }

    /**
     * The bound fields are not cleared, so they keep referencing their views after unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }
}
