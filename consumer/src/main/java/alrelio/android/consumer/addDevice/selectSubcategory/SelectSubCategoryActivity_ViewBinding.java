/*
 * Butter Knife binding that fills the activity's four view fields from a root view by resource ID
 * and routes taps on the back icon to onBackPress. Each required lookup throws if the view is
 * missing or of another type, with the quoted text naming the field.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectSubCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity target, View source) {
        super(target, source);
        target.rvSubCategories = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.rvSubCategories, "field 'rvSubCategories'", RecyclerView.class);
        target.llLoading = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.llLoading, "field 'llLoading'", LinearLayout.class);
        // Looked up as a plain View first so the same object gets both the cast field and the
        // click listener.
        View view = butterknife.internal.Utils.findRequiredView(source, ResourceIds.ivBack, "field 'ivBack' and method 'onBackPress'");
        target.ivBack = butterknife.internal.Utils.castView(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
        // The debouncing listener ignores further taps until the current click has been processed,
        // so a double tap calls onBackPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPress();
            }
        });
        target.etSearchView = butterknife.internal.Utils.findRequiredViewAsType(source, ResourceIds.etSearchView, "field 'etSearchView'", EditText.class);
    }
}
