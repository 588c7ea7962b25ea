/*
 * Wires AddressFragment's view fields from the inflated layout and attaches its click handlers.
 * Every lookup is required, so a missing or wrongly typed view fails here with the quoted field
 * name in the error. Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat taps. The tap targets are the service address text, which opens the picker, the three tag
 * buttons, the delivery row, and the save button. unbind is empty, so the fields and listeners
 * stay attached after unbinding.
 */
package alrelio.android.consumer.service.schedule.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class AddressFragment_ViewBinding implements Unbinder {
    public AddressFragment_ViewBinding(AddressFragment target, View source) {
        target.rlServiceAddress = Utils.findRequiredViewAsType(source, ResourceIds.rlServiceAddress, "field 'rlServiceAddress'", RelativeLayout.class);
        View view;
        // This binding opens the location picker from the address text in every mode. The fragment
        // adds a row listener only in delivery mode.
        view = Utils.findRequiredView(source, ResourceIds.tvServiceAddress, "field 'tvServiceAddress' and method 'chooseServiceLocation'");
        target.tvServiceAddress = Utils.castView(view, ResourceIds.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseServiceLocation();
            }
        });
        target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, ResourceIds.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
        target.etCompleteAddress = Utils.findRequiredViewAsType(source, ResourceIds.etCompleteAddress, "field 'etCompleteAddress'", EditText.class);
        target.etPinCode = Utils.findRequiredViewAsType(source, ResourceIds.etPinCode, "field 'etPinCode'", EditText.class);
        target.rlLoader = Utils.findRequiredViewAsType(source, ResourceIds.rlLoader, "field 'rlLoader'", RelativeLayout.class);
        target.rlAddress = Utils.findRequiredViewAsType(source, ResourceIds.rlAddress, "field 'rlAddress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, ResourceIds.homeButton, "field 'homeButton' and method 'onHomeClick'");
        target.homeButton = Utils.castView(view, ResourceIds.homeButton, "field 'homeButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onHomeClick();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.officeButton, "field 'officeButton' and method 'onOfficeClick'");
        target.officeButton = Utils.castView(view, ResourceIds.officeButton, "field 'officeButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onOfficeClick();
            }
        });
        view = Utils.findRequiredView(source, ResourceIds.othersButton, "field 'othersButton' and method 'onOthersClick'");
        target.othersButton = Utils.castView(view, ResourceIds.othersButton, "field 'othersButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onOthersClick();
            }
        });
        target.llPlaceTag = Utils.findRequiredViewAsType(source, ResourceIds.llPlaceTag, "field 'llPlaceTag'", LinearLayout.class);
        target.llPlaceTag1 = Utils.findRequiredViewAsType(source, ResourceIds.llPlaceTag1, "field 'llPlaceTag1'", LinearLayout.class);
        target.llPlaceTag2 = Utils.findRequiredViewAsType(source, ResourceIds.llPlaceTag2, "field 'llPlaceTag2'", LinearLayout.class);
        // The row, not the checkbox, receives the tap. cbClicked then sets the checkbox's state
        // itself.
        view = Utils.findRequiredView(source, ResourceIds.llDeliveryAddress, "field 'llDeliveryAddress' and method 'cbClicked'");
        target.llDeliveryAddress = Utils.castView(view, ResourceIds.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.cbClicked();
            }
        });
        target.cbDeliveryAddress = Utils.findRequiredViewAsType(source, ResourceIds.cbDeliveryAddress, "field 'cbDeliveryAddress'", CheckBox.class);
        view = Utils.findRequiredView(source, ResourceIds.btnSaveAddress, "field 'btnSaveAddress' and method 'saveAddress'");
        target.btnSaveAddress = Utils.castView(view, ResourceIds.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.saveAddress();
            }
        });
    }

    /**
     * Nothing is cleared, so the target keeps its view references after this call.
     */
    @Override
    public void unbind() {
    }
}
