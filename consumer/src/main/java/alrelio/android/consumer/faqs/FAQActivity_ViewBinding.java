/*
 * ButterKnife binding that finds FAQActivity's list, empty text, loader, search area and search
 * field in a view tree, after the base activity binding has run.
 */
package alrelio.android.consumer.faqs;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class FAQActivity_ViewBinding extends BaseActivity_ViewBinding {

	public FAQActivity_ViewBinding(FAQActivity target) {
		// Uses the activity's decor view as the root to search.
		this(target, target.getWindow().getDecorView());
	}

	public FAQActivity_ViewBinding(FAQActivity target, View source) {
		super(target, source);

		// Each lookup throws if the ID is missing or the view has a different type, and the quoted
		// field name appears in that error.
		target.rvFAQs = Utils.findRequiredViewAsType(source, ResourceIds.rvFAQs, "field 'rvFAQs'", RecyclerView.class);
		target.tvEmpty = Utils.findRequiredViewAsType(source, ResourceIds.tvEmpty, "field 'tvEmpty'", TextView.class);
		target.llLoader = Utils.findRequiredViewAsType(source, ResourceIds.llLoader, "field 'llLoader'", LinearLayout.class);
		target.rlSearchArea = Utils.findRequiredViewAsType(source, ResourceIds.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
		target.etSearchView = Utils.findRequiredViewAsType(source, ResourceIds.etSearchView, "field 'etSearchView'", EditText.class);
	}

}
