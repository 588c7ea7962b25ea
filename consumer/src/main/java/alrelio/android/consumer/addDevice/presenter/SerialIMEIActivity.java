/*
 * Hosts the serial/IMEI entry screen. Static factories pack the caller's data into Intent extras,
 * and onCreate reads them back into fields before adding one SerialIMEIFragment. The newInstance
 * variant depends on listenerType and on whether a ConsumerProduct was passed. The extra keys
 * written by the factories must match those read in readIntentExtras exactly. The activity
 * finishes when a "closeActivationScreens" event arrives on RxEventBus, and isPushed picks the
 * exit animation on back.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxEventBus;

public class SerialIMEIActivity extends BaseActivity {
    private ConsumerProduct consumerProduct;
    private ArrayList<Product> productList;
    /**
     * subCategoryId and brandId stay -1 when neither a ConsumerProduct nor the subCategoryID and
     * BrandID extras supply them, because readIntentExtras also defaults to -1.
     */
    private int subCategoryId = -1;
    private int brandId = -1;
    private Product product;
    private int listenerType;
    /**
     * serviceCategory is overwritten only when no ConsumerProduct is passed; in that case a
     * missing ServiceCategory extra makes it null.
     */
    private String serviceCategory = "", source, serviceToken;
    private int tokenId;
    private int screenTag;
    private ArrayList<AllowedValue> allowedValues;

    /**
     * Minimal entry that carries a ConsumerProduct. isPushed is not written, so readIntentExtras
     * falls back to true and back press uses the exit-to-right animation.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, int listenerType,
                                      ArrayList<AllowedValue> allowedValues) {

        Intent intent = new Intent(context, SerialIMEIActivity.class);
        intent.putExtra("listener", listenerType);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("AllowedValues", allowedValues);
        return intent;
    }

    /**
     * Adds ServiceCategory and isPushed to the minimal intent. readIntentExtras reads
     * ServiceCategory only when no ConsumerProduct is present, and this intent always carries one.
     */
    public static Intent createEntryIntent(Context context, ConsumerProduct consumerProduct,
                                      String ServiceCategory, int listenerType, boolean isPushed,
                                      ArrayList<AllowedValue> allowedValues) {
        Intent intent = createIntent(context, consumerProduct, listenerType, allowedValues);
        intent.putExtra("ServiceCategory", ServiceCategory);
        intent.putExtra("isPushed", isPushed);

        return intent;
    }

    /**
     * Entry without a ConsumerProduct: product, subcategory and brand travel as separate extras
     * and are read back in the else branch of readIntentExtras.
     */
    public static Intent createIntent(Context context, int subCategoryID, Product product,
                                      int brandID, int listenerType, ArrayList<AllowedValue> allowedValues) {
        Intent intent = new Intent(context, SerialIMEIActivity.class);
        intent.putExtra("listener", listenerType);
        intent.putExtra("subCategoryID", subCategoryID);
        intent.putExtra("Product", product);
        intent.putExtra("BrandID", brandID);
        intent.putExtra("AllowedValues", allowedValues);
        return intent;
    }

    /**
     * Builds on the previous factory. ProductList goes through putParcelableArrayListExtra, which
     * matches getParcelableArrayListExtra on the reading side.
     */
    public static Intent createIntent(Context context, int subCategoryID, Product product,
                                      int brandID, String ServiceCategory, int listenerType,
                                      String source, String serviceToken, int tokenID,
                                      ArrayList<AllowedValue> allowedValues, ArrayList<Product> productList) {
        Intent intent = createIntent(context, subCategoryID, product, brandID, listenerType, allowedValues);
        intent.putExtra("ServiceCategory", ServiceCategory);
        intent.putExtra("Source", source);
        intent.putExtra("serv_token", serviceToken);
        intent.putExtra("tokenID", tokenID);
        intent.putParcelableArrayListExtra("ProductList", productList);

        return intent;
    }

    /**
     * screenTag reaches the fragment only through the listenerType == 14 branch of showFragment;
     * all other listener types ignore it.
     */
    public static Intent createVerificationIntent(Context context, int listenerType, ConsumerProduct consumerProduct, int screenTag) {
        Intent intent = new Intent(context, SerialIMEIActivity.class);
        intent.putExtra("listener", listenerType);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("screenTag", screenTag);

        return intent;
    }

    /**
     * Picks one of four newInstance calls. For example, createIntent(context, consumerProduct, 5,
     * values) leaves consumerProduct non-null and 5 != 14, so the second call runs with isPushed
     * true, serviceToken null, tokenId 0 and productList null.
     */
    private void showFragment() {
        if (consumerProduct != null) {

            if (listenerType == 14) {
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                        SerialIMEIFragment.newInstance(listenerType, consumerProduct, screenTag), false);

            } else
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                        SerialIMEIFragment.newInstance(listenerType, consumerProduct, isPushed,
                                serviceToken, tokenId, allowedValues, productList), false);
        } else {
            // Without a ConsumerProduct, listenerType 3 uses the variant that omits source and
            // serviceCategory; any other type passes both.
            if (listenerType != 3)

                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                        SerialIMEIFragment.newInstance(listenerType, source, subCategoryId, product, brandId,
                                serviceCategory, isPushed, serviceToken, tokenId, allowedValues, productList), false);

            else
                FragmentNavigator.addFragment(getSupportFragmentManager(), getContainerId(),
                        SerialIMEIFragment.newInstance(listenerType, subCategoryId, product, brandId,
                                isPushed, serviceToken, tokenId, allowedValues, productList), false);
        }
    }

    /**
     * Must run before showFragment, which reads only these fields. When an extra is absent the
     * defaults are listener 0, isPushed true, tokenID 0 and screenTag 0, and strings and lists
     * become null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        consumerProduct = intent.getParcelableExtra("ConsumerProduct");
        listenerType = intent.getIntExtra("listener", 0);
        source = intent.getStringExtra("Source");
        isPushed = intent.getBooleanExtra("isPushed", true);
        serviceToken = intent.getStringExtra("serv_token");
        tokenId = intent.getIntExtra("tokenID", 0);
        allowedValues = intent.getParcelableArrayListExtra("AllowedValues");
        productList = intent.getParcelableArrayListExtra("ProductList");

        // A ConsumerProduct takes precedence: the separate Product, subCategoryID and BrandID
        // extras are then ignored.
        if (consumerProduct != null) {
            this.product = consumerProduct.getProduct();
            subCategoryId = consumerProduct.getProductSubCategoryID();
            brandId = consumerProduct.getBrandID();
        } else {
            product = intent.getParcelableExtra("Product");
            subCategoryId = intent.getIntExtra("subCategoryID", -1);
            brandId = intent.getIntExtra("BrandID", -1);
            serviceCategory = intent.getStringExtra("ServiceCategory");

        }

        screenTag = intent.getIntExtra("screenTag", 0);
    }

    @Override protected int getContainerId() {
        return ResourceIds.rlContainer;
    }

    @Override protected SessionCallback createConfig() {
        return null;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // isPushed is true unless the intent set it false, and it selects between the
        // exit-to-right and slide-down exit animations.
        if (isPushed)
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        else
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before showFragment adds the fragment into the container
        // returned by getContainerId.
        setContentView(LayoutIds.serv_activity_serial_no);
        baseToolbar.setVisibility(View.GONE);

        readIntentExtras();

        showFragment();

        // The event payload is ignored, so any post on this key finishes the activity.
        RxEventBus.subscribe("closeActivationScreens", this, this::finishOnClose);
    }

    private void finishOnClose(Object object) throws Exception {
        finish();
    }

    @Override protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }
}
