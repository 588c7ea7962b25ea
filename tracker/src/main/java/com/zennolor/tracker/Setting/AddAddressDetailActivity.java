/*
 * Shows an address entry form. bindBleService looks up its fields and makes this activity the
 * click listener of the back and save buttons. onClick sends both buttons to finish(), so either
 * one closes the form.
 */
package com.zennolor.tracker.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;

public class AddAddressDetailActivity extends BaseTrackerActivity implements View.OnClickListener {

    ImageView backImage;
    Button savedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_detail);
        bindBleService();
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there.
     */
    private void bindBleService(){
     EditText et_add_address_fullName = findViewById(R.id.user_name);
     EditText et_add_address_postal_code = findViewById(R.id.address_pincode);
     EditText et_add_address_address = findViewById(R.id.flat_address);
     EditText et_add_address_address2 = findViewById(R.id.second_address);
     EditText et_add_address_landmark = findViewById(R.id.land_mark);
     EditText et_add_address_city = findViewById(R.id.city);
     Spinner spn_add_address_state = findViewById(R.id.state);
        backImage = findViewById(R.id.activity_user_profile_imageView_back);
       savedButton = findViewById(R.id.saved_detail);


        savedButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons match no case and do nothing.
        switch (v.getId()){
           case R.id.activity_user_profile_imageView_back:
                finish();
                break;
            case R.id.saved_detail:
            finish();
                break;
        }
    }
}
