/*
 * Receives clicks by item position, with one form also passing the tapped BlinkingImageView.
 */
package com.valnetro.ui.base;

import com.valnetro.ui.customWidjets.BlinkingImageView;

public interface ClickListerner {
    void onClick(int postion);

    void onClick(int position, BlinkingImageView blinkingImageView);
}
