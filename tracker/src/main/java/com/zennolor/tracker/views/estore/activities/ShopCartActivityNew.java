/*
 * Shows the store client's shared cart as a list with quantity controls, a total, a shipping
 * address and a checkout button, and drives checkout through a chain of asynchronous requests.
 * onCreate reads the cart from the StoreClient singleton, builds the views, fills the list and
 * starts the address and user loads. Every store request made here passes this activity as its
 * ResponseListener, so each result arrives in onComplete and is dispatched by endpoint. Quantity
 * changes come back as CART and refresh the list in place, while checkout runs CHECKOUT, then hash
 * verification, then a payment status update, and ends on PaymentStatusActivity; selectedAddress,
 * order and user are the state carried between these steps.
 */
package com.zennolor.tracker.views.estore.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.NewCartAdapter;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.model.Address;
import com.zennolor.tracker.service.checkout.Cart;
import com.zennolor.tracker.service.checkout.Discount;
import com.zennolor.tracker.service.checkout.LineItem;
import com.zennolor.tracker.service.checkout.OrderSummary;
import com.zennolor.tracker.service.checkout.PaymentRequest;
import com.zennolor.tracker.commerce.service.checkout.PaymentDetails;
import com.zennolor.tracker.service.orderlines.LineItemList;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.views.activities.SecureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes three kinds of events: adapter row clicks arrive in onItemClick, clicks on this screen's
 * own views in onClick, and store responses in onComplete.
 */
public class ShopCartActivityNew extends SecureActivity implements NewCartAdapter.OnNewCartItemClickListener,
        View.OnClickListener, ResponseListener {
    private RecyclerView cartList;
    private TextView totalAmountText, userAddressText, emptyCartText;
    private ImageView backImage;
    private Button addressChangeButton, checkoutButton;
    private AppCompatImageView arrowBreakupImage;
    /**
     * The adapter holds this very list, so it is cleared and refilled in place and never replaced.
     * A row position indexes both this list and cart.getItems(), so the two must keep the same
     * order.
     */
    private List<LineItem> cartItems;
    private NewCartAdapter cartAdapter;
    private LoadingOverlay progressDialog;
    protected UserModel user;
    private StoreClient estoreService;
    private UserRepositoryImpl userService;
    /**
     * Snapshot of the store client's cart, replaced on every CART response.
     */
    private Cart cart;
    /**
     * Set only when CHECKOUT succeeds; its number goes into the payment requests and the whole
     * object goes to the status screen.
     */
    private LineItemList order;
    private Context context;
    private CardView checkoutCard, shipAddressCard;
    /**
     * Stays null until a default shipping address is found or one is picked from the address list;
     * checkout refuses to start while it is null.
     */
    private Address selectedAddress = null;

    /**
     * The null check guards calls made before initViews has built the overlay.
     */
    private void hideLoader() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    private void loadAddresses() {
        // The list is not returned here; it arrives later as an ADDRESS response in onComplete,
        // which reads estoreService.getAddresses().
        estoreService.fetchAddressList(this);
    }

    /**
     * user is set only by a non-null success. An error is shown as a toast; user then stays null,
     * and checkout does nothing.
     */
    private void loadUser() {
        userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel userModel) {
                if (userModel != null) {
                    user = userModel;
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initViews() {
        userService = new UserRepositoryImpl();
        // context must be set before populateCart and the toasts use it.
        context = this;
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        progressDialog = builder.build();

        // Created here because populateCart clears and fills it, and the adapter built there keeps
        // it.
        cartItems = new ArrayList<LineItem>();
        cartList = (RecyclerView)findViewById(R.id.mShopCartList);
        TextView cartTitleText = (TextView)findViewById(R.id.mTxtCartTitle);
        totalAmountText = (TextView)findViewById(R.id.mTxtTotalAmount);
        backImage = (ImageView)findViewById(R.id.mImgBack);
        checkoutButton = (Button)findViewById(R.id.mCartCheckout);
        addressChangeButton = (Button)findViewById(R.id.mBtnAddressChange);
        userAddressText = (TextView)findViewById(R.id.mTxtUserAddress);
        arrowBreakupImage = (AppCompatImageView)findViewById(R.id.mImgArrowBreakup);
        checkoutCard = (CardView)findViewById(R.id.mCardCheckout);
        shipAddressCard = (CardView)findViewById(R.id.mCardShipAddress);
        emptyCartText = (TextView)findViewById(R.id.mTxtEmptyCart);
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
        checkoutButton.setOnClickListener(this);
        addressChangeButton.setOnClickListener(this);
        arrowBreakupImage.setOnClickListener(this);
        totalAmountText.setOnClickListener(this);
    }

    /**
     * Does nothing when the cart or its item list is null, and then addresses are not loaded
     * either. The adapter is created only here; later CART responses reuse it and just notify it.
     */
    private void populateCart() {
        if (cart != null) {
            if (cart.getItems() != null) {
                //Load cart addresses
                loadAddresses();

                //populate cart
                cartItems.clear();
                cartItems.addAll(cart.getItems());
                cartAdapter = new NewCartAdapter(context, cartItems);
                cartAdapter.setListener(this);
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                cartList.setLayoutManager(manager);
                cartList.setAdapter(cartAdapter);
                //Show total
                setTotal(cart.getTotalIncludingTax());

                // A non-null but empty item list counts as an empty cart and hides the checkout
                // and address cards.
                if (cartItems.size() > 0) {
                    showCartView();
                } else {
                    showEmptyCart();
                }
            }
        }
    }

    /**
     * Builds the breakdown in a bottom sheet each time it is opened. The texts are set after
     * show(), which still works because they belong to the view already on screen.
     */
    private void showAmountBreakup() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = getLayoutInflater().inflate(R.layout.layout_cart_amount_breakup, null);
        TextView cartTotalText = (TextView)view.findViewById(R.id.mTxtCartTotal);
        TextView couponAmountText = (TextView)view.findViewById(R.id.mTxtCouponAmount);
        TextView couponNameText = (TextView)view.findViewById(R.id.mTxtCouponName);
        TextView couponTitleText = (TextView)view.findViewById(R.id.mTxtCouponTitle);
        TextView totalText = (TextView)view.findViewById(R.id.mTxtTotal);
        TextView shippingAmountText = (TextView)view.findViewById(R.id.mTxtShippingAmount);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        List<Discount> discountList = cart.getOfferDiscounts();
        int discountCnt = 0;
        if (discountList != null) {
            discountCnt = discountList.size();
        }
        // Only the first discount is displayed, however many the cart holds.
        if (discountCnt > 0) {
            Discount discount = discountList.get(0);
            couponTitleText.setVisibility(View.VISIBLE);
            couponAmountText.setVisibility(View.VISIBLE);
            couponNameText.setVisibility(View.VISIBLE);

            couponAmountText.setText(getResources().getString(R.string.rs) + " " + discount.getAmount());
            couponNameText.setText(discount.getName());
        } else {
            couponTitleText.setVisibility(View.GONE);
            couponAmountText.setVisibility(View.GONE);
            couponNameText.setVisibility(View.GONE);
        }
        // The cart total line excludes tax and discounts, while the final line excludes only tax,
        // so the gap between them is the discount.
        cartTotalText.setText(getResources().getString(R.string.rs) + " " + cart.getTotalExcludingTaxAndDiscounts());
        totalText.setText(getResources().getString(R.string.rs) + " " + cart.getTotalExcludingTax());
        // The shipping line is fixed at zero.
        shippingAmountText.setText(getResources().getString(R.string.rs) + " " + "0");
    }

    private void showCartView() {
        checkoutCard.setVisibility(View.VISIBLE);
        shipAddressCard.setVisibility(View.VISIBLE);
        cartList.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps each view's space in the layout, so switching between
        // the two states does not shift it.
        emptyCartText.setVisibility(View.INVISIBLE);
    }

    private void showEmptyCart() {
        checkoutCard.setVisibility(View.INVISIBLE);
        shipAddressCard.setVisibility(View.INVISIBLE);
        cartList.setVisibility(View.INVISIBLE);
        emptyCartText.setVisibility(View.VISIBLE);
    }

    private void showLoader() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * The quantity is held as a string, so it is trimmed before it is compared or parsed. Results
     * of the store calls come back through onComplete as CART.
     */
    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.mImgCartDecr: {
                // The last unit is removed only after confirmation
                if (cartItems.get(position).getQuantity().trim().equalsIgnoreCase("1")) {
                    // With quantity "1" the change is -1, the same as a plain decrement, but it is
                    // applied only if the dialog is confirmed.
                    showRemoveDialog(true, -Integer.parseInt(cartItems.get(position).getQuantity().trim()), cart.getItems().get(position));
                    break;
                }
                showLoader();
                Map<String, Object> objectMap = new HashMap<>();
                // The row position travels with the request in the extra map.
                objectMap.put("Position", position);
                estoreService.addLineItemToCart(cart.getItems().get(position), -1, this, objectMap);
                break;
            }
            case R.id.mImgCartIncr:
                showLoader();
                estoreService.addLineItemToCart(cart.getItems().get(position), 1, this, new HashMap<String, Object>());
                break;
            case R.id.mImgCartItemDel:
                // The change is the negated full quantity, so "3" gives -3, which brings the line
                // to zero.
                showRemoveDialog(false, -Integer.parseInt(cartItems.get(position).getQuantity().trim()), cart.getItems().get(position));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("ShopCartActivity", "request code " + requestCode + " resultcode " + resultCode);
        // The address list in select mode hands back the chosen address under "mAddress".
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null && data.getSerializableExtra("mAddress") != null) {
            showAddress((Address) data.getSerializableExtra("mAddress"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnAddressChange: {
                Intent intent = new Intent(context, UserAddressListActivity.class);
                // The "from" extra and request code 1001 go together with the check in
                // onActivityResult.
                intent.putExtra("from", 101);
                startActivityForResult(intent, 1001);
                break;
            }
            case R.id.mCartCheckout:
                // Checkout silently does nothing while the user has not loaded or the cart has no
                // item list; only a missing address produces a message.
                if (user != null) {
                    if (cart != null && cart.getItems() != null) {
                        if (selectedAddress == null) {
                            Toast.makeText(context, "Address not available!\nPlease add your address first.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // The loader stays up until a CHECKOUT failure, the hash verification
                        // response or the payment status response hides it.
                        showLoader();
                        estoreService.checkout(selectedAddress, this);
                    }
                }
                break;
            case R.id.mImgArrowBreakup:
            case R.id.mTxtTotalAmount:
                showAmountBreakup();
                break;
            case R.id.mImgBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: populateCart needs the views from initViews and the cart and service
        // read just above, and loadUser needs the userService and context that initViews sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart_new);
        estoreService = StoreClient.getInstance();
        cart = estoreService.getCart();
        initViews();
        setListeners();
        populateCart();
        loadUser();
    }

    /**
     * Shows the plain number without currency, for example 499.0 is shown as "499.0".
     */
    private void setTotal(Double total) {
        totalAmountText.setText(String.valueOf(total));
    }

    private void showAddress(Address address) {
        selectedAddress = address;
        userAddressText.setText(address.getFirstName() + " " + address.getLastName() + "\n" + address.getAddressLine1() + ", "
                + address.getAddressLine2() + ", " + address.getAddressLine4() + "\n" + address.getState() + " - " + address.getPostCode());
        addressChangeButton.setText(getResources().getString(R.string.change));
    }

    @Override
    public void onComplete(ServiceRequest request) {
        // Only the ADDRESS branch posts its work to the UI thread. In CHECKOUT, PAYMENT_STATUS and
        // hash verification, request.isRequiresAuth() is read as the outcome flag: true moves the
        // chain on, false ends it.
        switch (request.getEndpoint()) {
            case ADDRESS:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Address> addressList = estoreService.getAddresses();
                        if (addressList != null && addressList.size() > 0) {
                            // Show the default address, if any
                            for (Address address : addressList) {
                                if (address.isDefaultForShipping()) {
                                    showAddress(address);
                                    return;
                                }
                            }
                            return;
                        }
                        // Reached only when the list is null or empty, so the button offers to add
                        // an address.
                        addressChangeButton.setText(getResources().getString(R.string.add_string));
                    }
                });
                break;
            case CHECKOUT:
                if (request.isRequiresAuth()) {
                    // The order must be stored before initiatePayment, which reads its number.
                    order = estoreService.getCheckoutResult();
                    initiatePayment(cart.getTotalIncludingTax());
                    break;
                }
                hideLoader();
                // On failure the request path is used as the toast text.
                Toast.makeText(context, request.getPath(), Toast.LENGTH_SHORT).show();
                break;
            case PAYMENT_STATUS: {
                hideLoader();
                Intent intent = new Intent(this, PaymentStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", order);
                // The outcome flag of the payment status response is forwarded as "status", and
                // finish() keeps the back button from returning to this cart.
                bundle.putBoolean("status", request.isRequiresAuth());
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            }
            case CART:
                hideLoader();
                // Reread from the singleton because addLineItemToCart updates the store client's
                // own cart.
                cart = StoreClient.getInstance().getCart();
                // A null item list leaves the displayed list and total unchanged.
                if (cart.getItems() != null) {
                    cartItems.clear();
                    cartItems.addAll(cart.getItems());
                    cartAdapter.notifyDataSetChanged();
                    setTotal(cart.getTotalIncludingTax());
                    if (cartItems.size() > 0) {
                        showCartView();
                        break;
                    }
                    showEmptyCart();
                }
                break;
            case PAYU_HASH_VERIFY:
                hideLoader();
                if (request.isRequiresAuth()) {
                    PaymentDetails paymentDetails = estoreService.getPayUHash();
                    checkoutButton.setEnabled(true);
                    // No payment gateway is called: the payment step reports the order unpaid.
                    estoreService.updatePaymentStatus(new PaymentRequest(order.getNumber(), paymentDetails.getTxnId(), "unpaid"), this);
                    break;
                }
                // Reached when verification reports failure; the order from CHECKOUT is kept but
                // nothing further is sent.
                Toast.makeText(context, "Payment could not be started. Please try again.", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Used only by the remove dialog's confirm button; unlike the direct decrement, no row
     * position is sent.
     */
    private void updateItemQuantity(LineItem item, int quantityChange) {
        showLoader();
        estoreService.addLineItemToCart(item, quantityChange, this, new HashMap());
    }

    /**
     * Reuses the exit dialog layout with its message block hidden. Confirming applies
     * quantityChange, while the no button or a tap outside only dismisses, leaving the cart
     * untouched.
     */
    private void showRemoveDialog(boolean isDecrement, final int quantityChange, final LineItem item) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        TextView yesText = (TextView)dialog.findViewById(R.id.yes_tv);
        TextView noText = (TextView)dialog.findViewById(R.id.no_tv);
        TextView titleText = (TextView)dialog.findViewById(R.id.title_tv);
        ((LinearLayout)dialog.findViewById(R.id.msg_ll)).setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.do_you_want_to_remove_this_item_from_cart));
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateItemQuantity(item, quantityChange);
                dialog.dismiss();
            }
        });
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        // Clears the dim flag so the screen behind the dialog is not darkened.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Called only after a successful CHECKOUT, which onClick starts only when user is non-null, so
     * both user and order are set here. The amount is sent as a string, for example 1250.5 becomes
     * "1250.5", and the answer returns as the hash verification response.
     */
    private void initiatePayment(Double amount) {
        String timestamp = "" + System.currentTimeMillis();
        estoreService.verifyPayUHash(new OrderSummary(order.getNumber(), String.valueOf(amount), user.getFirstName(), user.getEmailId()), this);
    }
}
