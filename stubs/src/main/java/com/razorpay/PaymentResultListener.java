// Stand-in for Razorpay checkout's PaymentResultListener, written from the app's calls; see the class comment.
package com.razorpay;

/**
 * Stand-in for Razorpay checkout's PaymentResultListener (Razorpay is served by no registry): the
 * activity that opens a Checkout is told the payment's result.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
