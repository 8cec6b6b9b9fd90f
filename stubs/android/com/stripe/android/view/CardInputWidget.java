// Stand-in for Stripe's com.stripe.android.view.CardInputWidget: card number, expiry (MMYY), CVC and optional postal code fields.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

/**
 * Four weighted single-line fields are built, the postal one hidden until
 * setPostalCodeEnabled(true); completeness rests only on digit counts and the month, with no Luhn
 * or past-expiry check as Stripe's widget makes, and no card data is kept.
 */
public class CardInputWidget extends LinearLayout {
    private final EditText number, expiry, cvc, postalCode;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = field("Card number", 3f, InputType.TYPE_CLASS_NUMBER);
        expiry = field("MM/YY", 1.5f, InputType.TYPE_CLASS_DATETIME);
        cvc = field("CVC", 1.2f, InputType.TYPE_CLASS_NUMBER);
        postalCode = field("ZIP", 1.5f, InputType.TYPE_CLASS_TEXT);
        postalCode.setVisibility(GONE);
    }

    private EditText field(String hint, float weight, int inputType) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine();
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public void setPostalCodeEnabled(boolean enabled) {
        postalCode.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setCardNumberTextWatcher(TextWatcher watcher) {
        number.addTextChangedListener(watcher);
    }

    public void setExpiryDateTextWatcher(TextWatcher watcher) {
        expiry.addTextChangedListener(watcher);
    }

    public void setCvcNumberTextWatcher(TextWatcher watcher) {
        cvc.addTextChangedListener(watcher);
    }

    // Null until the number has 12-19 digits, the expiry is MMYY with month 01-12, the CVC has 3-4 digits and a shown postal code is filled.
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String card = digits(number), date = digits(expiry), code = digits(cvc);
        int month = date.length() == 4 ? Integer.parseInt(date.substring(0, 2)) : 0;
        boolean complete = card.length() >= 12 && card.length() <= 19 && month >= 1 && month <= 12 && code.length() >= 3 && code.length() <= 4
                && (postalCode.getVisibility() != VISIBLE || postalCode.getText().toString().trim().length() > 0);
        return complete ? new PaymentMethodCreateParams() : null;
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[^0-9]", "");
    }
}
