/*
 * Shows a consumer product's device-detail fields as a form built at runtime, switching between
 * read-only and edit mode. The host activity must supply the product through
 * ConsumerProductProvider; onViewCreated reads the argument flags, loads the product, renders
 * fields with FieldFactory into llDynamicVH and asks the presenter for model names, which return
 * through setModelNumbers and fill the "ModelNo" field. updateDetails validates the form, rejects
 * clashing or already-known unique keys and passes the values to the presenter. setConsumerProduct
 * takes the updated product back, leaves edit mode, re-renders and announces the update on
 * RxEventBus.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.ui.base.BaseFragment;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.ChangeListener;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldFactory;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core.FieldGroup;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.RxEventBus;

public class DynamicDeviceInfoFragment extends BaseFragment implements DeviceInfoView, ChangeListener
{
    LinearLayout llDynamicVH;

    Button btnUpdate;
    TextView tvSkip;
    TextView tvDeviceDetails;
    RelativeLayout rlToolbar;
    ImageView ivEdit;
    DeviceInfoPresenter deviceInfoPresenter;

    private FieldGroup detailsForm;
    private boolean editMode = false;
    private boolean onlyMandatoryFields = false;
    private boolean mandatoryCompulsory = false;

    private ArrayList<DeviceDetailField> deviceDetailFields;

    private ConsumerProduct consumerProduct;
    private ArrayList<String> modelNumbers = new ArrayList<>();
    private boolean canToggleEditMode = false;
    private boolean showToolbar = false;
    private ConsumerProductProvider productCallback;


    /**
     * The bundle keys written here must match the ones readArguments reads; the Android fragment
     * machinery keeps arguments across recreation, so the flags survive a rotation.
     */
    public static DynamicDeviceInfoFragment newInstance( boolean editMode,
                                                         boolean onlyMandatoryFields,
                                                         boolean mandatoryCompulsory,
                                                         boolean canToggleEditMode,
                                                         boolean showToolbar)
    {
        DynamicDeviceInfoFragment fragment = new DynamicDeviceInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean( "IsOnlyMandatory", onlyMandatoryFields );
        bundle.putBoolean( "IsMandatoryCompulsory", mandatoryCompulsory );
        bundle.putBoolean( "IsEditMode", editMode );
        bundle.putBoolean("CanToggleEditMode", canToggleEditMode);
        bundle.putBoolean("Toolbar", showToolbar);
        fragment.setArguments( bundle );
        return fragment;
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate(LayoutIds.serv_fragment_dynamic_device_info, container, false);
    }

    /**
     * Keys that are missing read as false, and when there are no arguments at all the fields keep
     * their current values; updateViews runs in both cases.
     */
    private void readArguments()
    {
        final Bundle arguments = getArguments();
        if ( arguments != null )
        {
            mandatoryCompulsory = arguments.getBoolean( "IsMandatoryCompulsory", false );
            onlyMandatoryFields = arguments.getBoolean( "IsOnlyMandatory", false);
            this.editMode = arguments.getBoolean("IsEditMode", false);
            this.canToggleEditMode = arguments.getBoolean("CanToggleEditMode", false);
            this.showToolbar = arguments.getBoolean("Toolbar", false);

            String src = arguments.getString("ServiceCategory");
            int listener = arguments.getInt("listener", 0);
            String source = arguments.getString("Source", "");
        }

        updateViews();
    }

    /**
     * Called both when the list arrives and after each form rebuild, so the options reach the
     * "ModelNo" field whichever happens first; an empty or null list leaves the field untouched.
     */
    private void pushModelNumbers() {

       if(modelNumbers != null && !modelNumbers.isEmpty()){
           if(detailsForm != null) {
               detailsForm.setFieldOptions( "ModelNo", modelNumbers );
           }
       }

    }

    @Override
    public void setModelNumbers( ArrayList<String> modelNumbers ) {
        this.modelNumbers = modelNumbers;
        pushModelNumbers();
    }

    /**
     * Does nothing unless both the new and the cached product exist. The listed attributes are
     * copied from the cached product onto the new one, so they keep their old values whatever the
     * new object holds; the merged product then becomes the cache, the form is rebuilt read-only
     * and the "deviceUpdatedWithDetails" event carries it.
     */
    @Override
    public void setConsumerProduct(ConsumerProduct product)
    {
        // set consumer product
        if (product != null && consumerProduct != null)
        {
            product.setDeviceState(consumerProduct.getDeviceState());
            product.setVerificationStateMeta(consumerProduct.getVerificationStateMeta());
            product.setProductConfig(consumerProduct.getProductConfig());
            product.setBrand(consumerProduct.getBrand());
            product.setProductSubCategory(consumerProduct.getProductSubCategory());
            product.setProduct(consumerProduct.getProduct());
            product.setProductDetails(consumerProduct.getProductDetails());

            this.consumerProduct = product;
            editMode = false;
            renderDetailFields();

            RxEventBus.post("deviceUpdatedWithDetails", consumerProduct);
        }
    }

    /**
     * The host must implement ConsumerProductProvider, otherwise attaching fails with a
     * RuntimeException; setProductCallback can replace the provider afterwards.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof ConsumerProductProvider)
        {
            productCallback = (ConsumerProductProvider) context;
        }
        else
        {
            throw new RuntimeException("Activity using fragment must implement GetConsumerProductCallback");
        }
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        tvDeviceDetails.setText(getString(R.string.serv_device_details ));
        readArguments();
    }

    /**
     * loadProduct runs first so the editability check below sees the current product.
     */
    public void updateViews() {
        loadProduct();

        // The flag is ANDed with its own previous value, so once it turns false it stays false for
        // the life of the fragment. Example: the argument is true but isDeviceEditable() returns
        // false, so the flag becomes false and the edit icon is hidden.
        canToggleEditMode = canToggleEditMode && consumerProduct != null && consumerProduct.isDeviceEditable();

        ivEdit.setVisibility( canToggleEditMode ? View.VISIBLE: View.GONE );

        rlToolbar.setVisibility( showToolbar ? View.VISIBLE: View.GONE );

        // The skip link is offered only when filling mandatory fields is not compulsory.
        tvSkip.setVisibility( mandatoryCompulsory ? View.GONE : View.VISIBLE );

       fetchProductDetails();
    }

    private void fetchProductDetails() {
        // A product ID of 0 skips the model-name request, so the "ModelNo" field then gets no
        // options.
        if(consumerProduct != null && consumerProduct.getProductID() != 0L) {
            deviceInfoPresenter.fetchModelName(consumerProduct.getProductID());
        }
    }

    /**
     * The product is re-read from the host on every resume; on first display this follows
     * onViewCreated, so the form is rendered twice.
     */
    @Override
    public void onResume() {
        super.onResume();

        if ( isAdded())
        {
            loadProduct();
        }
    }

    /**
     * When the provider or its product is null, an error toast is shown and the previously cached
     * product, possibly null, is kept.
     */
    private void loadProduct() {
        if(productCallback != null && productCallback.getConsumerProduct() != null) {
            consumerProduct = productCallback.getConsumerProduct();

            renderDetailFields();
        }
        else
        {
            setStatus(getString(R.string.serv_something_went_wrong ), true);
        }
    }

    /**
     * Requires consumerProduct to be non-null, since it is dereferenced at once. The form is
     * rebuilt only when an activity is attached and the mode yields at least one field; otherwise
     * the previous detailsForm stays in place.
     */
    private void renderDetailFields() {
        deviceDetailFields = consumerProduct.getDeviceDetailsFields( editMode, baseContext );
        ivEdit.setImageResource(editMode ? DrawableIds.serv_ic_back_cross : DrawableIds.serv_ic_edit);

        // In edit mode the button is shown straight away; onValueChanged later hides it again
        // until the form is filled.
        btnUpdate.setVisibility(editMode ? View.VISIBLE : View.GONE);

        if (getActivity() != null && deviceDetailFields != null && !deviceDetailFields.isEmpty() )
        {
            // The last argument is true only when the product has no positive service request ID.
            detailsForm = FieldFactory.createFields( (BaseActivity)getActivity(), filterMandatoryFields( deviceDetailFields, onlyMandatoryFields ), this, editMode, mandatoryCompulsory, consumerProduct.getConsumerServiceRequestID() <= 0);

            detailsForm.render( llDynamicVH );
            // A new form has lost the options and adapter set on the old one, so both are applied
            // again here.
            pushModelNumbers();
            registerGsxCallback();
        }
    }

    private void registerGsxCallback() {
        if(detailsForm != null) {
            // Any interaction with the "GSX" field opens the serial/IMEI screen; the view and
            // value passed in are ignored.
            detailsForm.setFieldAdapter( "GSX", (view, value) -> onGsxCallback( view, value ) );
        }
    }

    private void onGsxCallback( View view, Object value ) {
        launchSerialImei( R.anim.serv_enter_from_right );
    }

    private void launchSerialImei(int anim) {
        startActivity(SerialIMEIActivity.createIntent(baseContext, consumerProduct, 8, consumerProduct.getAllowedValues()));
        // The new screen slides in from the right while the current one stays in place.
        overrideTransition(anim, R.anim.serv_stay);
    }

    /**
     * Returns a new list in the original order, leaving the cached field list unchanged. Example:
     * five fields of which two are mandatory give two fields when onlyMandatoryFields is true and
     * all five when it is false.
     */
    private List<DeviceDetailField> filterMandatoryFields( List<DeviceDetailField> deviceDetailFields, boolean onlyMandatoryFields )
    {
        List<DeviceDetailField> fields = new ArrayList<>();
        for( DeviceDetailField field: deviceDetailFields)
        {
            if (!onlyMandatoryFields)
            {
                fields.add( field );
            }
            else if (field.isMandatory())
            {
                fields.add( field );
            }
        }

        com.orhanobut.logger.Logger.d(  "Filtered Mandatory fields : " + new Gson().toJson( fields ) );

        return fields;
    }

    /**
     * Looks up a device detail field by its key.
     * @param fieldName key of the field
     * @return the matching field, or null if there is none
     */
    private DeviceDetailField findField(String fieldName) {
        DeviceDetailField detailField = null;

        // Searches the full, unfiltered field list, so a field hidden by the mandatory filter is
        // still found; the first match wins.
        if(deviceDetailFields != null && deviceDetailFields.size() > 0) {
            for (DeviceDetailField field : deviceDetailFields) {
                if (field.getField().equals(fieldName)) {
                    detailField = field;
                    break;
                }
            }
        }

        return detailField;
    }

    public void goBack()
    {
        hideKeyboard();
        super.finishActivity();
    }

    /**
     * Requires a rendered form, since detailsForm is used without a null check; nothing happens
     * when validation fails.
     */
    public void updateDetails() {
        hideKeyboard();

        if (detailsForm.validate()) {

            HashMap<String, Object> params = detailsForm.getValues();
            com.orhanobut.logger.Logger.d( "Params : " + new Gson().toJson( params ) );

            // A key present in the form overrides the stored product value and is trimmed; an
            // absent key falls back to the product's own value.
            String productUniqueId = params.containsKey("ProductUniqueID") ? params.get("ProductUniqueID").toString().trim() : consumerProduct.getProductUniqueID();
            String alternateUniqueKey = params.containsKey("AlternateUniqueKey") ? params.get("AlternateUniqueKey").toString().trim() : consumerProduct.getAlternateUniqueKey();
            String downloadedUniqueKey = params.containsKey("DownloadedDeviceUniqueKey") ? params.get("DownloadedDeviceUniqueKey").toString().trim() : consumerProduct.getDownloadedDeviceUniqueKey();

            if(!android.text.TextUtils.isEmpty(productUniqueId) && !android.text.TextUtils.isEmpty(alternateUniqueKey)) {

                // Identical primary and alternate keys are reported using both fields' display
                // labels, but only when both fields exist; if either is missing the submission
                // goes on.
                if (productUniqueId.equals(alternateUniqueKey)) {
                    DeviceDetailField uniqueIdField = findField("ProductUniqueID");
                    DeviceDetailField alternateKeyField = findField("AlternateUniqueKey");

                    if(uniqueIdField != null && alternateKeyField != null) {
                        String message = String.format("%s and %s can't be same", uniqueIdField.getDisplayText(), alternateKeyField.getDisplayText());
                        setStatus(message, true);
                        return;
                    }
                }
            }

            //does unique id already exist?
            if(deviceInfoPresenter.isUniqueKeyValid(consumerProduct, productUniqueId)) {
                setStatus(String.format(getString( R.string.serv_device_already_exists) , getString( R.string.serv_imei_1)), true );

                return;
            }

            if(deviceInfoPresenter.isUniqueKeyValid(consumerProduct, alternateUniqueKey)) {
                setStatus(String.format(getString( R.string.serv_device_already_exists) , getString( R.string.serv_imei_2 )), true );

                return;
            }

            if(deviceInfoPresenter.isUniqueKeyValid(consumerProduct, downloadedUniqueKey)) {
                setStatus(String.format(getString( R.string.serv_device_already_exists) , getString( R.string.serv_serial_number )), true );

                return;
            }

            // A warranty date is not sent for a device marked as not under warranty; the value
            // must be a Boolean, or the cast and unboxing throw.
            if (params.containsKey("IsUnderWarranty") && !(Boolean) params.get("IsUnderWarranty")) {
                params.remove( "WarrantyTill" );
            }

            // With nothing to send, the presenter is not called and the screen just returns to
            // read-only mode.
            if(!params.isEmpty()) {
                deviceInfoPresenter.submitProductUpdate(consumerProduct, params);
            }
            else {
                editMode = false;
                renderDetailFields();
            }
        }
    }

    private void setFieldVisibility( String field, boolean makeVisible )
    {
        if (detailsForm != null)
        {
            detailsForm.setFieldVisibility( field, makeVisible ? View.VISIBLE : View.GONE );
        }
    }

    /**
     * The update button appears only in edit mode with every required field filled, and
     * WarrantyTill is shown or hidden to match IsUnderWarranty on each change.
     */
    @Override
    public void onValueChanged() {
        com.orhanobut.logger.Logger.d("Device details changed : " + detailsForm.isFilled());

        btnUpdate.setVisibility(editMode && detailsForm.isFilled() ? View.VISIBLE : View.GONE);

        HashMap<String, Object> values = detailsForm.getValues();

        if(values.containsKey( "IsUnderWarranty" ))
            setFieldVisibility("WarrantyTill", (Boolean)values.get("IsUnderWarranty"));
    }

    @Override
    public void reset()
    {
        hideLoading();
    }

    @Override
    public void refresh()
    {
        showLoading( getString( R.string.serv_processing ), false );
    }

    /**
     * Status messages are shown as short toasts, with the error flag passed through.
     */
    @Override
    public void setStatus( String result, boolean isError )
    {
        showToast( result, Toast.LENGTH_SHORT, isError );
    }

    /**
     * Passing the cached product to setConsumerProduct copies its attributes onto itself, so in
     * effect this leaves edit mode, re-renders and posts the update event without contacting the
     * presenter.
     */
    public void skip()
    {
        hideKeyboard();
        setConsumerProduct( consumerProduct );
    }

    /**
     * The form is rebuilt from the product without reading back the current field values, so
     * leaving edit mode this way drops edits that were not submitted.
     */
    public void toggleEditMode() {
        editMode = !editMode;

        renderDetailFields();
    }

    public void setProductCallback( ConsumerProductProvider productProvider)
    {
        this.productCallback = productProvider;
    }

    @Override
    protected SessionCallback getCallbacks()
    {
        return this;
    }

    /**
     * Implemented by the host activity; returning null makes loadProduct show an error instead of
     * rendering.
     */
    public interface ConsumerProductProvider {
        ConsumerProduct getConsumerProduct();
    }
}
