/*
 * Callback from VideoCipherViewModel that delivers playback credentials to the fragment.
 */
package com.valnetro.ui.VedioCipher;

public interface VideoCipherNavigator {

    void setVedioPlayer(String otp, String playBackInfo);
}
