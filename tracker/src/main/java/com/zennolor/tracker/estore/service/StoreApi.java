/*
 * Retrofit interface for the store's HTTP endpoints: registration, login and logout, product
 * lookups, basket reads and additions, addresses, pin-code lookup, checkout, orders, payment
 * status and hash, and membership plans. Each method returns a Call that the caller enqueues.
 * Relative paths resolve against the Retrofit instance's base URL, and @Body objects are
 * serialized by that instance's converter.
 */
package com.zennolor.tracker.estore.service;

import com.zennolor.tracker.commerce.service.checkout.PaymentDetails;
import com.zennolor.tracker.service2.ServiceResponse;
import com.zennolor.tracker.model.Address;
import com.zennolor.tracker.model.LoginRequest;
import com.zennolor.tracker.model.PinCodeModel;
import com.zennolor.tracker.model.PinCodeRequest;
import com.zennolor.tracker.model.RegisterRequest;
import com.zennolor.tracker.service.catalog.Price;
import com.zennolor.tracker.service.catalog.Product;
import com.zennolor.tracker.service.checkout.AddToCartRequest;
import com.zennolor.tracker.service.checkout.Cart;
import com.zennolor.tracker.service.checkout.CartPresenter;
import com.zennolor.tracker.service.checkout.CheckoutForm;
import com.zennolor.tracker.service.checkout.LineItem;
import com.zennolor.tracker.service.checkout.Order;
import com.zennolor.tracker.service.checkout.OrderSummary;
import com.zennolor.tracker.service.checkout.PaymentRequest;
import com.zennolor.tracker.service.checkout.ProductCode;
import com.zennolor.tracker.service.membership.PlanListResponse;
import com.zennolor.tracker.service.orderlines.LineItemList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface StoreApi {

    /**
     * This is the only path under user/core; all other endpoints are under api/.
     */
    @POST("user/core/register/")
    Call<ServiceResponse<RegisterRequest>> register(@Body RegisterRequest registerRequest);

    @POST("api/seekit/useraddresses/")
    Call<Address> addAddress(@Body Address address);

    @POST("api/seekit/login/")
    Call<Object> login(@Body LoginRequest request);

    /**
     * Logout uses the same path as login, with DELETE in place of POST.
     */
    @DELETE("api/seekit/login/")
    Call<Object> logout();

    /**
     * getProduct and getProductPrice request the same path. Only the declared return type differs,
     * so the converter parses the same kind of response body into either Product or Price.
     */
    @GET("api/seekit/products/{sku}")
    Call<Product> getProduct(@Path("sku") int productId);

    @GET("api/seekit/products/{productId}")
    Call<Price> getProductPrice(@Path("productId") int productId);

    @GET("api/seekit/productsList/")
    Call<List<Product>> getProductList();

    @GET("api/orders/{orderId}/cancel")
    Call<Object> cancelOrder(@Path("orderId") int orderId);

    @GET("api/seekit/orders/")
    Call<List<Order>> fetchOrderHistory();

    @GET("api/seekit/useraddresses/")
    Call<List<Address>> fetchAddressList();

    @GET("api/seekit/basket/")
    Call<Cart> fetchCart();

    /**
     * StoreClient sends additions and decrements through this one endpoint; the only difference is
     * the count passed to AddToCartRequest.
     */
    @POST("api/seekit/basket/add-product/")
    Call<Cart> addToCart(@Body AddToCartRequest request);

    @GET("api/seekit/baskets/{basketId}/lines")
    Call<List<LineItem>> fetchLineItems(@Path("basketId") int basketId);

    /**
     * Two checkout overloads share this endpoint, and Java picks one by argument type. A
     * CartPresenter gets an untyped Object result, and a CheckoutForm gets a parsed LineItemList.
     */
    @POST("api/seekit/checkout/")
    Call<Object> checkout(@Body CartPresenter presenter);

    @POST("api/seekit/checkout/")
    Call<LineItemList> checkout(@Body CheckoutForm checkoutForm);

    /**
     * The path id selects the stored address, and the PUT body replaces it.
     */
    @PUT("api/seekit/useraddresses/{addressId}/")
    Call<Address> updateAddress(@Path("addressId") int addressId, @Body Address address);

    @POST("api/seekit/postcodeDetail/")
    Call<PinCodeModel> getAddressByPinCode(@Body PinCodeRequest request);

    @GET("api/seekit/orders/{orderId}/lines/")
    Call<List<LineItem>> fetchOrderLineItems(@Path("orderId") int orderId);

    @POST("api/seekit/payment-status/")
    Call<Object> paymentStatus(@Body PaymentRequest request);

    @GET("api/seekit/get_one_assist_record/")
    Call<PlanListResponse> fetchOneAssistPlansList();

    @POST("api/seekit/get_hash_for_payu/")
    Call<PaymentDetails> payUHashVerify(@Body OrderSummary orderSummary);
}
