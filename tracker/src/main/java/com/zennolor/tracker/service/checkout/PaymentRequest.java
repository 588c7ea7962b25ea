package com.zennolor.tracker.service.checkout;

public class PaymentRequest {
}
