// Stand-in for Braintree's com.braintreepayments.api.dropin.DropInRequest: builds the intent that opens the stand-in DropInActivity.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

import com.braintreepayments.api.models.ThreeDSecureRequest;

public class DropInRequest {
    private String clientToken;
    private boolean collectDeviceData;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public DropInRequest collectDeviceData(boolean collectDeviceData) {
        this.collectDeviceData = collectDeviceData;
        return this;
    }

    // No card issuer exists here, so 3-D Secure settings are accepted and ignored.
    public DropInRequest requestThreeDSecureVerification(boolean request) {
        return this;
    }

    public DropInRequest threeDSecureRequest(ThreeDSecureRequest request) {
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class)
                .putExtra(DropInActivity.EXTRA_CLIENT_TOKEN, clientToken)
                .putExtra(DropInActivity.EXTRA_COLLECT_DEVICE_DATA, collectDeviceData);
    }
}
