/*
 * Lets the user pick a brand and then a product within a sub-category, and routes the choice to
 * the next screen according to the listener type carried in the intent. onCreate reads the extras.
 * With no Brand extra the screen lists brands, and a brand tap starts this activity again with
 * that brand; otherwise the presenter fetches that brand's products. The presenter calls back
 * through SelectModelView to store the unfiltered lists used by the search box, render a list,
 * confirm a product and report warranty details. Click callbacks are registered on the shared
 * DefaultViewHolderFactory each time a list is shown, right after the new adapter is attached.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.addDevice.AddUnregisteredDeviceActivity;
import alrelio.android.consumer.addDevice.addDeviceDetails.AddDeviceDetailsActivity;
import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.addDevice.listeners.DefaultViewHolderFactory;
import alrelio.android.consumer.addDevice.listeners.ViewTypeResolver;
import alrelio.android.consumer.addDevice.models.FixedAction;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.AllowedValue;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.WarrantyCheckDetails;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

public class SelectModelActivity extends BaseActivity implements SelectModelView {

    /**
     * Set by SelectModelActivityInjector, like bus; the view fields below are assigned by
     * SelectModelActivity_ViewBinding.
     */
    SelectModelPresenter presenter;
    RecyclerView rvModels;
    EditText etSearchView;
    ImageView ivBack;
    TextView tvTitleAddDevice;
    TextView tvAddDeviceBySerialOrIMEI;
    LinearLayout llLoading;
    LinearLayout llAddDevice;
    /**
     * A Picasso instance, passed to DefaultViewHolderFactory in initScreen.
     */
    Picasso bus;
    private ModelAdapter adapter;
    private ProductSubCategory subCategory;
    private Brand brand;
    private String serviceCategory = "";
    /**
     * Same default that initFromIntent uses when the "listener" extra is absent.
     */
    private int listenerType = 3;
    private String source;
    private Product product;
    /**
     * True while brands are listed and set false once products arrive. It picks the toolbar title,
     * which list the search filters, the not-found label and the screen-view name.
     */
    private boolean selectingBrand = false;
    /**
     * Full, unfiltered lists handed to the presenter's filters on every keystroke; setBrands and
     * setProducts replace them.
     */
    private ArrayList<Brand> brands = new ArrayList<>();
    private ArrayList<Product> products = new ArrayList<>();
    private String token;
    private int tokenId;
    private boolean pushed = false;
    /**
     * Set by showWarrantyDetails. While it is null, openDeviceDetails decides from the product's
     * own warranty check alone.
     */
    private WarrantyCheckDetails warrantyDetails;
    private DefaultViewHolderFactory viewHolderFactory;

    /**
     * The extra keys must match those read in initFromIntent; Brand, serv_token and tokenID are
     * added only by the two wrappers below.
     */
    public static Intent createIntent(Context context, ProductSubCategory subCategory, String serviceCategory,
                                      int listenerType, String source, boolean activityAnimation) {
        Intent intent = new Intent(context, SelectModelActivity.class);
        intent.putExtra("SubCategory", subCategory);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("listener", listenerType);
        intent.putExtra("Source", source);
        intent.putExtra("isPushed", activityAnimation);
        return intent;
    }

    public static Intent createBrandIntent(Context context, ProductSubCategory subCategory, Brand brand,
                                           String serviceCategory, int listenerType,
                                           String source, boolean activityAnimation) {
        Intent intent = createIntent(context, subCategory, serviceCategory, listenerType, source, activityAnimation);
        intent.putExtra("Brand", brand);
        return intent;
    }

    /**
     * Builds on createBrandIntent, so this intent carries every extra. Without it, initFromIntent
     * leaves token null and tokenId 0.
     */
    public static Intent createTokenIntent(Context context, ProductSubCategory subCategory, Brand brand,
                                           String serviceCategory, int listenerType,
                                           String source, boolean activityAnimation, String token, int tokenId) {

        Intent intent = createBrandIntent(context, subCategory, brand, serviceCategory, listenerType, source, activityAnimation);
        intent.putExtra("serv_token", token);
        intent.putExtra("tokenID", tokenId);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_select_brand_model);
        // Runs after the layout is set, because it reaches initScreen, which writes to the
        // screen's views and calls the presenter.
        initFromIntent();
    }

    private void addNotFoundOption(ArrayList<ViewTypeResolver> items) {
        // Listener type 3 only, and only with FeatureFlags.allowUnregisteredDevices on. The
        // FixedAction row is appended after the real items, so it is always last.
        if (listenerType == 3 && FeatureFlags.allowUnregisteredDevices) {
            String itemSubTitle = getString(selectingBrand ?
                    R.string.serv_can_not_find_brand : R.string.serv_can_not_find_product);
            items.add(new FixedAction(itemSubTitle));
        }
    }

    /**
     * Clears the chosen product and, for listener types 2, 3 and 11, opens device details; other
     * types do nothing. With product null, openDeviceDetails relies on a brand-wide warranty
     * check, the same condition under which showWarrantyDetails makes this button visible.
     */
    public void addDeviceBySerialOrIMEl() {
        product = null;
        switch (listenerType) {
            case 2:
            case 3:
            case 11:
                openDeviceDetails();
                break;
        }
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        subCategory = intent.getParcelableExtra("SubCategory");
        brand = intent.getParcelableExtra("Brand");
        serviceCategory = intent.getStringExtra("ServiceCategory");
        listenerType = intent.getIntExtra("listener", 3);
        source = intent.getStringExtra("Source");
        token = intent.getStringExtra("serv_token");
        tokenId = intent.getIntExtra("tokenID", 0);
        pushed = intent.getBooleanExtra("isPushed", false);
        // Without a sub-category nothing can be loaded, so only an error toast is shown and
        // initScreen never runs.
        if (subCategory == null) {
            setStatus(getString(R.string.serv_something_went_wrong), true);
        } else {
            // No Brand extra means the brand step. The sub-category's brands seed the search list,
            // and the empty default list stays if it has none.
            if (brand == null) {
                selectingBrand = true;
                if (subCategory.getBrand() != null) {
                    brands = subCategory.getBrand();
                }
            }

            initScreen();

        }
    }

    private void setupBrandClickListener() {
        OnItemPositionClickListener callback = (view, item, position) -> onBrandClicked(view, item, position);
        viewHolderFactory.setBrandCallback(callback);
    }

    private void setupAddUnregisteredClickListener() {
        OnItemPositionClickListener callback = (view, item, position) -> onAddUnregisteredClicked(view, item, position);
        viewHolderFactory.setFixedActionCallback(callback);
    }

    private void onAddUnregisteredClicked(View view, Object item, int position) {
        openAddUnregistered();
    }

    private void onBrandClicked(View view, Object item, int position) {
        // The tapped brand is kept in the field, and this activity is started again with it so the
        // new instance lists that brand's products. This one is not finished, so back returns to
        // the brand list.
        brand = (Brand) item;
        if (brand != null) {
            startActivity(createBrandIntent(context, subCategory, brand, serviceCategory, listenerType, source, true));
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            presenter.trackBrandSelected(this, brand, position);
        }
    }

    private void setupSearchWatcher() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The presenter is handed the stored full list each time, so every query is
                // applied from scratch rather than to the previous result.
                if (selectingBrand) {
                    presenter.filterBrands(etSearchView.getText().toString(), brands);
                } else {
                    presenter.filterProducts(etSearchView.getText().toString(), products);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void close() {
        // Leaving through onBackPressed makes sure the matching exit animation is applied.
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void showBrands(ArrayList<Brand> brands) {
        // Copying into a ViewTypeResolver list lets the FixedAction row sit beside the brands
        // without changing the caller's list.
        ArrayList<ViewTypeResolver> items = new ArrayList<>(brands);
        addNotFoundOption(items);
        // A fresh adapter and layout manager on every call, so each filtered result replaces the
        // visible list wholesale.
        adapter = new ModelAdapter(items, viewHolderFactory);
        rvModels.setLayoutManager(new LinearLayoutManager(context));
        rvModels.setVisibility(View.VISIBLE);
        rvModels.setAdapter(adapter);
        setupBrandClickListener();
        setupAddUnregisteredClickListener();
    }

    @Override
    public void showProducts(ArrayList<Product> products) {
        // From here on the search filters products, the not-found label reads for products, and
        // onResume reports "Select Model".
        selectingBrand = false;
        ArrayList<ViewTypeResolver> items = new ArrayList<>(products);
        addNotFoundOption(items);
        adapter = new ModelAdapter(items, viewHolderFactory);
        rvModels.setVisibility(View.VISIBLE);
        rvModels.setLayoutManager(new LinearLayoutManager(context));
        rvModels.setAdapter(adapter);
        // Registered after the adapter is set, like the brand callback, on the same factory
        // instance the adapter uses.
        setupProductClickListener();
        setupAddUnregisteredClickListener();
    }

    private void setupProductClickListener() {
        OnItemPositionClickListener callback = (view, item, position) -> onProductClicked(view, item, position);
        viewHolderFactory.setModelCallback(callback);
    }

    private void onProductClicked(View view, Object item, int position) {
        product = (Product) item;
        if (product != null) {
            // Routes first and records the selection with its position afterwards; tracking
            // happens even when no route matches the listener type.
            dispatchListener();
            presenter.trackModelSelected(this, product, position);

        }
    }

    private void dispatchListener() {
        // Type 3 adds the device, 2 and 11 open device details, 1 opens the service estimator and
        // 4 opens area search. Any other value makes a product tap do nothing but track.
        switch (listenerType) {
            case 3:
                fetchProducts();
                break;
            case 2:
            case 11:
                openDeviceDetails();
                break;
            case 1:
                openServiceEstimator();
                break;
            case 4:
                openSearchArea();
                break;
        }

    }

    /**
     * Needs brand and product to be set. Products are only requested when the Brand extra was
     * present, so brand is filled by the time a product can be tapped. The two flags are passed as
     * false and true.
     */
    private void fetchProducts() {
        presenter.addDevice(session.getConsumerId(), subCategory.getProductSubCategoryId(), brand.getBrandID(),
                product.getProductID(), false, true);
    }

    @Override
    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    @Override
    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    private void openDeviceDetails() {
        // A warranty check valid for the whole brand, or one valid for this product, leads to
        // serial/IMEI entry with the allowed identifier values. Otherwise the plain device-details
        // form opens.
        if ((warrantyDetails != null && warrantyDetails.isValidForEntireBrand()) || product.isWarrantyCheckValid()) {
            startActivity(SerialIMEIActivity.createIntent(context, subCategory.getProductSubCategoryId(), product,
                    brand.getBrandID(), serviceCategory, listenerType, source, token, tokenId, collectAllowedValues(),
                    products));
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        } else {
            startActivity(AddDeviceDetailsActivity.createIntent(context, subCategory, brand, product,
                    serviceCategory, listenerType, source, true, token, tokenId));
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    private void openServiceEstimator() {
        // Packs the current selection into a ConsumerProduct marked not under warranty.
        ConsumerProduct consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setBrand(brand);
        consumerProduct.setProductSubCategory(subCategory);
        consumerProduct.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setIsUnderWarranty(false);
        startActivity(ServiceEstimatorActivity.createIntent(context, consumerProduct, true));
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    private void openSearchArea() {
        // Same bundle as openServiceEstimator plus the product id, passed to area search with the
        // fixed arguments 6, false, false, null and true.
        ConsumerProduct consumerProduct = new ConsumerProduct();
        consumerProduct.setProduct(product);
        consumerProduct.setProductID(product.getProductID());
        consumerProduct.setBrand(brand);
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setProductSubCategory(subCategory);
        consumerProduct.setProductSubCategoryID(subCategory.getProductSubCategoryId());
        consumerProduct.setBrandID(brand.getBrandID());
        consumerProduct.setIsUnderWarranty(false);
        startActivity(SearchAreaActivity.createIntent(context, consumerProduct, serviceCategory,
                6, false, false, null, true));
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    private void openRaiseRequest(ConsumerProduct consumerProduct) {
        startActivity(RaiseRequestResponseActivity.createProductIntent(context, consumerProduct, listenerType));
        // finish() takes this screen off the back stack, so leaving the request result does not
        // return here.
        finish();
    }

    /**
     * With no product the brand-wide allowed values are used; with a product, the values from that
     * product's own warranty-check entry. The result is always a new list, empty when nothing
     * matches.
     */
    private ArrayList<AllowedValue> collectAllowedValues() {
        ArrayList<AllowedValue> valuesList = new ArrayList<>();
        if (product == null) {
            if (warrantyDetails != null && warrantyDetails.getAllowedValues() != null) {
                valuesList.addAll(warrantyDetails.getAllowedValues());
            }
        } else {
            if (warrantyDetails != null && warrantyDetails.getWarrantyCheckDetailsForProduct(product.getProductID()) != null) {
                valuesList.addAll(warrantyDetails.getWarrantyCheckDetailsForProduct(product.getProductID()).getAllowedValues());
            }

        }
        return valuesList;
    }

    private void openAddUnregistered() {
        // In brand mode the unregistered-device screen gets no brand and a final false; in product
        // mode it gets the chosen brand and true.
        if (selectingBrand) {
            startActivity(AddUnregisteredDeviceActivity.createIntent(context, subCategory, serviceCategory, listenerType, source, true, false));
        } else {
            startActivity(AddUnregisteredDeviceActivity.createIntent(context, subCategory, brand, serviceCategory, listenerType, source, true, true));

        }
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    @Override
    public void onProductConfirmed(ConsumerProduct consumerProduct) {
        // A null argument is replaced by a ConsumerProduct built from the local selection, so
        // tracking and the request screen always get an object.
        if (consumerProduct == null) {
            consumerProduct = new ConsumerProduct();
            consumerProduct.setProductSubCategory(subCategory);
            consumerProduct.setProduct(product);
            consumerProduct.setBrand(brand);

        }
        presenter.trackDeviceAdded(this, consumerProduct, listenerType, source);
        openRaiseRequest(consumerProduct);
    }

    @Override
    public void showWarrantyDetails(WarrantyCheckDetails warrantyDetails) {
        this.warrantyDetails = warrantyDetails;
        // The serial/IMEI shortcut is shown only for listener types 2 and 3 when the check covers
        // the whole brand. Otherwise it stays hidden, as initScreen left it. The label fills the
        // unique-id name into a format string.
        if ((listenerType == 2 || listenerType == 3)
                && warrantyDetails != null && warrantyDetails.isValidForEntireBrand()) {
            llAddDevice.setVisibility(View.VISIBLE);
            String serialOrImeiString = WarrantyCheckDetails.getValidUniqueIdString(warrantyDetails.getAllowedValues(),
                    subCategory.getProductSubCategoryId(), context);
            tvAddDeviceBySerialOrIMEI.setText(String.format(getString
                    (R.string.serv_add_device_with_unique_id), serialOrImeiString));
        }
    }


    @Override
    public void showMessage(String message) {
        // Turns the loading state off through showLoading with an empty text.
        showLoading("", false);
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }


    @Override
    protected void onDestroy() {
        // Disposed only when set, and before super.onDestroy runs.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }


    private void setupToolbar() {
        // The shared toolbar is hidden in favour of this layout's title and back icon. When pushed
        // the icon is a back arrow; otherwise it is a cross tinted with the toolbar colour.
        baseToolbar.setVisibility(View.GONE);
        tvTitleAddDevice.setText(getString
                (selectingBrand ? R.string.serv_select_brand : R.string.serv_select_product));
        ivBack.setImageResource(pushed ? DrawableIds.serv_ic_back : DrawableIds.serv_ic_back_cross);
        if (!pushed) ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_cross));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        applyExitAnimation();
    }

    private void applyExitAnimation() {
        // Mirrors how the screen arrived: pushed screens slide out to the right, the others slide
        // down.
        if (pushed) {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        }
    }

    public void initScreen() {
        setupToolbar();
        setupSearchWatcher();
        // Created before any data is requested, because showBrands and showProducts hand this
        // factory to the adapter and register click callbacks on it.
        viewHolderFactory = new DefaultViewHolderFactory(bus);

        etSearchView.setHint(getString(R.string.serv_hint_search_here));
        // Hidden until showWarrantyDetails decides the shortcut applies.
        llAddDevice.setVisibility(View.GONE);

        if (selectingBrand) {
            presenter.loadBrands(subCategory);
        } else {
            if (brand != null) {
                presenter.fetchProducts(brand.getBrandID(), subCategory.getProductSubCategoryId());
            }
        }
    }

    @Override
    public void refresh() {
        // Shows the inline loading row; reset hides it again.
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        llLoading.setVisibility(View.GONE);
        // Hides the loading dialog as well as the inline row.
        hideLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the current mode, for example "Select Brand" while brands are listed.
        commonComponent.pushScreenView(selectingBrand ? "Select Brand" : "Select Model", "");
    }
}
