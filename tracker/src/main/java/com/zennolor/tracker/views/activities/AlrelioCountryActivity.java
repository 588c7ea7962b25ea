package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.CountryAdapter;
import com.zennolor.tracker.util2.CountryCodeProvider;

/**
 * Country list for the service partner. The chosen country goes back to the caller as
 * "countryName" and "countryCode" with RESULT_OK; back returns no data.
 */
public class AlrelioCountryActivity extends SecureActivity implements CountryAdapter.OnCountryClickListener {

    private String[] countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alrelio_country);
        findViewById(R.id.country_list_imageView_back).setOnClickListener(v -> finish());
        countries = CountryCodeProvider.getInstance().getCountryNames();
        RecyclerView recyclerView = findViewById(R.id.country_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CountryAdapter(this, countries));
    }

    @Override
    public void onCountryClick(View v, int position) {
        if (position < 0) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("countryName", countries[position]);
        data.putExtra("countryCode", CountryCodeProvider.getInstance().getCountryCodeFromName(countries[position]));
        setResult(RESULT_OK, data);
        finish();
    }
}
