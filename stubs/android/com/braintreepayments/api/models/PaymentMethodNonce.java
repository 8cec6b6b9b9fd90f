// Stand-in for Braintree's com.braintreepayments.api.models.PaymentMethodNonce: the one-time payment token.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
