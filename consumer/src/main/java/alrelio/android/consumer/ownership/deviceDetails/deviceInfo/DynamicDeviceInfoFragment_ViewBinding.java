/*
 * Binds DynamicDeviceInfoFragment's container, toolbar and action views, and routes four clicks to
 * its handlers: update, edit toggle, skip and back. Lookups fail at bind time if a required view
 * is missing or has the wrong type. unbind reverses the binding and does nothing after the first
 * call.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DynamicDeviceInfoFragment's views and click handlers. The fragment's fields are usable
 * only after this constructor has run.
 */
public class DynamicDeviceInfoFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and nulled by unbind. A null value marks the binding as already
     * released.
     */
    private DynamicDeviceInfoFragment target;

    /**
     * The four clickable views are held here so unbind can detach their listeners, including
     * ivBack, which has no fragment field.
     */
    private View viewBtnUpdate;

    private View viewIvEdit;

    private View viewTvSkip;

    private View viewIvBack;

    public DynamicDeviceInfoFragment_ViewBinding( final DynamicDeviceInfoFragment target, View source )
    {
        this.target = target;
        // llDynamicVH is the container the fragment renders its form into, so a failed lookup here
        // stops the whole screen at bind time.
        target.llDynamicVH = Utils.findRequiredViewAsType( source, ResourceIds.llDynamicVH, "field 'llDynamicVH'", LinearLayout.class );

        View btnUpdateView = Utils.findRequiredView( source, ResourceIds.btnUpdate, "field 'btnUpdate' and method 'updateDetails'" );
        target.btnUpdate = Utils.castView( btnUpdateView, ResourceIds.btnUpdate, "field 'btnUpdate'", Button.class );
        // Here the view is stored after the cast. The order makes no difference, as both
        // references point to the same view.
        viewBtnUpdate = btnUpdateView;
        btnUpdateView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.updateDetails();
            }
        } );

        // The edit icon only toggles edit mode. The fragment hides it when toggling is not
        // allowed.
        View ivEditView = Utils.findRequiredView( source, ResourceIds.ivEdit, "field 'ivEdit' and method 'toggleEditMode'" );
        target.ivEdit = Utils.castView( ivEditView, ResourceIds.ivEdit, "field 'ivEdit'", ImageView.class );
        viewIvEdit = ivEditView;
        ivEditView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.toggleEditMode();
            }
        } );

        target.tvDeviceDetails = Utils.findRequiredViewAsType( source, ResourceIds.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class );
        target.rlToolbar = Utils.findRequiredViewAsType(source, ResourceIds.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);

        View tvSkipView = Utils.findRequiredView( source, ResourceIds.tvSkip, "field 'tvSkip' and method 'skip'" );
        target.tvSkip = Utils.castView( tvSkipView, ResourceIds.tvSkip, "field 'tvSkip'", TextView.class );
        viewTvSkip = tvSkipView;
        // Debounced like the other listeners, so a fast double tap on Skip calls skip once.
        tvSkipView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.skip();
            }
        } );

        // Back is bound for its click only. The fragment holds no field for it.
        viewIvBack = Utils.findRequiredView( source, ResourceIds.ivBack, "method 'goBack'" );
        viewIvBack.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.goBack();
            }
        } );
    }

    @Override
    public void unbind() {
        DynamicDeviceInfoFragment target = this.target;
        // Returning early on a second call avoids a NullPointerException on the view fields
        // cleared below.
        if ( target == null ) return;
        this.target = null;

        // Only six fragment fields are cleared, matching the six the constructor set.
        target.llDynamicVH = null;
        target.btnUpdate = null;
        target.ivEdit = null;
        target.tvDeviceDetails = null;
        target.rlToolbar = null;
        target.tvSkip = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped.
        viewBtnUpdate.setOnClickListener( null );
        viewBtnUpdate = null;
        viewIvEdit.setOnClickListener( null );
        viewIvEdit = null;
        viewTvSkip.setOnClickListener( null );
        viewTvSkip = null;
        viewIvBack.setOnClickListener( null );
        viewIvBack = null;
    }
}
