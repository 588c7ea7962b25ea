/*
 * Lists the user's store addresses held by the StoreClient singleton, lets the user mark one as
 * the default and save it, and opens AddAddressActivity to add or edit an address. onCreate builds
 * the views and then checkIntentSource picks the start path. In sign-in mode the chain is
 * fetchCurrentUser, then loadAddressesForUser, then signIn or fetchCart, then loadAddresses on the
 * CART completion, then showAddresses on the ADDRESS completion. The addresses list and
 * selectedAddress are shared between the row clicks, the Done button and the service callbacks.
 * Results from AddAddressActivity come back through onActivityResult with request code 1003.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.model.Address;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.adapters2.AddressListAdapter;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Address list whose behaviour depends on the "from" extra: 101 is select mode and returns the
 * chosen address to the caller, 102 signs the user in before loading, and any other value just
 * loads the addresses.
 */
public class UserAddressListActivity extends SecureActivity implements View.OnClickListener,
        AddressListAdapter.AddressItemClickListener, ResponseListener {
    /**
     * Name of the shared preferences file opened in loadAddressesForUser.
     */
    private static String ESTORE_STATUS_KEY = "com.zennolor.seekit.ESTORE_STATUS";
    private ImageView addAddressImage, backImage;
    private RecyclerView addressList;
    private LinearLayout addAddressLayout;
    private  TextView toolbarTitle;
    private  Button doneButton;
    private LoadingOverlay progressDialog;
    private Context context;
    /**
     * Replaced by the service's list on each ADDRESS completion that has items; adapter row
     * positions index into it.
     */
    private List<Address> addresses;
    private AddressListAdapter addressAdapter;
    /**
     * Set only by tapping a row's default radio button; Done refuses to save while it is null.
     */
    private Address selectedAddress = null;
    private StoreClient estoreService;
    private UserRepositoryImpl userService;

    private void checkIntentSource() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0 and takes the plain loading path.
            int intentSource = intent.getIntExtra("from", 0);
            if (intentSource == 102) {
                loginForEstore();
            } else {
                // onCreate has already shown the loader; it stays up until the ADDRESS completion
                // hides it.
                showLoader();
                loadAddresses();
            }
        }
    }

    /**
     * If the user cannot be loaded, the loader is hidden and a toast is shown.
     */
    private void loginForEstore() {
        showLoader();
        // The callback results decide the path: a non-null user goes on to the store, while a null
        // user is handled the same way as an error.
        userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel userModel) {
                if (userModel != null) {
                    loadAddressesForUser(userModel);
                } else {
                    hideLoader();
                    Toast.makeText(context, "Unable to login for EStore!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String message) {
                hideLoader();
                Toast.makeText(context, "Unable to login for EStore!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadAddresses() {
        estoreService.fetchAddressList(this);
    }

    private void hideLoader() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    /**
     * Must run before setListeners and checkIntentSource, because it creates estoreService,
     * userService, the views and progressDialog; until then showLoader and hideLoader do nothing.
     */
    private void initViews() {
        context = this;
        estoreService = StoreClient.getInstance();
        userService = new UserRepositoryImpl();
        addresses = new ArrayList<Address>();
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        progressDialog = builder.build();
        addAddressImage = (ImageView)findViewById(R.id.mImgAddAddress);
        backImage = (ImageView)findViewById(R.id.mImgBack);
        addressList = (RecyclerView)findViewById(R.id.mUserAddressList);
        addAddressLayout = (LinearLayout)findViewById(R.id.mLytAddAddress);
        doneButton = (Button)findViewById(R.id.mBtnAddressDone);
        toolbarTitle = (TextView)findViewById(R.id.mTxtToolbarTitle);
        // The title uses the same "from" value as the rest of the screen: 101 gives the
        // select-address title, and any other value gives the saved-addresses title.
        if (getIntent().getIntExtra("from", 0) == 101) {
            toolbarTitle.setText(getResources().getString(R.string.txt_toolbar_select_address));
        } else {
            toolbarTitle.setText(getResources().getString(R.string.saved_addresses));
        }
    }

    /**
     * The caller checks that selectedAddress is non-null first; the UPDATE_ADDRESS branch of
     * onComplete receives the result.
     */
    private void saveSelectedAddress() {
        estoreService.updateAddress(selectedAddress, this);
    }

    private void setListeners() {
        doneButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        addAddressImage.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
    }

    private void showLoader() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // 1003 is the request code for AddAddressActivity, used for both adding and editing. A new
        // default address in select mode goes straight back to the caller. Every other result
        // reloads the list.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            // The "address" extra holds the added or edited address; a null bundle or a null
            // address leaves the list as it is, with no reload.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isAddressAdd = bundle.getBoolean("isAddressAdd");
                Address newAddress = (Address)bundle.getSerializable("address");
                if (newAddress != null) {
                    // Example: with "from" = 101 and a new default address, the address is
                    // returned at once under "mAddress"; with "from" = 0 the same address just
                    // triggers a reload.
                    if (newAddress.isDefaultForShipping()) {
                        int intentSource = getIntent().getIntExtra("from", 0);
                        if (intentSource == 101) {
                            Intent resultIntent = new Intent();
                            Bundle resultBundle = new Bundle();
                            resultBundle.putSerializable("mAddress", newAddress);
                            resultIntent.putExtras(resultBundle);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else {
                            loadAddresses();
                        }
                    } else {
                        loadAddresses();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLytAddAddress:
            case R.id.mImgAddAddress:
                Intent intent = new Intent(context, AddAddressActivity.class);
                // No extras are passed, so AddAddressActivity opens empty for a new address,
                // unlike a row tap, which passes the address to edit.
                startActivityForResult(intent, 1003);
                break;
            case R.id.mBtnAddressDone:
                // Saving goes through updateAddress, and the UPDATE_ADDRESS branch of onComplete
                // handles the result.
                if (selectedAddress != null) {
                    showLoader();
                    saveSelectedAddress();
                } else {
                    Toast.makeText(context, "Please select atleast one Address!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mImgBack:
                finish();
                break;
        }
    }

    /**
     * The loader is shown before checkIntentSource so that it covers the first fetch on every
     * path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_list);
        initViews();
        setListeners();
        showLoader();
        checkIntentSource();
    }

    /**
     * Builds a new adapter and layout manager on every call; here this.addressList is the
     * RecyclerView, not the data list.
     */
    private void showAddresses(List<Address> addressList) {
        addressAdapter = new AddressListAdapter(context, addressList);
        addressAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.addressList.setLayoutManager(manager);
        this.addressList.setAdapter(addressAdapter);
    }

    /**
     * An existing session skips sign-in and fetches the cart. The CART completion then starts the
     * address load.
     */
    private void loadAddressesForUser(UserModel userModel) {
        getSharedPreferences(ESTORE_STATUS_KEY, 0);
        // Sign-in is requested only when StoreClient reports no session; otherwise fetchCart is
        // called.
        if (!StoreClient.isLoggedIn()) {
            estoreService.signIn(userModel, this);
        } else {
            estoreService.fetchCart(this);
        }
    }

    @Override
    public void onComplete(ServiceRequest request) {
        switch (request.getEndpoint()) {
            // The CART completion only triggers the address load; the cart itself is not read
            // here.
            case CART:
                loadAddresses();
                break;
            case ADDRESS:
                // The ADDRESS work is posted to the UI thread, while the CART and UPDATE_ADDRESS
                // branches run on whatever thread delivers the completion.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoader();
                        List<Address> adds = estoreService.getAddresses();
                        // With no addresses the Done button is hidden, because there is nothing to
                        // select.
                        if ((adds != null) && (adds.size() > 0)) {
                            doneButton.setVisibility(View.VISIBLE);
                            // addresses points at the same list given to the adapter, so
                            // onItemClick positions match the displayed rows.
                            addresses = adds;
                            showAddresses(adds);
                        } else {
                            doneButton.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case UPDATE_ADDRESS:
                hideLoader();
                // A result is returned only in select mode after a successful update. The request
                // path is toasted in every case.
                if (request.isRequiresAuth() && getIntent().getIntExtra("from", 0) == 101) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Returns the address the service reports as selected, not the local
                    // selectedAddress field.
                    bundle.putSerializable("mAddress", estoreService.getSelectedAddress());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Runs after finish as well, because finish does not stop the method; a failed
                // update or any mode other than 101 only shows this toast.
                Toast.makeText(context, request.getPath(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.mLytAddress:
                // A row tap opens the editor with that address; its result comes back under the
                // same request code 1003 as an add.
                Intent intent = new Intent(context, AddAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", addresses.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1003);
                break;
            // Exactly one address is marked default, but only locally. The change is saved only
            // when Done is pressed.
            case R.id.mRbDefault:
                selectedAddress = addresses.get(position);
                // Example: with three addresses and position 1 tapped, index 0 becomes false,
                // index 1 true and index 2 false.
                for (int i=0; i<addresses.size(); i++) {
                    if (i == position) {
                        addresses.get(position).setDefaultForShipping(true);
                    } else {
                        addresses.get(i).setDefaultForShipping(false);
                    }
                }
                // The adapter was given the same list object that addresses points at, so it sees
                // the changed flags without a new adapter.
                addressAdapter.notifyDataSetChanged();
                break;
        }
    }
}
