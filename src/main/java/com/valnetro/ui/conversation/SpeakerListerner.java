/*
 * Callback that signals speaking has finished; it carries no data.
 */
package com.valnetro.ui.conversation;

public interface SpeakerListerner {
    public void speakFinish();
}
