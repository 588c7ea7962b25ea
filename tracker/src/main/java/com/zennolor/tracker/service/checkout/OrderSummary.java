package com.zennolor.tracker.service.checkout;

/**
 * Body of the payment-hash request: the order number, amount and the payer's first name and email.
 */
public class OrderSummary {
    private String number;
    private String amount;
    private String firstname;
    private String email;

    public OrderSummary(String number, String amount, String firstname, String email) {
        this.number = number;
        this.amount = amount;
        this.firstname = firstname;
        this.email = email;
    }
}
