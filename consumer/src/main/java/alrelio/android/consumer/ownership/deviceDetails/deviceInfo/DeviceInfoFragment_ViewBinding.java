package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

/**
 * Binds DeviceInfoFragment's view fields and click handlers from the given layout root. None of
 * the target's fields are set until this constructor has run.
 */
public class DeviceInfoFragment_ViewBinding implements Unbinder
{

    /**
     * The quoted text in each call names the target field and, where present, the handler it
     * feeds. Keep it in step when renaming members of the target.
     */
    public DeviceInfoFragment_ViewBinding( final DeviceInfoFragment target, View source )
    {

        target.tagDivider = c_2.a( source, ResourceIds.dividerTag, "field 'tagDivider'" );
        target.dividerTagUnderWarranty = c_2.a( source, ResourceIds.dividerTagUnderWarranty, "field 'dividerTagUnderWarranty'" );
        target.etProductUniqueId = c_2.c( source, ResourceIds.etProductUniqueId, "field 'etProductUniqueId'", EditText.class );
        target.etModelNumber = c_2.c( source, ResourceIds.etModelNumber, "field 'etModelNumber'", AutoCompleteTextView.class );
        target.etProductTag = c_2.c( source, ResourceIds.etProductTag, "field 'etProductTag'", TextView.class );

        // Each clickable view is fetched once, stored as the typed field and given its listener,
        // so the field and the handler always refer to the same view.
        View btnUpdateView = c_2.a( source, ResourceIds.btnUpdate, "field 'btnUpdate' and method 'onUpdateClicked'" );
        target.btnUpdate = c_2.a( btnUpdateView, ResourceIds.btnUpdate, "field 'btnUpdate'", Button.class );
        btnUpdateView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.onUpdateClicked();
            }
        } );

        // Both update buttons call the same onUpdateClicked handler. Any difference between them
        // has to come from state held by the target.
        View btnUpdateTagView = c_2.a( source, ResourceIds.btnUpdateTag, "field 'btnUpdateTag' and method 'onUpdateClicked'" );
        target.btnUpdateTag = c_2.a( btnUpdateTagView, ResourceIds.btnUpdateTag, "field 'btnUpdateTag'", Button.class );
        btnUpdateTagView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.onUpdateClicked();
            }
        } );

        // Yes and No are separate views, each with its own handler. This binding sets up no link
        // between them.
        View btnYesView = c_2.a( source, ResourceIds.btnYes, "field 'btnYes' and method 'setWarrantyStatusYes'" );
        target.btnYes = c_2.a( btnYesView, ResourceIds.btnYes, "field 'btnYes'", TextView.class );
        btnYesView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.setWarrantyStatusYes();
            }
        } );

        View btnNoView = c_2.a( source, ResourceIds.btnNo, "field 'btnNo' and method 'setWarrantyStatusNo'" );
        target.btnNo = c_2.a( btnNoView, ResourceIds.btnNo, "field 'btnNo'", TextView.class );
        btnNoView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.setWarrantyStatusNo();
            }
        } );

        target.etProductAlternateKey = c_2.c( source, ResourceIds.etProductAlternateKey, "field 'etProductAlternateKey'", EditText.class );
        target.tvInWaranty = c_2.c( source, ResourceIds.tvInWaranty, "field 'tvInWaranty'", TextView.class );

        // The whole warranty-date row takes the click, not just the date text or the calendar
        // icon, which are bound below as plain fields.
        View rlWarrantyDateView = c_2.a( source, ResourceIds.rlWarrantyDate, "field 'rlWarrantyDate' and method 'setDateWarrantyTill'" );
        target.rlWarrantyDate = c_2.a( rlWarrantyDateView, ResourceIds.rlWarrantyDate, "field 'rlWarrantyDate'", RelativeLayout.class );
        rlWarrantyDateView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.setDateWarrantyTill();
            }
        } );

        target.tvWarrantyTillDate = c_2.c( source, ResourceIds.tvWarrantyTillDate, "field 'tvWarrantyTillDate'", TextView.class );

        View ivEditView = c_2.a( source, ResourceIds.ivEdit, "field 'ivEdit' and method 'onEditClicked'" );
        target.ivEdit = c_2.a( ivEditView, ResourceIds.ivEdit, "field 'ivEdit'", ImageView.class );
        ivEditView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.onEditClicked();
            }
        } );

        View ivCloseView = c_2.a( source, ResourceIds.ivClose, "field 'ivClose' and method 'hideEditDetails'" );
        target.ivClose = c_2.a( ivCloseView, ResourceIds.ivClose, "field 'ivClose'", ImageView.class );
        ivCloseView.setOnClickListener( new a_2(){
            @Override
            public void a( View v )
            {
                target.hideEditDetails();
            }
        } );

        // The remaining views are bound as fields only and get no listeners.
        target.ivCalender = c_2.c( source, ResourceIds.ivCalender, "field 'ivCalender'", ImageView.class );
        target.etProductSerial = c_2.c( source, ResourceIds.etProductSerial, "field 'etProductSerial'", EditText.class );
        target.llIMEI1 = c_2.c( source, ResourceIds.llIMEI1, "field 'llIMEI1'", LinearLayout.class );
        target.llIMEI2 = c_2.c( source, ResourceIds.llIMEI2, "field 'llIMEI2'", LinearLayout.class );
        target.llEditDeviceDetails = c_2.c( source, ResourceIds.llEditDeviceDetails, "field 'llEditDeviceDetails'", LinearLayout.class );
        target.llWarrantySelector = c_2.c( source, ResourceIds.llWarrantySelector, "field 'llWarrantySelector'", LinearLayout.class );
        target.tvAddSerial = c_2.c( source, ResourceIds.tvAddSerial, "field 'tvAddSerial'", TextView.class );
        target.llModelNo = c_2.c( source, ResourceIds.llModelNo, "field 'llModelNo'", LinearLayout.class );
        target.tvInWarantyDisclaimer = c_2.c( source, ResourceIds.tvInWarantyDisclaimer, "field 'tvInWarantyDisclaimer'", TextView.class );
    }

}
