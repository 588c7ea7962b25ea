package alrelio.android.consumer.addDevice.selectSubcategory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.a.a_2;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the activity's views by resource ID and routes clicks on the back icon to onBackPress.
 */
public class SelectSubCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity target) {
        // Binds against the window's decor view, so the content layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SelectSubCategoryActivity_ViewBinding(SelectSubCategoryActivity target, View source) {
        super(target, source);
        target.rvSubCategories = butterknife.a.c_2.c(source, ResourceIds.rvSubCategories, "field 'rvSubCategories'", RecyclerView.class);
        target.llLoading = butterknife.a.c_2.c(source, ResourceIds.llLoading, "field 'llLoading'", LinearLayout.class);
        // One view lookup serves both the ivBack field and the click listener.
        View view = butterknife.a.c_2.a(source, ResourceIds.ivBack, "field 'ivBack' and method 'onBackPress'");
        target.ivBack = butterknife.a.c_2.a(view, ResourceIds.ivBack, "field 'ivBack'", ImageView.class);
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onBackPress();
            }
        });
        target.etSearchView = butterknife.a.c_2.c(source, ResourceIds.etSearchView, "field 'etSearchView'", EditText.class);
    }
}
