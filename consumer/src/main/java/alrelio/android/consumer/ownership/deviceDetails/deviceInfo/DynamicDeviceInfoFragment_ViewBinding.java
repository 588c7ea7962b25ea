package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

/**
 * Binds DynamicDeviceInfoFragment's views and click handlers. The fragment's fields are usable
 * only after this constructor has run.
 */
public class DynamicDeviceInfoFragment_ViewBinding implements Unbinder
{

    public DynamicDeviceInfoFragment_ViewBinding( final DynamicDeviceInfoFragment target, View source )
    {
        target.llDynamicVH = c_2.c( source, ResourceIds.llDynamicVH, "field 'llDynamicVH'", LinearLayout.class );

        View btnUpdateView = c_2.a( source, ResourceIds.btnUpdate, "field 'btnUpdate' and method 'updateDetails'" );
        target.btnUpdate = c_2.a( btnUpdateView, ResourceIds.btnUpdate, "field 'btnUpdate'", Button.class );
        btnUpdateView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.updateDetails();
            }
        } );

        // The edit icon only toggles edit mode. The fragment hides it when toggling is not
        // allowed.
        View ivEditView = c_2.a( source, ResourceIds.ivEdit, "field 'ivEdit' and method 'toggleEditMode'" );
        target.ivEdit = c_2.a( ivEditView, ResourceIds.ivEdit, "field 'ivEdit'", ImageView.class );
        ivEditView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.toggleEditMode();
            }
        } );

        target.tvDeviceDetails = c_2.c( source, ResourceIds.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class );
        target.rlToolbar = c_2.c(source, ResourceIds.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);

        View tvSkipView = c_2.a( source, ResourceIds.tvSkip, "field 'tvSkip' and method 'skip'" );
        target.tvSkip = c_2.a( tvSkipView, ResourceIds.tvSkip, "field 'tvSkip'", TextView.class );
        tvSkipView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.skip();
            }
        } );

        // Back is bound for its click only. The fragment holds no field for it.
        c_2.a( source, ResourceIds.ivBack, "method 'goBack'" ).setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.goBack();
            }
        } );
    }

}
