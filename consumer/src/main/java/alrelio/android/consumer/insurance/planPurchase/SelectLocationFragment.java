package alrelio.android.consumer.insurance.planPurchase;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.ActivityScopeModule;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.State;
import app.base.injection.DaggerActivityComponent;
import app.preferences.AppPreferences;
import app.ui.base.BaseFragment;
import butterknife.ButterKnife;

/**
 * Bottom sheet asking where the plan is bought: a state picked from the states the payment needs,
 * or a zip code that the server validates. The choice goes to the host activity, which must
 * implement OnLocationSelectedListener.
 */
public class SelectLocationFragment extends BottomSheetDialogFragment implements SelectLocationView {

    Picasso imageLoader;
    SelectLocationPresenter presenter;
    AppPreferences appPreferences;

    NumberPicker pickerLocation;
    TextView tvChooseLocation;
    EditText etZipCode;
    View underLineCode;
    Button btnDetectLocation;
    TextView tvLocationDescription;
    Button btnNext;
    RelativeLayout rlManualLocation;

    private RequiredPaymentParams requiredPaymentParams;
    private int countryId;
    private ArrayList<State> states = new ArrayList<>();

    public interface OnLocationSelectedListener {
        void onLocationSelected(int stateId, String zipCode);
    }

    public void setRequiredPaymentParams(RequiredPaymentParams requiredPaymentParams) {
        this.requiredPaymentParams = requiredPaymentParams;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.serv_bottomsheet_select_location, container, false);
        ButterKnife.bind(this, view);

        // Injected like a BaseFragment: from the host's component, with this sheet as the callback.
        DaggerActivityComponent.Builder builder = DaggerActivityComponent.builder();
        builder.parentComponent(((BaseFragment.ToolbarContract) getActivity()).getComponent());
        builder.activityModule(new ActivityScopeModule(this));
        builder.build().inject(this);

        // States listed by the payment parameters are picked from the list; without them a zip
        // code is typed in.
        if (requiredPaymentParams != null && requiredPaymentParams.getStates() != null
                && !requiredPaymentParams.getStates().isEmpty()) {
            ArrayList<State> stateList = new ArrayList<>(requiredPaymentParams.getStates());
            stateList.add(0, new State(getString(R.string.serv_select_location), -1));
            showStates(stateList);
        } else {
            pickerLocation.setVisibility(View.GONE);
            rlManualLocation.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void showStates(ArrayList<State> stateList) {
        states = stateList;
        String[] names = new String[stateList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = stateList.get(i).getState();
        }
        pickerLocation.setDisplayedValues(null);
        pickerLocation.setMinValue(0);
        pickerLocation.setMaxValue(Math.max(names.length - 1, 0));
        pickerLocation.setDisplayedValues(names.length > 0 ? names : null);
        pickerLocation.setVisibility(View.VISIBLE);
        rlManualLocation.setVisibility(View.GONE);
    }

    /**
     * Called with the server's answer to the zip code check: true hands the code to the host,
     * false marks it invalid.
     */
    @Override
    public void showProgress(boolean loading) {
        if (loading) {
            onSelected(-1, etZipCode.getText().toString().trim());
        } else {
            underLineCode.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_dark));
            showError(getString(R.string.serv_pincode_notValid), true);
        }
    }

    void setLocation() {
        if (pickerLocation.getVisibility() == View.VISIBLE && !states.isEmpty()) {
            State state = states.get(pickerLocation.getValue());
            if (state.getStateCode() == -1) {
                showError(getString(R.string.serv_select_location), true);
            } else {
                onSelected(state.getStateCode(), state.getState());
            }
        } else {
            String zipCode = etZipCode.getText().toString().trim();
            if (zipCode.isEmpty()) {
                showError(getString(R.string.serv_pincode_notValid), true);
            } else {
                presenter.validateZipcode(zipCode, countryId);
            }
        }
    }

    /**
     * Fills the zip code from the last known position of the device, when location is allowed.
     */
    void autoDetectLocation() {
        Context context = getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        String postalCode = null;
        if (location != null) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    postalCode = addresses.get(0).getPostalCode();
                }
            } catch (IOException e) {
                postalCode = null;
            }
        }
        if (postalCode == null) {
            showError(getString(R.string.serv_unable_to_locate_position), true);
        } else {
            rlManualLocation.setVisibility(View.VISIBLE);
            pickerLocation.setVisibility(View.GONE);
            etZipCode.setText(postalCode);
        }
    }

    private void onSelected(int stateId, String zipCode) {
        if (getActivity() instanceof OnLocationSelectedListener) {
            ((OnLocationSelectedListener) getActivity()).onLocationSelected(stateId, zipCode);
        }
        dismiss();
    }

    @Override
    public void showLoading() {
        btnNext.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        btnNext.setEnabled(true);
    }

    @Override
    public void showError(String message, boolean isError) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setStatus(String message, boolean success) {
        showError(message, !success);
    }

    @Override
    public void reset() {
        hideLoading();
    }

    @Override
    public void refresh() {
        showLoading();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();
    }
}
