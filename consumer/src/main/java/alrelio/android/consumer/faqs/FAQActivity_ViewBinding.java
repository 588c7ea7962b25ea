package alrelio.android.consumer.faqs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.a.c_2;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Fills FAQActivity's package-private view fields; each id must exist in the activity's layout.
 */
public class FAQActivity_ViewBinding extends BaseActivity_ViewBinding {

	public FAQActivity_ViewBinding(FAQActivity target) {
		// With no view given, the lookup covers the whole window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public FAQActivity_ViewBinding(FAQActivity target, View source) {
		// Base class views are bound first.
		super(target, source);

		target.rvFAQs = c_2.c(source, ResourceIds.rvFAQs, "field 'rvFAQs'", RecyclerView.class);
		target.tvEmpty = c_2.c(source, ResourceIds.tvEmpty, "field 'tvEmpty'", TextView.class);
		target.llLoader = c_2.c(source, ResourceIds.llLoader, "field 'llLoader'", LinearLayout.class);
		target.rlSearchArea = c_2.c(source, ResourceIds.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
		target.etSearchView = c_2.c(source, ResourceIds.etSearchView, "field 'etSearchView'", EditText.class);
	}

}
