// Stand-in for Braintree's com.braintreepayments.api.models.ThreeDSecureRequest: the stand-in drop-in has no 3-D Secure, so values are accepted and dropped.
package com.braintreepayments.api.models;

public class ThreeDSecureRequest {
    public static final String VERSION_2 = "2";

    public ThreeDSecureRequest amount(String amount) {
        return this;
    }

    public ThreeDSecureRequest email(String email) {
        return this;
    }

    public ThreeDSecureRequest billingAddress(ThreeDSecurePostalAddress address) {
        return this;
    }

    public ThreeDSecureRequest versionRequested(String version) {
        return this;
    }

    public ThreeDSecureRequest additionalInformation(ThreeDSecureAdditionalInformation information) {
        return this;
    }
}
