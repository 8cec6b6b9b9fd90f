// Stand-in for Stripe's com.stripe.android.model.StripeIntent: the statuses the stand-in reports.
package com.stripe.android.model;

public interface StripeIntent {
    enum Status {
        /**
         * Only two of Stripe's statuses; RequiresAction, Processing, Canceled and the others never
         * come back here.
         */
        RequiresPaymentMethod, Succeeded
    }

    Status getStatus();
}
