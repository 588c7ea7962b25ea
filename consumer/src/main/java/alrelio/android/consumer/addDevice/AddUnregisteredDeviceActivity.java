/*
 * Collects a brand name and a product name typed by the user, then hands them to
 * AddDeviceDetailsActivity as a new Brand and Product. createIntent packs the subcategory, service
 * category, listener id and an optional Brand into extras, and it stores the soft-input choice in
 * a static field. onCreate applies that choice, inflates the layout and reads the extras before
 * initViews, because initViews branches on the brand it loads. A passed-in Brand hides the brand
 * row; otherwise both names are asked for. A shared text watcher restyles or shows the buttons as
 * the fields change, and addDevice, reached from either button, checks the trimmed text before it
 * launches the next screen.
 */
package alrelio.android.consumer.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.ownership.models.Product;

public class AddUnregisteredDeviceActivity extends BaseActivity {

    /**
     * AddUnregisteredDeviceActivity_ViewBinding assigns these view fields and wires both buttons
     * to addDevice.
     */
    EditText etDeviceName;
    EditText etBrandName;
    LinearLayout llBrandName;
    Button btnUpdate;
    Button btnUpdateFull;

    // Set by createIntent and read in onCreate and the text watcher.
    private static boolean softInputAdjust;
    /**
     * Null unless the caller used the Brand overload of createIntent; addDevice can also fill it
     * from the typed brand name.
     */
    private Brand brand;
    private ProductSubCategory subCategory;
    /**
     * readExtras overwrites this with the extra, which is null if the intent had no service
     * category.
     */
    private String serviceCategory = "";
    /**
     * readExtras also falls back to 3 when the intent has no listener extra;
     * AddDeviceDetailsActivity.showProduct routes 3 to the device details screen.
     */
    private int listenerId = 3;

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.inject(this);
    }

    /**
     * No session callback is given for this screen, whereas AddDeviceDetailsActivity returns
     * itself.
     */
    @Override
    protected SessionCallback createConfig() {
        return null;
    }


    /**
     * Brand overload: builds the base intent and adds the chosen Brand, which makes initViews hide
     * the brand row and focus the product field.
     */
    public static Intent createIntent(Context context, ProductSubCategory productSubCategory, Brand brand, String serviceCategory, int listener, String source, boolean isPushedToQueue, boolean softInputAdjust) {
        Intent intent = createIntent(context, productSubCategory, serviceCategory, listener, source, isPushedToQueue, softInputAdjust);
        intent.putExtra("Brand", brand);
        return intent;
    }

    /**
     * Base overload without a Brand, so the screen asks for a brand name. softInputAdjust goes
     * into a static field instead of the intent, so whichever call ran last decides the keyboard
     * mode of the next instance that is created.
     */
    public static Intent createIntent(Context context, ProductSubCategory productSubCategory, String serviceCategory, int listener, String source, boolean isPushedToQueue, boolean softInputAdjust) {
        Intent intent = new Intent(context, AddUnregisteredDeviceActivity.class);
        intent.putExtra("SubCategory", productSubCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        AddUnregisteredDeviceActivity.softInputAdjust = softInputAdjust;
        intent.putExtra("listener", listener);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", isPushedToQueue);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        // The exit-to-right animation mirrors the enter-from-right that addDevice plays when it
        // opens the details screen.
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the flag set, the window resizes for the keyboard and starts with it hidden;
        // without it the window keeps its default mode.
        if (softInputAdjust) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        setContentView(LayoutIds.serv_activity_add_unsupported_device);
        readExtras();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the details screen reports the screen view
        // again.
        commonComponent.pushScreenView("Add Unregistered Product", "");
    }

    private void initViews() {
        // With a known brand only btnUpdateFull is shown and focus goes to the product field;
        // without one, btnUpdate's visibility is left to the text watcher.
        if(brand!=null){
            llBrandName.setVisibility(View.GONE);
            etDeviceName.requestFocus();
            btnUpdate.setVisibility(View.GONE);
            btnUpdateFull.setVisibility(View.VISIBLE);
        } else {
            etBrandName.requestFocus();
            // Keep the keyboard hidden after moving the focus.
            new Handler().postDelayed(this::hideKeyboard, 100);
        }
        // The title is the product-only string when the brand is known, otherwise the
        // brand-and-product string.
        AppUtils.setupToolbar(this, getString(brand!=null?R.string.serv_product:R.string.serv_brand_and_product), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
        // Both fields share one watcher, and it reads both fields on every change, so editing
        // either one re-evaluates the buttons.
        etBrandName.addTextChangedListener(textWatcher);
        etDeviceName.addTextChangedListener(textWatcher);

    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String brandNameText = etBrandName.getText().toString();
            String deviceNameText = etDeviceName.getText().toString();
            if (softInputAdjust) {
                if (deviceNameText.trim().isEmpty()) {
                    btnUpdateFull.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_disable_color));
                    btnUpdateFull.setTextColor(ContextCompat.getColor(context, R.color.serv_colorAccentText));
                } else {
                    btnUpdateFull.setBackground(ContextCompat.getDrawable(context, DrawableIds.serv_accent_full_button_cornerless));
                    btnUpdateFull.setTextColor(ContextCompat.getColor(context, R.color.serv_colorAccentText));
                }
            } else {
                if (!brandNameText.trim().isEmpty() && !deviceNameText.trim().isEmpty())
                    btnUpdate.setVisibility(View.VISIBLE);
                else btnUpdate.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * getParcelableExtra gives null for a missing subcategory or brand, and the listener falls
     * back to 3.
     */
    private void readExtras() {
        Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        listenerId = intent.getIntExtra("listener", 3);
        intent.getStringExtra("Source");
    }

    /**
     * Fails fast with a toast: a blank brand name stops before the product name is checked, and a
     * blank product name stops before anything is launched.
     */
    public void addDevice() {
        hideKeyboard();
        // The brand is read from the text field when none was passed in or while the brand row is
        // visible; a brand that was passed in has its row hidden by initViews and is used as is.
        if (brand == null || llBrandName.getVisibility() == View.VISIBLE) {
            String brandName = etBrandName.getText().toString().trim();
            if (TextUtils.isEmpty(brandName)) {
                showToast(getString(R.string.serv_brand_name_notValid), Toast.LENGTH_SHORT, true);
                return;
            }
            // This fills the brand field. A later call reads the brand name from the brand field
            // again while that field is shown.
            brand = new Brand();
            brand.setBrandName(brandName);
        }
        String deviceName = etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            showToast(getString(R.string.serv_product_name_notValid), Toast.LENGTH_SHORT, true);
            return;
        }

        // The Product carries only the trimmed name; it goes to the details screen with the Brand,
        // source "Unregistered" and the pushed flag set to true.
        Product product = new Product();
        product.setProductName(deviceName);
        Intent intent = AddDeviceDetailsActivity.createIntent(context, subCategory, brand, product, serviceCategory, listenerId, "Unregistered", true);
        startActivity(intent);
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }
}
