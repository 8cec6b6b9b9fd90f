// Stand-in for Stripe's com.stripe.android.model.PaymentIntent: id, client secret, status and last payment error.
package com.stripe.android.model;

/**
 * A null error message leaves getLastPaymentError null; an error keeps only its message.
 */
public final class PaymentIntent implements StripeIntent {
    private final String id, clientSecret;
    private final Status status;
    private final Error lastPaymentError;

    public PaymentIntent(String id, String clientSecret, Status status, String errorMessage) {
        this.id = id;
        this.clientSecret = clientSecret;
        this.status = status;
        this.lastPaymentError = errorMessage == null ? null : new Error(errorMessage);
    }

    public String getId() {
        return id;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastPaymentError() {
        return lastPaymentError;
    }

    public static final class Error {
        private final String message;

        Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
