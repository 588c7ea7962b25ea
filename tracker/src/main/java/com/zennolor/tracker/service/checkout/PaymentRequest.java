package com.zennolor.tracker.service.checkout;

/**
 * Body of the payment-status report: the order number, the transaction id and the status the payment step gave.
 */
public class PaymentRequest {
    private String number;
    private String txnid;
    private String status;

    public PaymentRequest(String number, String txnid, String status) {
        this.number = number;
        this.txnid = txnid;
        this.status = status;
    }
}
