/*
 * Declares an empty type with no fields or behavior.
 */
package com.zennolor.tracker.service.checkout;

public class Coupon {
}
