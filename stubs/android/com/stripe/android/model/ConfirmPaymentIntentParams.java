// Stand-in for Stripe's com.stripe.android.model.ConfirmPaymentIntentParams: the PaymentIntent to confirm with a card.
package com.stripe.android.model;

/**
 * Drops the card parameters; only the client secret is kept.
 */
public final class ConfirmPaymentIntentParams {
    private final String clientSecret;

    private ConfirmPaymentIntentParams(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(PaymentMethodCreateParams params, String clientSecret) {
        return new ConfirmPaymentIntentParams(clientSecret);
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
