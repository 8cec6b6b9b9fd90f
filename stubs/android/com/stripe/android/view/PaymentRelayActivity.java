// Stand-in for Stripe's com.stripe.android.view.PaymentRelayActivity: hands the confirmed client secret back to the caller's onActivityResult.
package com.stripe.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentRelayActivity extends Activity {
    public static final String EXTRA_CLIENT_SECRET = "client_secret";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CLIENT_SECRET, getIntent().getStringExtra(EXTRA_CLIENT_SECRET)));
        finish();
    }
}
