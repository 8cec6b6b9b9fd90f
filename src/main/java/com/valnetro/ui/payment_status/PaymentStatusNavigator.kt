/*
 * Empty marker type for the payment status view model's navigator.
 */
package com.valnetro.ui.payment_status

interface PaymentStatusNavigator
