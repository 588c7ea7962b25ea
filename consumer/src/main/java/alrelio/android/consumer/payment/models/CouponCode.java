package alrelio.android.consumer.payment.models;

/**
 * The reply to applying a coupon code (CouponCode/setActivationCodes). Nothing reads its fields
 * yet, so it holds none.
 */
public class CouponCode {
}
