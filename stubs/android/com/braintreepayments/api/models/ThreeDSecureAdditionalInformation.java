// Stand-in for Braintree's com.braintreepayments.api.models.ThreeDSecureAdditionalInformation: values are accepted and dropped (no 3-D Secure here).
package com.braintreepayments.api.models;

public class ThreeDSecureAdditionalInformation {
    public ThreeDSecureAdditionalInformation shippingAddress(ThreeDSecurePostalAddress address) {
        return this;
    }
}
