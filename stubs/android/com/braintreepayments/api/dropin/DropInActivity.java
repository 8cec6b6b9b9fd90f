// Stand-in for Braintree's com.braintreepayments.api.dropin.DropInActivity (billing): returns cancelled unless a test called DropInActivity.setTestPaid(true).
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DropInActivity extends Activity {
    public static final String EXTRA_ERROR = "com.braintreepayments.api.dropin.EXTRA_ERROR";
    static final String EXTRA_CLIENT_TOKEN = "client_token", EXTRA_COLLECT_DEVICE_DATA = "collect_device_data";
    private static volatile boolean testPaid;

    // Tests only: true makes the drop-in return RESULT_OK with nonce "paid-nonce-" + client token.
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (testPaid) {
            String deviceData = getIntent().getBooleanExtra(EXTRA_COLLECT_DEVICE_DATA, false) ? "{}" : null;
            DropInResult result = new DropInResult("paid-nonce-" + getIntent().getStringExtra(EXTRA_CLIENT_TOKEN), deviceData);
            setResult(RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, result));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishes at once without any screen, unlike Braintree's drop-in, which shows payment UI.
        finish();
    }
}
