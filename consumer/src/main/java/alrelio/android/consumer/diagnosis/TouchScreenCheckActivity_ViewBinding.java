/*
 * ButterKnife view binding for TouchScreenCheckActivity. After the base binding runs, it finds
 * llTouchScreenActivity by id in the given view, which is the window's decor view by default, and
 * assigns it. The view is required, so a missing id throws.
 */
package alrelio.android.consumer.diagnosis;

import android.view.View;
import android.widget.LinearLayout;

import alrelio.android.consumer.R;

import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TouchScreenCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TouchScreenCheckActivity_ViewBinding(TouchScreenCheckActivity touchScreenCheckActivity) {
        this(touchScreenCheckActivity, touchScreenCheckActivity.getWindow().getDecorView());
    }

    public TouchScreenCheckActivity_ViewBinding(TouchScreenCheckActivity touchScreenCheckActivity, View view) {
        super(touchScreenCheckActivity, view);
        touchScreenCheckActivity.llTouchScreenActivity = Utils.findRequiredViewAsType(view, R.id.llTouchScreenActivity, "field 'llTouchScreenActivity'", LinearLayout.class);
    }
}
