package alrelio.android.consumer.user.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import alrelio.android.consumer.R;
import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.country.model.Country;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.util.AppConfigHelper;

/**
 * Lists the configured countries with a search box. Picking one, or detecting it from the device
 * region, makes it the current country and closes the screen with RESULT_OK.
 */
public class SelectCountryActivity extends BaseActivity implements SelectCountryView {
    ImageView ivBack;
    TextView tvCurrentSelectedCountry;
    EditText etSearchView;
    TextView tvAutoDetect;
    RecyclerView rvCountryList;

    Picasso imageLoader;
    SelectCountryPresenter countryPresenter;

    private CountryListAdapter countryListAdapter;

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_select_country);
        baseToolbar.setVisibility(View.GONE);
        tvCurrentSelectedCountry.setText(AppConfigHelper.getCountryLabel());
        countryListAdapter = new CountryListAdapter(this, imageLoader);
        countryListAdapter.setClickListener(this::selectCountry);
        rvCountryList.setLayoutManager(new LinearLayoutManager(this));
        rvCountryList.setAdapter(countryListAdapter);
        countryPresenter.loadCountries();
    }

    private void selectCountry(Country country) {
        AppConfigHelper.setCountryByRegion(country.getCode(), false);
        setResult(RESULT_OK);
        finish();
    }

    void goBack() {
        onBackPressed();
    }

    void textChanged(Editable text) {
        countryPresenter.filterCountries(text.toString());
    }

    void autoDetectLocation() {
        AppConfigHelper.initCurrentRegion(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCountries(List<Country> countries) {
        countryListAdapter.setCountries(countries);
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }
}
