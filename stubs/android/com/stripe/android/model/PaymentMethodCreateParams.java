// Stand-in for Stripe's com.stripe.android.model.PaymentMethodCreateParams: a completed card form (the stand-in keeps no card data).
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
}
