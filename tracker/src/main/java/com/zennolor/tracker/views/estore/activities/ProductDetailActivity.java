/*
 * Shows one store product and lets the user put it in the shared StoreClient cart or change its
 * quantity. onCreate takes the product id and a cart-quantity string from the intent, and onResume
 * fills the screen from the product the StoreClient holds for that id. Clicks on the quantity and
 * add buttons show a loading overlay and send a cart request with this activity as the listener.
 * onComplete then hides the overlay and, for the matching endpoint, adjusts the quantity text or
 * rebinds the product with a fresh cart count.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.ProductPagerAdapter;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service.catalog.Product;
import com.zennolor.tracker.service.checkout.Cart;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.views.activities.SecureActivity;

public class ProductDetailActivity extends SecureActivity implements View.OnClickListener, ResponseListener {

    private ImageView cartImage;
    private ImageView backImage;
    private TextView titleView;
    private TextView actualPriceView;
    private TextView discountedPriceView;
    private TextView cartQuantityView;
    private TextView quantityView;
    private TextView stockView;
    private TextView stockQtyView;
    private TextView descView;
    private AppCompatImageButton decrButton;
    private AppCompatImageButton incrButton;
    private Context context;
    private StoreClient service;
    private Cart cart;
    private Product product;
    /**
     * Read from the intent in onCreate; it is -1 when the extra is missing.
     */
    private int productId;
    private String cartQty;
    private Button addCartButton;
    private Button quantityButton;
    private LinearLayout cartQuantityLayout;
    /**
     * Built once in initViews. showLoading and dismissLoading check it for null, so calling them
     * before it exists does nothing.
     */
    private LoadingOverlay loadingDialog;

    private void initViews() {
        context = this;
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();
        // Uses service, so onCreate must assign the StoreClient before it calls initViews.
        cart = service.getCart();
        backImage = findViewById(R.id.mImgBack);
        cartImage = findViewById(R.id.mImgCart);
        titleView = findViewById(R.id.mTxtProductTitle);
        actualPriceView = findViewById(R.id.mTxtActualPrice);
        // OR-ing the strike-through flag into the existing paint flags crosses the text out while
        // keeping the flags the layout already set.
        actualPriceView.setPaintFlags(actualPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discountedPriceView = findViewById(R.id.mTxtDiscountedPrice);
        cartQuantityView = findViewById(R.id.mTxtCartQuantity);
        quantityView = findViewById(R.id.mTxtProductQty);
        TextView deliveryText = findViewById(R.id.mTxtDeliveryDetail);
        stockView = findViewById(R.id.mTxtStock);
        stockQtyView = findViewById(R.id.mTxtStockQty);
        cartQuantityLayout = findViewById(R.id.mLytCartQuantity);
        quantityButton = findViewById(R.id.mBtnProductQuantity);
        addCartButton = findViewById(R.id.mBtnAddCart);
        descView = findViewById(R.id.mTxtProductDesc);
        decrButton = findViewById(R.id.mImgCartDecr);
        incrButton = findViewById(R.id.mImgCartIncr);
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
        cartImage.setOnClickListener(this);
        incrButton.setOnClickListener(this);
        decrButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
    }

    /**
     * Returns early and leaves every view as it is when the StoreClient has no product for the id.
     * Otherwise it fills the pager, the cart count, the title, the description rendered from HTML,
     * and the discounted price written as the rs string, a space and the product's price amount.
     */
    private void bindProduct(int productId, String cartQty) {
        product = service.getProduct(productId);
        if(product == null) {
            return;
        }
        setupPager();
        cartQuantityView.setText(cartQty);
        titleView.setText(product.getTitle());
        descView.setText(Html.fromHtml(product.getDescription()));

        String price = context.getResources().getString(R.string.rs) + " ";
        discountedPriceView.setText(price + product.getPrice().getAmount());
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Builds a new ProductPagerAdapter over the product's images on each call, so every bind
     * replaces the pager's pages.
     */
    private void setupPager() {
        ViewPager pager = findViewById(R.id.vpPager);
        ProductPagerAdapter adapter = new ProductPagerAdapter(getSupportFragmentManager(), product.getImages());
        pager.setAdapter(adapter);
    }

    @Override
    public void onComplete(ServiceRequest request) {
        switch (request.getEndpoint()) {
            case INCR_CART:
                dismissLoading();
                // The current quantity is parsed from the displayed text after trimming. The text
                // is changed only when request.isRequiresAuth() is true.
                int currentQuantity = Integer.parseInt(quantityView.getText().toString().trim());
                if (request.isRequiresAuth()) {
                    currentQuantity++;
                    quantityView.setText(String.valueOf(currentQuantity));
                }

                break;
            case DECR_CART:
                dismissLoading();
                currentQuantity = Integer.parseInt(quantityView.getText().toString().trim());
                // When the shown quantity is 1, the count layout is hidden and the add button
                // shown before the value drops to 0. For any other value, say 3, the layout stays
                // visible and the text becomes 2.
                if (request.isRequiresAuth()) {
                    if (currentQuantity == 1) {
                        cartQuantityLayout.setVisibility(View.GONE);
                        addCartButton.setVisibility(View.VISIBLE);
                    } else {
                        cartQuantityLayout.setVisibility(View.VISIBLE);
                        addCartButton.setVisibility(View.GONE);
                    }
                    --currentQuantity;
                    quantityView.setText(String.valueOf(currentQuantity));
                }
                break;
            case CART:
                dismissLoading();
                if (request.isRequiresAuth()) {
                    this.cart = service.getCart();
                    if (this.cart != null) {
                        // The count passed to bindProduct is the number of line items in the cart,
                        // not the sum of their quantities.
                        bindProduct(productId, String.valueOf(cart.getItems().size()));
                    }
                }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.mImgCart:
                startActivity(new Intent(context, ShopCartActivityNew.class));
                break;
            case R.id.mImgCartIncr:
                // Sends the increment request only when the product's stock is above zero;
                // otherwise the click does nothing and no overlay appears.
                if (product.getAvailability().getStock() > 0) {
                    showLoading();
                    service.addProductToCart(product, 1, this, null);
                }
                break;
            case R.id.mImgCartDecr:
                showLoading();
                // Asks the service to change this product's cart quantity by -1; the reply arrives
                // in onComplete under DECR_CART.
                service.decrementCart(product, -1, this);
                break;
            case R.id.mBtnAddCart:
                showLoading();
                service.addProductToCart(product, 1, this, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        service = StoreClient.getInstance();
        Intent intent = getIntent();
        productId = intent.getIntExtra("com.zennolor.seekit.estore.PRODUCT_ID", -1);
        cartQty = intent.getStringExtra("cartQty");
        initViews();
        setListeners();

    }

    @Override
    protected void onResume() {
        // Rebinds on every resume, so returning from another screen reloads the product view from
        // the StoreClient. cartQty keeps the value taken from the intent.
        bindProduct(productId, cartQty);
        super.onResume();
    }
}
