/*
 * Callbacks that hand synthesized speech audio and uploaded recording URLs back to the screen.
 */
package com.valnetro.ui.conversation;

import java.io.FileInputStream;

public interface ConversationNavigator {
    void speachDelivered(FileInputStream fileInputStream);

    void updateRecordURL(String url, int positionData, int converstionPos);
}
