// Stand-in for Braintree's com.braintreepayments.api.models.ThreeDSecurePostalAddress: values are accepted and dropped (no 3-D Secure here).
package com.braintreepayments.api.models;

/**
 * Setters only return this for chaining; Braintree's class stores each value.
 */
public class ThreeDSecurePostalAddress {
    public ThreeDSecurePostalAddress givenName(String value) {
        return this;
    }

    public ThreeDSecurePostalAddress phoneNumber(String value) {
        return this;
    }

    public ThreeDSecurePostalAddress streetAddress(String value) {
        return this;
    }

    public ThreeDSecurePostalAddress extendedAddress(String value) {
        return this;
    }

    public ThreeDSecurePostalAddress locality(String value) {
        return this;
    }

    public ThreeDSecurePostalAddress postalCode(String value) {
        return this;
    }

    public ThreeDSecurePostalAddress countryCodeAlpha2(String value) {
        return this;
    }
}
