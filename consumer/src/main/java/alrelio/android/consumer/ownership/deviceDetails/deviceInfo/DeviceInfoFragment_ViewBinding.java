/*
 * Binds every view the device-info layout provides to DeviceInfoFragment fields, and routes seven
 * clickable views to the fragment's handlers through debounced click listeners. The constructor
 * does all lookups up front, so a missing or wrongly typed view fails at bind time rather than on
 * first use. It keeps the target and each clickable view in its own fields, because unbind needs
 * them later to clear the fragment's references and detach the listeners. Call the constructor
 * once after inflating, and unbind once when the view is torn down. Later unbind calls do nothing.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DeviceInfoFragment's view fields and click handlers from the given layout root. None of
 * the target's fields are set until this constructor has run.
 */
public class DeviceInfoFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, which sets it to null to mark the binding as
     * released.
     */
    private DeviceInfoFragment target;

    /**
     * These seven fields hold the clickable views apart from the fragment's typed fields, so
     * unbind can still reach them to remove listeners after it has nulled the fragment's fields.
     */
    private View viewBtnUpdate;
    private View viewBtnUpdateTag;
    private View viewBtnYes;
    private View viewBtnNo;
    private View viewRlWarrantyDate;
    private View viewIvEdit;
    private View viewIvClose;

    /**
     * The quoted text in each call names the target field and, where present, the handler it
     * feeds. Keep it in step when renaming members of the target.
     */
    public DeviceInfoFragment_ViewBinding( final DeviceInfoFragment target, View source )
    {
        this.target = target;

        // findRequiredView fails with an IllegalStateException quoting the description when the ID
        // is absent from source. The two dividers are kept as plain View, so no cast is made.
        target.tagDivider = Utils.findRequiredView( source, ResourceIds.dividerTag, "field 'tagDivider'" );
        target.dividerTagUnderWarranty = Utils.findRequiredView( source, ResourceIds.dividerTagUnderWarranty, "field 'dividerTagUnderWarranty'" );
        // findRequiredViewAsType does the lookup and the cast in one call. A view of another class
        // fails here, so the layout widget must stay compatible with EditText.
        target.etProductUniqueId = Utils.findRequiredViewAsType( source, ResourceIds.etProductUniqueId, "field 'etProductUniqueId'", EditText.class );
        target.etModelNumber = Utils.findRequiredViewAsType( source, ResourceIds.etModelNumber, "field 'etModelNumber'", AutoCompleteTextView.class );
        target.etProductTag = Utils.findRequiredViewAsType( source, ResourceIds.etProductTag, "field 'etProductTag'", TextView.class );

        // Each clickable view is fetched once, stored as the typed field and given its listener,
        // so the field and the handler always refer to the same view.
        View btnUpdateView = Utils.findRequiredView( source, ResourceIds.btnUpdate, "field 'btnUpdate' and method 'onUpdateClicked'" );
        // The untyped view is kept for unbind before the cast, so its listener can be detached
        // without going through the fragment's field.
        viewBtnUpdate = btnUpdateView;
        // castView fails with the quoted description if the view is not a Button. Changing the
        // widget type in the layout needs a matching field type.
        target.btnUpdate = Utils.castView( btnUpdateView, ResourceIds.btnUpdate, "field 'btnUpdate'", Button.class );
        // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted
        // to the clicked view has run, so a quick double tap reaches onUpdateClicked once.
        btnUpdateView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                // This uses the final constructor parameter, not this.target, so the call still
                // reaches the fragment after unbind nulls the field. Only removing the listener in
                // unbind stops it.
                target.onUpdateClicked();
            }
        } );

        // Both update buttons call the same onUpdateClicked handler. Any difference between them
        // has to come from state held by the target.
        View btnUpdateTagView = Utils.findRequiredView( source, ResourceIds.btnUpdateTag, "field 'btnUpdateTag' and method 'onUpdateClicked'" );
        viewBtnUpdateTag = btnUpdateTagView;
        target.btnUpdateTag = Utils.castView( btnUpdateTagView, ResourceIds.btnUpdateTag, "field 'btnUpdateTag'", Button.class );
        btnUpdateTagView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.onUpdateClicked();
            }
        } );

        // Yes and No are separate views, each with its own handler. This binding sets up no link
        // between them.
        View btnYesView = Utils.findRequiredView( source, ResourceIds.btnYes, "field 'btnYes' and method 'setWarrantyStatusYes'" );
        viewBtnYes = btnYesView;
        // Yes is bound as a TextView, not a Button, so the layout may use any TextView subclass
        // here.
        target.btnYes = Utils.castView( btnYesView, ResourceIds.btnYes, "field 'btnYes'", TextView.class );
        btnYesView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.setWarrantyStatusYes();
            }
        } );

        View btnNoView = Utils.findRequiredView( source, ResourceIds.btnNo, "field 'btnNo' and method 'setWarrantyStatusNo'" );
        viewBtnNo = btnNoView;
        target.btnNo = Utils.castView( btnNoView, ResourceIds.btnNo, "field 'btnNo'", TextView.class );
        btnNoView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.setWarrantyStatusNo();
            }
        } );

        target.etProductAlternateKey = Utils.findRequiredViewAsType( source, ResourceIds.etProductAlternateKey, "field 'etProductAlternateKey'", EditText.class );
        target.tvInWaranty = Utils.findRequiredViewAsType( source, ResourceIds.tvInWaranty, "field 'tvInWaranty'", TextView.class );

        // The whole warranty-date row takes the click, not just the date text or the calendar
        // icon, which are bound below as plain fields.
        View rlWarrantyDateView = Utils.findRequiredView( source, ResourceIds.rlWarrantyDate, "field 'rlWarrantyDate' and method 'setDateWarrantyTill'" );
        viewRlWarrantyDate = rlWarrantyDateView;
        target.rlWarrantyDate = Utils.castView( rlWarrantyDateView, ResourceIds.rlWarrantyDate, "field 'rlWarrantyDate'", RelativeLayout.class );
        rlWarrantyDateView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.setDateWarrantyTill();
            }
        } );

        target.tvWarrantyTillDate = Utils.findRequiredViewAsType( source, ResourceIds.tvWarrantyTillDate, "field 'tvWarrantyTillDate'", TextView.class );

        // The edit and close icons drive separate handlers, onEditClicked and hideEditDetails.
        // Nothing in this binding ties them to each other or to the visibility of the edit panel.
        View ivEditView = Utils.findRequiredView( source, ResourceIds.ivEdit, "field 'ivEdit' and method 'onEditClicked'" );
        viewIvEdit = ivEditView;
        target.ivEdit = Utils.castView( ivEditView, ResourceIds.ivEdit, "field 'ivEdit'", ImageView.class );
        ivEditView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.onEditClicked();
            }
        } );

        View ivCloseView = Utils.findRequiredView( source, ResourceIds.ivClose, "field 'ivClose' and method 'hideEditDetails'" );
        viewIvClose = ivCloseView;
        target.ivClose = Utils.castView( ivCloseView, ResourceIds.ivClose, "field 'ivClose'", ImageView.class );
        ivCloseView.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View v )
            {
                target.hideEditDetails();
            }
        } );

        // The remaining views are bound as fields only and get no listeners.
        target.ivCalender = Utils.findRequiredViewAsType( source, ResourceIds.ivCalender, "field 'ivCalender'", ImageView.class );
        target.etProductSerial = Utils.findRequiredViewAsType( source, ResourceIds.etProductSerial, "field 'etProductSerial'", EditText.class );
        target.llIMEI1 = Utils.findRequiredViewAsType( source, ResourceIds.llIMEI1, "field 'llIMEI1'", LinearLayout.class );
        target.llIMEI2 = Utils.findRequiredViewAsType( source, ResourceIds.llIMEI2, "field 'llIMEI2'", LinearLayout.class );
        target.llEditDeviceDetails = Utils.findRequiredViewAsType( source, ResourceIds.llEditDeviceDetails, "field 'llEditDeviceDetails'", LinearLayout.class );
        target.llWarrantySelector = Utils.findRequiredViewAsType( source, ResourceIds.llWarrantySelector, "field 'llWarrantySelector'", LinearLayout.class );
        target.tvAddSerial = Utils.findRequiredViewAsType( source, ResourceIds.tvAddSerial, "field 'tvAddSerial'", TextView.class );
        target.llModelNo = Utils.findRequiredViewAsType( source, ResourceIds.llModelNo, "field 'llModelNo'", LinearLayout.class );
        target.tvInWarantyDisclaimer = Utils.findRequiredViewAsType( source, ResourceIds.tvInWarantyDisclaimer, "field 'tvInWarantyDisclaimer'", TextView.class );
    }

    /**
     * Releases the bindings in three steps: mark the binding as released, clear the fragment's 24
     * view fields, then detach and drop the seven stored clickable views.
     */
    @Override
    public void unbind() {
        DeviceInfoFragment target = this.target;
        // A null target means unbind has already run, so a repeat call returns here instead of
        // failing on the already-null view fields below.
        if ( target == null )
        {
            return;
        }
        // Nulling it first makes every later call return at the check above.
        this.target = null;

        // Clears each field the constructor set, so the fragment holds no views once its layout is
        // gone. A field added to the constructor needs a matching line here.
        target.tagDivider = null;
        target.dividerTagUnderWarranty = null;
        target.etProductUniqueId = null;
        target.etModelNumber = null;
        target.etProductTag = null;
        target.btnUpdate = null;
        target.btnUpdateTag = null;
        target.btnYes = null;
        target.btnNo = null;
        target.etProductAlternateKey = null;
        target.tvInWaranty = null;
        target.rlWarrantyDate = null;
        target.tvWarrantyTillDate = null;
        target.ivEdit = null;
        target.ivClose = null;
        target.ivCalender = null;
        target.etProductSerial = null;
        target.llIMEI1 = null;
        target.llIMEI2 = null;
        target.llEditDeviceDetails = null;
        target.llWarrantySelector = null;
        target.tvAddSerial = null;
        target.llModelNo = null;
        target.tvInWarantyDisclaimer = null;

        // The listeners capture the fragment, so removing them stops the views from calling into
        // it or keeping it reachable. The stored views are then dropped too.
        viewBtnUpdate.setOnClickListener( null );
        viewBtnUpdate = null;
        viewBtnUpdateTag.setOnClickListener( null );
        viewBtnUpdateTag = null;
        viewBtnYes.setOnClickListener( null );
        viewBtnYes = null;
        viewBtnNo.setOnClickListener( null );
        viewBtnNo = null;
        viewRlWarrantyDate.setOnClickListener( null );
        viewRlWarrantyDate = null;
        viewIvEdit.setOnClickListener( null );
        viewIvEdit = null;
        viewIvClose.setOnClickListener( null );
        viewIvClose = null;
    }
}
