/*
 * Wires ServicesFragment's nine view fields to views in the fragment's inflated layout, and clears
 * them again through unbind. The constructor looks up every view in one pass. A missing or
 * mistyped id throws from the constructor, and the fields after it stay unassigned. unbind can run
 * once per binding: it drops the target and nulls all nine fields. After that, methods such as
 * stopRefreshing or updateHistoryVisibility would dereference null.
 */
package alrelio.android.consumer.service.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

/**
 * Assigns the fragment's view fields by id from its inflated view. initViews and setupHistoryList
 * use these fields, so this must run before either of them.
 */
public class ServicesFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind knows which fragment to clear and can tell whether it already has.
     */
    private ServicesFragment target;

    /**
     * Each id must exist in the layout with the type named; srlGetServices, for example, must be a
     * VerticalSwipeRefresh.
     */
    public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
        this.target = target;

        // The quoted field text names the field in the exception thrown when the id is absent or
        // the view has another type.
        target.tvServicesTitle = Utils.findRequiredViewAsType(source, R.id.tvServicesTitle, "field 'tvServicesTitle'", TextView.class);
        target.llServiceActions = Utils.findRequiredViewAsType(source, R.id.llServiceActions,
                "field 'llServiceActions'", LinearLayout.class);
        target.llServiceHistory = Utils.findRequiredViewAsType(source, R.id.llServiceHistory,
                "field 'llServiceHistory'", LinearLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading,
                "field 'llLoading'", LinearLayout.class);
        target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tvNoHistory,
                "field 'tvNoHistory'", TextView.class);
        target.rvServiceHistory = Utils.findRequiredViewAsType(source, R.id.rvServiceHistory,
                "field 'rvServiceHistory'", RecyclerView.class);
        target.srlGetServices = Utils.findRequiredViewAsType(source, R.id.srlGetServices,
                "field 'srlGetServices'", VerticalSwipeRefresh.class);
        target.rvServiceActions = Utils.findRequiredViewAsType(source, R.id.rvServiceActions,
                "field 'rvServiceActions'", RecyclerView.class);
        target.tvServiceHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryTitle,
                "field 'tvServiceHistoryTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ServicesFragment target = this.target;
        // A second unbind throws here, because the first one set target to null before clearing
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling these fields releases the fragment's references to the view hierarchy. Any
        // fragment method that touches a view after this point would hit a null.
        target.tvServicesTitle = null;
        target.llServiceActions = null;
        target.llServiceHistory = null;
        target.llLoading = null;
        target.tvNoHistory = null;
        target.rvServiceHistory = null;
        target.srlGetServices = null;
        target.rvServiceActions = null;
        target.tvServiceHistoryTitle = null;
    }
}
