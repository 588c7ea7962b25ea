/*
 * Process-wide client for the store backend that holds the logged-in user, the cart, cached
 * products, addresses, order lines, and the latest pin-code, checkout, payment-hash and plan
 * results. Each public fetch or update enqueues a StoreApi call. Its StoreCallback subclass stores
 * the parsed body in a field and then sends an Endpoint-tagged ServiceRequest to the caller's
 * ResponseListener, so the getters return fresh data only after the matching callback has run.
 * Calls chain: a successful login loads the product list, then the cart, then its line items. A
 * 401 on login registers the user and retries the login.
 */
package com.zennolor.tracker.estore.service;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.commerce.service.checkout.PaymentDetails;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.endpoint.Endpoint;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.service2.ServiceResponse;
import com.zennolor.tracker.model.Address;
import com.zennolor.tracker.model.LoginRequest;
import com.zennolor.tracker.model.PinCodeModel;
import com.zennolor.tracker.model.PinCodeRequest;
import com.zennolor.tracker.model.RegisterRequest;
import com.zennolor.tracker.service.catalog.Product;
import com.zennolor.tracker.service.checkout.AddToCartRequest;
import com.zennolor.tracker.service.checkout.Cart;
import com.zennolor.tracker.service.checkout.CartPresenter;
import com.zennolor.tracker.service.checkout.CheckoutForm;
import com.zennolor.tracker.service.checkout.Coupon;
import com.zennolor.tracker.service.checkout.LineItem;
import com.zennolor.tracker.service.checkout.Order;
import com.zennolor.tracker.service.checkout.OrderLine;
import com.zennolor.tracker.service.checkout.OrderSummary;
import com.zennolor.tracker.service.checkout.PaymentRequest;
import com.zennolor.tracker.service.membership.MembershipResponse;
import com.zennolor.tracker.service.membership.PlanListResponse;
import com.zennolor.tracker.service.orderlines.LineItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class StoreClient {

    private static StoreClient instance;
    /**
     * Static, so it is shared across the process. It is set only by a successful loginUser, and
     * while it is true loginUser does nothing.
     */
    private static boolean loggedIn;
    private static UserModel currentUser;
    private final StoreApi api;
    private List<Address> addresses;
    private List<OrderLine> orderItems;
    private PinCodeModel pinCodeResult;
    private LineItemList checkoutResult;
    /**
     * Keyed by Product.getId(). A later list overwrites entries with equal ids, and no code here
     * removes entries.
     */
    private Map<Integer, Product> productCache;
    /**
     * Cleared to false by the pin-code, plan and address callbacks.
     */
    private boolean addressBusy;
    private Address selectedAddress;
    public PaymentDetails payUHash;
    private PlanListResponse oneAssistPlans;
    /**
     * Starts as an empty Cart, so getCart is not null before the first fetch. Every cart fetch,
     * add or decrement replaces it with the server's copy.
     */
    private Cart cart = new Cart();

    private StoreClient() {
        new CartPresenter(cart);
        new ArrayList<>();
        addresses = new ArrayList<>();
        productCache = new HashMap<>();
        new HashMap<>();
        orderItems = new ArrayList<>();
        new HashMap<>();
        // MyApplication must already provide its estore Retrofit before the first getInstance
        // call.
        api = MyApplication.getInstance().getEstoreRetrofit().create(StoreApi.class);
    }

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static StoreClient getInstance() {
        if (instance == null) {
            instance = new StoreClient();
        }
        return instance;
    }

    public static UserModel getCurrentUser() {
        return currentUser;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Set cart object
     * @param cart Cart
     */
    private void setCart(Cart cart) {
        this.cart = cart;
    }

    public static void setCurrentUser(UserModel newUser) {
        StoreClient.currentUser = newUser;
    }

    public PlanListResponse getOneAssistPlans() {
        return oneAssistPlans;
    }

    public Cart getCart() {
        return cart;
    }

    public Address getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(Address selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public PinCodeModel getPinCodeResult() {
        return pinCodeResult;
    }

    public void setPinCodeResult(PinCodeModel pinCodeResult) {
        this.pinCodeResult = pinCodeResult;
    }

    public LineItemList getCheckoutResult() {
        return checkoutResult;
    }

    public PaymentDetails getPayUHash() {
        return payUHash;
    }

    public List<OrderLine> getOrderItems() {
        return orderItems;
    }

    /**
     * The position indexes the flattened line list built by fetchOrderHistory; a position out of
     * range throws IndexOutOfBoundsException.
     */
    public OrderLine getOrderItem(int position) {
        return orderItems.get(position);
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    /**
     * Returns null for any id not loaded by fetchProductList.
     */
    public Product getProduct(int productId) {

        if (productCache.containsKey(productId)) {
            return productCache.get(productId);
        }
        return null;
    }

    public List<Product> getProducts() {
        // Returns a fresh list on each call, in HashMap iteration order rather than server order.
        return new ArrayList<>(productCache.values());
    }

    /**
     * This step sends nothing to the listener itself. The CART result comes from fetchLineItems
     * once the lines load, with null params.
     */
    public void fetchCart(ResponseListener responseListener) {
        api.fetchCart().enqueue(new StoreCallback<Cart>(this, responseListener) {
            @Override
            protected void onSuccess(Cart cart) {
                try {
                    StoreClient.this.setCart(cart);
                    // store is this same StoreClient, so store.cart is the cart just set. A null
                    // body makes getId throw, and the catch reports that as a CART failure.
                    fetchLineItems(store.cart.getId(), responseListener, null);
                } catch (Exception e) {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.CART, false, e.getMessage()));
                }

            }
        });
    }

    /**
     * Fills the product cache (the cart rows read their products from it), then fetches the cart.
     */
    public void fetchProductList(ResponseListener responseListener) {
        api.getProductList().enqueue(new StoreCallback<List<Product>>(this, responseListener) {
            @Override
            protected void onSuccess(List<Product> products) {
                for (Product product : products) {
                    productCache.put(product.getId(), product);
                }
                // The listener is not notified here; its next message is the CART result sent when
                // the cart's line items load.
                fetchCart(responseListener);
            }
        });
    }

    /**
     * params is not sent to the server. It is only echoed back in the success ServiceRequest.
     */
    public void fetchLineItems(int basketId, ResponseListener responseListener, Map<String, Object> params) {
        api.fetchLineItems(basketId).enqueue(new StoreCallback<List<LineItem>>(this, responseListener) {
            @Override
            protected void onSuccess(List<LineItem> lineItems) {
                try {
                    List<LineItem> finalItems = new ArrayList<>();
                    for (LineItem item : lineItems) {
                        // Drops lines whose quantity text is "0" after trimming. For example, " 0
                        // " is removed, but "00" and "0.0" are kept. A null quantity throws and is
                        // reported as a CART failure.
                        if (!item.getQuantity().trim().equalsIgnoreCase("0")) {
                            finalItems.add(item);
                        }
                    }
                    // Sets the items on the current cart object, which is the one the preceding
                    // cart fetch or add stored.
                    cart.setItems(finalItems);
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.CART, true, "", params));
                    System.out.println(cart);
                } catch (Exception e) {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.CART, false, e.getMessage()));
                }

            }
        });
    }

    /**
     * Sends the product URL and count i through the add-to-cart endpoint, then refreshes the line
     * items the same way fetchCart does.
     */
    public void decrementCart(Product product, int i, ResponseListener responseListener) {
        if (product == null) {
            responseListener.onComplete(new ServiceRequest<>(Endpoint.DECR_CART, false, "Invalid Product"));
            return;
        }
        AddToCartRequest request = new AddToCartRequest(product.getUrl(), i);
        api.addToCart(request).enqueue(new StoreCallback<Cart>(this, responseListener) {
            @Override
            protected void onSuccess(Cart cart) {
                try {
                    StoreClient.this.setCart(cart);
                    fetchLineItems(store.cart.getId(), responseListener, null);
                    if (cart != null) {
                        // This DECR_CART result is sent as soon as the cart arrives, before the
                        // enqueued line-item refresh completes. That refresh later sends its own
                        // CART result to the same listener.
                        responseListener.onComplete(new ServiceRequest<>(Endpoint.DECR_CART, true, ""));
                    } else {
                        responseListener.onComplete(new ServiceRequest<>(Endpoint.DECR_CART, false, ""));
                    }
                } catch (Exception e) {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.DECR_CART, false, e.getMessage()));
                }

            }
        });
    }

    /**
     * Same flow as decrementCart, except only the CART result from the line-item refresh is sent,
     * carrying params back to the caller.
     */
    public void addProductToCart(Product product, int i, ResponseListener responseListener, Map<String, Object> params) {
        if (product == null) {
            responseListener.onComplete(new ServiceRequest<>(Endpoint.CART, false, "Invalid Product"));
            return;
        }
        AddToCartRequest request = new AddToCartRequest(product.getUrl(), i);
        api.addToCart(request).enqueue(new StoreCallback<Cart>(this, responseListener) {
            @Override
            protected void onSuccess(Cart cart) {
                try {
                    StoreClient.this.setCart(cart);
                    fetchLineItems(store.cart.getId(), responseListener, params);
                } catch (Exception e) {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.CART, false, e.getMessage()));
                }
            }
        });
    }

    /**
     * Variant for an existing cart line: the product is identified by the line's product URL
     * rather than by a Product from the cache.
     */
    public void addLineItemToCart(LineItem product, int i, ResponseListener responseListener, Map<String, Object> params) {
        if (product == null) {
            responseListener.onComplete(new ServiceRequest<>(Endpoint.CART, false, "Invalid Product"));
            return;
        }
        AddToCartRequest request = new AddToCartRequest(product.getProductUrl(), i);
        api.addToCart(request).enqueue(new StoreCallback<Cart>(this, responseListener) {
            @Override
            protected void onSuccess(Cart cart) {
                try {
                    StoreClient.this.setCart(cart);
                    fetchLineItems(store.cart.getId(), responseListener, params);
                } catch (Exception e) {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.CART, false, e.getMessage()));
                }
            }
        });
    }

    public void fetchAddressByPinCode(PinCodeRequest request, ResponseListener responseListener) {
        api.getAddressByPinCode(request).enqueue(new StoreCallback<PinCodeModel>(this, responseListener) {
            @Override
            protected void onSuccess(PinCodeModel responseHolder) {
                // A null body is reported as an invalid pin code and leaves the previous
                // pinCodeResult in place.
                if (responseHolder != null) {
                    setPinCodeResult(responseHolder);
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.ADDRESS_PINCODE, true, ""));
                } else {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.ADDRESS_PINCODE, false, "Invalid pin code!"));
                }
                addressBusy = false;
            }
        });
    }

    public void setOneAssistPlans(PlanListResponse oneAssistPlans) {
        this.oneAssistPlans = oneAssistPlans;
    }

    /**
     * Valid only after fetchOneAssistPlans has stored a response, and position must lie within
     * getData(). The element is cast to MembershipResponse.
     */
    public MembershipResponse getOneAssistPlan(int position) {
        return (MembershipResponse) oneAssistPlans.getData().get(position);
    }

    public void fetchOneAssistPlans(ResponseListener responseListener) {
        api.fetchOneAssistPlansList().enqueue(new StoreCallback<PlanListResponse>(this, responseListener) {
            @Override
            protected void onSuccess(PlanListResponse planListResponse) {
                if (planListResponse != null) {
                    setOneAssistPlans(planListResponse);
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.ONEASSIST_PLANS, true, ""));
                } else {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.ONEASSIST_PLANS, false, ""));
                }
                addressBusy = false;
            }
        });
    }

    /**
     * StoreCallback calls this with false after every response and transport failure; the empty
     * body means those calls change nothing here.
     */
    public void onSessionChanged(boolean loggedIn) {
    }

    /**
     * Sends nothing when the user is already logged in. The callback has no listener, so transport
     * failures and error statuses other than 401 never reach responseListener; only success or a
     * 401 leads on.
     */
    public void loginUser(UserModel user, ResponseListener responseListener) {
        if (isLoggedIn()) {
            return;
        }
        LoginRequest request = new LoginRequest();
        request.setEmail(user.getEmailId());
        request.setPassword("STORE_PASSWORD_PLACEHOLDER");
        api.login(request).enqueue(new StoreCallback<Object>(this) {
            @Override
            protected void onSuccess(Object responseHolder) {
                // On success the listener receives LOGIN first. After the chained product, cart
                // and line-item fetches, it then receives a CART result.
                StoreClient.loggedIn = true;
                setCurrentUser(user);
                responseListener.onComplete(new ServiceRequest<>(Endpoint.LOGIN, true, "Login successful."));
                fetchProductList(responseListener);
            }

            @Override
            protected void onUnauthorized() {
                super.onUnauthorized();
                signUp(user, responseListener);
            }
        });
    }
    /**
     * Registers with the email as both user name and email. A non-null body leads straight to a
     * new login attempt, and a null body leads to a LOGIN failure. Error statuses go to the
     * default empty onError, so the listener receives nothing in that case.
     */
    public void signUp(UserModel user, ResponseListener responseListener) {

        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setUserName(user.getEmailId());
        registerRequest.setEmail(user.getEmailId());
        registerRequest.setFirstName(user.getFirstName());
        registerRequest.setLastName(user.getLastName());
        registerRequest.setPassword("STORE_PASSWORD_PLACEHOLDER");

        api.register(registerRequest).enqueue(new StoreCallback<ServiceResponse<RegisterRequest>>(this) {
            @Override
            protected void onSuccess(ServiceResponse<RegisterRequest> responseHolder) {
                if (responseHolder != null) {

                    loginUser(user, responseListener);
                    System.out.println("Signup Success");
                    System.out.println(responseHolder.getData());
                } else {
                    System.out.println("Signup fail");
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.LOGIN, false, "Signup fail"));
                }
            }
        });
    }

    public void fetchAddressList(ResponseListener responseListener) {
        api.fetchAddressList().enqueue(new StoreCallback<List<Address>>(this, responseListener) {
            @Override
            protected void onSuccess(List<Address> responseHolder) {
                // Replaces the list reference rather than copying into it, so a list obtained
                // earlier from getAddresses keeps its old contents.
                addresses = responseHolder;
                responseListener.onComplete(new ServiceRequest<>(Endpoint.ADDRESS, true, ""));
            }
        });
    }

    public void addAddress(Address address, ResponseListener responseListener) {
        api.addAddress(address).enqueue(new StoreCallback<Address>(this, responseListener) {
            @Override
            protected void onSuccess(Address responseHolder) {
                // A null body sends no notification; it only clears addressBusy.
                if (responseHolder != null) {
                    setSelectedAddress(responseHolder);
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.ADDRESS_ADD, true, ""));
                }
                addressBusy = false;
            }

            @Override
            protected void onError(String errorMessage) {
                // The server's error body text is passed on as the failure message.
                super.onError(errorMessage);
                responseListener.onComplete(new ServiceRequest<>(Endpoint.ADDRESS_ADD, false, errorMessage));
            }
        });
    }

    public void updateAddress(Address address, ResponseListener responseListener) {
        // address.getId() selects the record to replace, and the whole object is sent as the body.
        api.updateAddress(address.getId(), address).enqueue(new StoreCallback<Address>(this, responseListener) {
            @Override
            protected void onSuccess(Address responseHolder) {
                if (responseHolder != null) {
                    setSelectedAddress(responseHolder);
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.UPDATE_ADDRESS, true, "Address save successfully."));
                } else {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.UPDATE_ADDRESS, false, "Address save Fail!"));
                }
                addressBusy = false;
            }

            @Override
            protected void onError(String message) {
                super.onError(message);
                responseListener.onComplete(new ServiceRequest<>(Endpoint.UPDATE_ADDRESS, false, message));
            }
        });
    }

    /**
     * Delegates directly to loginUser.
     */
    public void signIn(UserModel user, ResponseListener responseListener) {
        loginUser(user, responseListener);
    }

    /**
     * Requires a logged-in currentUser. Otherwise getCurrentUser() is null and the method throws
     * before any request is sent.
     */
    public void checkout(Address address, ResponseListener responseListener) {

        CheckoutForm form = new CheckoutForm();
        form.setBillingAddress(address);
        form.setShippingAddress(address);
        form.setEmail(getCurrentUser().getEmailId());
        form.setPhone(getCurrentUser().getPhoneNumber());
        // The comment field carries the cart's tax-inclusive total as String.valueOf text; for
        // example, a double total of 499.0 is sent as "499.0".
        form.setComment(String.valueOf(cart.getTotalIncludingTax()));
        form.applyCoupon(new Coupon());

        // Passing a CheckoutForm selects the LineItemList overload of StoreApi.checkout. No
        // listener is given to the base callback, so the overrides below do all the reporting.
        api.checkout(form).enqueue(new StoreCallback<LineItemList>(this) {
            @Override
            protected void onSuccess(LineItemList responseHolder) {
                if (responseHolder != null) {
                    checkoutResult = responseHolder;
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.CHECKOUT, true, ""));
                } else {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.CHECKOUT, false, "Your cart checkout has failed!"));
                }
            }

            @Override
            protected void onError(String errorMessage) {
                responseListener.onComplete(new ServiceRequest<>(Endpoint.CHECKOUT, false, "Your cart checkout has failed!"));
            }

            @Override
            public void onFailure(Call<LineItemList> call, Throwable t) {
                // super still calls onSessionChanged. The failure is then routed into onError, so
                // a transport error sends the same CHECKOUT failure text as an HTTP error.
                super.onFailure(call, t);
                onError(t.getMessage());
            }
        });
    }

    public void verifyPayUHash(OrderSummary orderSummary, ResponseListener responseListener) {
        api.payUHashVerify(orderSummary).enqueue(new StoreCallback<PaymentDetails>(this, responseListener) {
            @Override
            protected void onSuccess(PaymentDetails responseHolder) {
                // Stored even when null, replacing any earlier hash; success means only that the
                // body was non-null.
                payUHash = responseHolder;
                responseListener.onComplete(new ServiceRequest<>(Endpoint.PAYU_HASH_VERIFY, responseHolder != null, ""));
            }
        });
    }

    public void updatePaymentStatus(PaymentRequest request, ResponseListener responseListener) {
        api.paymentStatus(request).enqueue(new StoreCallback<Object>(this, responseListener) {
            @Override
            protected void onSuccess(Object responseHolder) {
                // Succeeds only when the parsed body is a Map whose "paid" entry is Boolean TRUE.
                // For example, {"paid": true} gives true, while "true" as text, false, or a
                // missing key all give false.
                boolean paid = responseHolder instanceof Map && Boolean.TRUE.equals(((Map) responseHolder).get("paid"));
                responseListener.onComplete(new ServiceRequest<>(Endpoint.PAYMENT_STATUS, paid, ""));
            }
        });
    }

    public void fetchOrderHistory(ResponseListener responseListener) {

        api.fetchOrderHistory().enqueue(new StoreCallback<List<Order>>(this, responseListener) {
            @Override
            protected void onSuccess(List<Order> responseHolder) {
                // Cleared first so that repeated fetches do not pile up duplicate lines.
                orderItems.clear();
                if (responseHolder != null && responseHolder.size() > 0) {
                    for (Order order : responseHolder) {
                        for (OrderLine orderLine : order.getLines()) {
                            // Each line keeps a link to its parent order, so getOrderItem callers
                            // can reach order-level fields. The list follows the server's order
                            // sequence, then each order's line sequence.
                            orderLine.setOrder(order);
                            orderItems.add(orderLine);
                        }
                    }
                    // Both branches report success: a null or empty history counts as a successful
                    // fetch and leaves orderItems empty.
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.ORDERS_LIST, true, ""));
                } else {
                    responseListener.onComplete(new ServiceRequest<>(Endpoint.ORDERS_LIST, true, ""));
                }
            }
        });
    }
}
