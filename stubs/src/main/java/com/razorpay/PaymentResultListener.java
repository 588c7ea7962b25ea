package com.razorpay;

/**
 * Stand-in for Razorpay checkout's PaymentResultListener: the activity that opens a Checkout is
 * told the payment's result.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
