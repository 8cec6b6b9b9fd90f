// Stand-in for Stripe's com.stripe.android.Stripe (billing): charges nothing; confirmed PaymentIntents come back declined unless a test called Stripe.setTestPaid(true).
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentRelayActivity;

/**
 * No request reaches Stripe: confirmPayment only starts PaymentRelayActivity with the secret, and
 * onPaymentResult handles only PAYMENT_REQUEST_CODE with data, failing when the secret has nothing
 * before "_secret_".
 */
public final class Stripe {
    public static final int PAYMENT_REQUEST_CODE = 50000;
    private static volatile boolean testPaid;

    public Stripe(Context context, String publishableKey) {
    }

    // Tests only: true makes confirmed PaymentIntents Succeeded, id = client secret before "_secret_".
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public void confirmPayment(Activity activity, ConfirmPaymentIntentParams params) {
        Intent relay = new Intent(activity, PaymentRelayActivity.class)
                .putExtra(PaymentRelayActivity.EXTRA_CLIENT_SECRET, params.getClientSecret());
        activity.startActivityForResult(relay, PAYMENT_REQUEST_CODE);
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false;
        String secret = data.getStringExtra(PaymentRelayActivity.EXTRA_CLIENT_SECRET);
        int cut = secret == null ? -1 : secret.indexOf("_secret_");
        if (cut <= 0) {
            callback.onError(new IllegalArgumentException("Invalid PaymentIntent client secret"));
        } else if (testPaid) {
            callback.onSuccess(new PaymentIntentResult(new PaymentIntent(secret.substring(0, cut), secret, StripeIntent.Status.Succeeded, null)));
        } else {
            callback.onSuccess(new PaymentIntentResult(new PaymentIntent(secret.substring(0, cut), secret,
                    StripeIntent.Status.RequiresPaymentMethod, "Your card was declined.")));
        }
        return true;
    }
}
